package com.lorvefen.bloodpressurescanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import java.time.Duration;

/** Presses and releases views as a finger does, through the window, and tells which picture a view shows. */
final class Touch {
    static void down(View view) {
        send(view, MotionEvent.ACTION_DOWN);
    }

    static void up(View view) {
        send(view, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    private static void send(View view, int action) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
    }

    /** Taps a picture button, checking that it shows its pressed picture while held and its plain one after. */
    static void press(ImageView view, int pressed, int plain) {
        down(view);
        assertEquals(pressed, picture(view));
        up(view);
        assertEquals(plain, picture(view));
    }

    static int picture(ImageView view) {
        return resourceOf(view.getDrawable());
    }

    static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
