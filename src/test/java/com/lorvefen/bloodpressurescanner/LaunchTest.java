/*
 * Resolves the launch intent from the package manager and starts whatever activity class it names
 * with that intent. The check therefore follows the manifest rather than a fixed class, and it
 * expects the gender screen with both pictures shown.
 */
package com.lorvefen.bloodpressurescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does; the README's start command runs this. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherOpensGenderScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher entry names a class that is not an
        // Activity, so the test fails before building it.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(SelectGender.class, activity.getClass());
        assertTrue(activity.findViewById(R.id.imageView1).isShown());
        assertTrue(activity.findViewById(R.id.imageView2).isShown());
    }
}
