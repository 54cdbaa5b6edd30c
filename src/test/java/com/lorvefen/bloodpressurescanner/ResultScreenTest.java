/*
 * Checks the result screen. Its three readings must parse as integers within fixed ranges. The
 * back, rate and share picture buttons must each show their pressed drawable while held. After
 * release, they must close the screen, open the developer's store page, or send the readings as
 * plain text. Each test builds a new screen, so the readings can differ from one test to the next.
 */
package com.lorvefen.bloodpressurescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {
    private final ResultActivity screen = Robolectric.buildActivity(ResultActivity.class).setup().get();

    /**
     * Parses the text view's contents, so non-numeric text fails with NumberFormatException rather
     * than an assertion message.
     */
    private int reading(int id) {
        return Integer.parseInt(((TextView) screen.findViewById(id)).getText().toString());
    }

    private void press(int id, int pressed, int plain) {
        Touch.press((ImageView) screen.findViewById(id), pressed, plain);
    }

    @Test
    public void showsReadingsInTheirRanges() {
        // Bounds are inclusive, so 110 and 129 both pass for the systolic value.
        assertTrue(reading(R.id.SYS_res) >= 110 && reading(R.id.SYS_res) <= 129);
        assertTrue(reading(R.id.DIA_res) >= 65 && reading(R.id.DIA_res) <= 79);
        assertTrue(reading(R.id.PULSE_res) >= 65 && reading(R.id.PULSE_res) <= 74);
    }

    @Test
    public void backCloses() {
        press(R.id.back_res, R.drawable.back1, R.drawable.back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rateOpensTheDeveloperPage() {
        press(R.id.rate_res, R.drawable.rate1, R.drawable.rate);
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", rate.getDataString());
    }

    @Test
    public void shareSendsTheReadings() {
        press(R.id.share_res, R.drawable.share1, R.drawable.share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The expected text is rebuilt from the shown values: 120, 70 and 68 give "My Blood
        // Pressure: 120/70 Pulse: 68". Only the start is compared, so more text may follow.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("My Blood Pressure: " + reading(R.id.SYS_res)
                + "/" + reading(R.id.DIA_res) + " Pulse: " + reading(R.id.PULSE_res)));
    }
}
