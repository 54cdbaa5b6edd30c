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

    @Test
    public void choosingAGenderMarksItAndOpensTheScan() {
        Touch.down(male);
        Touch.up(male);
        assertEquals(R.drawable.male_click, Touch.resourceOf(male.getBackground()));
        assertEquals(R.drawable.female_ic, Touch.resourceOf(female.getBackground()));
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        Touch.down(female);
        Touch.up(female);
        assertEquals(R.drawable.female_click, Touch.resourceOf(female.getBackground()));
        assertEquals(R.drawable.male_ic, Touch.resourceOf(male.getBackground()));
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinThreeSecondsCloses() {
        screen.onBackPressed();
        assertEquals("Press Back again to close the app", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        screen.onBackPressed();
        assertFalse("the first press is forgotten after 3 s", screen.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
