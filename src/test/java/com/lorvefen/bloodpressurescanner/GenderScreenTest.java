/*
 * Checks the gender screen in two ways. Tapping one picture marks it with its clicked drawable,
 * resets the other to its plain drawable and starts the scan screen. Back must be pressed twice
 * within 3 s to close. Each test gets a fresh screen from the field initialisers.
 */
package com.lorvefen.bloodpressurescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GenderScreenTest {
    private final SelectGender screen = Robolectric.buildActivity(SelectGender.class).setup().get();
    private final ImageView male = (ImageView) screen.findViewById(R.id.imageView1);
    private final ImageView female = (ImageView) screen.findViewById(R.id.imageView2);

    /**
     * Taps through the window, then compares both backgrounds by the resource they were made from.
     * Calling it twice in one test also shows that a later choice unmarks the earlier one.
     */
    private void choose(ImageView picked, int click, ImageView other, int plain) {
        Touch.down(picked);
        Touch.up(picked);
        assertEquals(click, Touch.resourceOf(picked.getBackground()));
        assertEquals(plain, Touch.resourceOf(other.getBackground()));
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingAGenderMarksItAndOpensTheScan() {
        choose(male, R.drawable.male_click, female, R.drawable.female_ic);
        choose(female, R.drawable.female_click, male, R.drawable.male_ic);
    }

    @Test
    public void backTwiceWithinThreeSecondsCloses() {
        screen.onBackPressed();
        assertEquals("Press Back again to close the app", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Advancing the main looper by exactly 3000 ms expires the first press, so this press
        // shows a second toast; the next press, 2900 ms later, falls inside the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        screen.onBackPressed();
        assertFalse("the first press is forgotten after 3 s", screen.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
