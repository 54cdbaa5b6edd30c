/*
 * Drives the scan screen through a full measurement. Start resets the display. Holding the finger
 * pad makes readings climb for about 6 s; then the heart shows, opacity_ch starts and a 150 ms
 * vibration fires. Readings then fall until the text becomes "wait", when a 550 ms vibration fires
 * and a "Calculating..." progress dialog appears. Two seconds later the dialog closes and the
 * result screen starts. Time moves only when wait advances the main looper. Other tests check that
 * touching before start, lifting early or destroying the screen stops the run.
 */
package com.lorvefen.bloodpressurescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class ScanScreenTest {
    /**
     * The controller is kept so that one test can pause, stop and destroy the activity mid-scan.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity screen = controller.get();
    private final TextView dia = (TextView) screen.findViewById(R.id.DIA);
    private final ImageView heart = (ImageView) screen.findViewById(R.id.HEART);
    private final ImageView finger = (ImageView) screen.findViewById(R.id.FINGER);
    private final ImageView start = (ImageView) screen.findViewById(R.id.start);
    /**
     * The shadow reports the duration passed to the latest vibrate call, so each check sees only
     * the most recent vibration.
     */
    private final ShadowVibrator vibrator = shadowOf(screen.vibro);

    private void pressStart() {
        Touch.press(start, R.drawable.start1, R.drawable.start);
    }

    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startShowsZeroAndHidesTheHeart() {
        pressStart();
        assertEquals("0", dia.getText().toString());
        assertEquals(1f, dia.getAlpha(), 0f);
        assertEquals(0f, heart.getAlpha(), 0f);
    }

    private int reading() {
        return Integer.parseInt(dia.getText().toString());
    }

    @Test
    public void holdingTheFingerMeasuresThenOpensTheResult() {
        pressStart();
        Touch.down(finger);
        assertEquals(R.drawable.wh2, Touch.picture(finger));

        int last = 0;
        // Loops while the heart is hidden. Each 100 ms step must give a reading no lower than the
        // last, and the 80-step cap (8 s) fails the test if the rise never ends.
        for (int step = 0; heart.getAlpha() == 0f; step++) {
            assertTrue("readings rise for about 6 s", step < 80 && reading() >= last);
            last = reading();
            wait(100);
        }
        // The first reading after the heart appears must be below the peak, which marks the turn
        // from rising to falling.
        assertTrue(reading() < last);
        assertTrue(screen.opacity_ch.hasStarted());
        assertEquals(150, vibrator.getMilliseconds());

        // Same bounded loop downward. The "wait" check comes before reading() runs, since parsing
        // that text would throw.
        for (int step = 0; !dia.getText().toString().equals("wait"); step++) {
            assertTrue("readings fall for about 6 s", step < 80 && reading() <= last);
            last = reading();
            wait(100);
        }
        assertEquals(550, vibrator.getMilliseconds());
        assertEquals(0f, heart.getAlpha(), 0f);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Calculating...", ((ShadowProgressDialog) shadowOf(dialog)).getMessage().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        wait(2000);
        assertFalse(dialog.isShowing());
        assertEquals(ResultActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void touchingThePadBeforeStartDoesNothing() {
        Touch.down(finger);
        assertEquals(R.drawable.wh1, Touch.picture(finger));
        // 20 s is longer than a whole scan, so any timer the early touch had started would have
        // fired by now.
        wait(20000);
        assertNotEquals("wait", dia.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void liftingTheFingerEarlyStopsTheScan() {
        pressStart();
        Touch.down(finger);
        wait(8000);
        Touch.up(finger);
        assertEquals(R.drawable.wh1, Touch.picture(finger));
        assertEquals("0", dia.getText().toString());
        assertEquals(0f, heart.getAlpha(), 0f);
        wait(20000);
        assertEquals("0", dia.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void closingTheScreenMidScanStopsTheScan() {
        pressStart();
        Touch.down(finger);
        wait(3000);
        // Destroying after 3 s is partway through the rising phase, so no dialog or result screen
        // should appear afterwards.
        controller.pause().stop().destroy();
        wait(20000);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
