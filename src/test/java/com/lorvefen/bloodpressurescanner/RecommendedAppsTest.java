/*
 * Covers the way into the app list and the list itself. On the scan screen, the info button only
 * changes picture while held, and the instruction button opens the list. In the list, each row's
 * text must match the names array, and tapping the second row must open that package's store page.
 */
package com.lorvefen.bloodpressurescanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendedAppsTest {
    @Test
    public void instructionButtonOpensTheListAndInfoShowsWhilePressed() {
        MainActivity scan = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Info is pressed before instruction. If info started an activity, that activity would be
        // the next one read below and the class check would fail, so this also shows that info
        // opens nothing.
        Touch.press((ImageView) scan.findViewById(R.id.info), R.drawable.info1, R.drawable.info);
        Touch.press((ImageView) scan.findViewById(R.id.instruct), R.drawable.instruction1, R.drawable.instruction);
        assertEquals(RecommendedApps.class.getName(),
                shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAnAppOpensItsStorePage() {
        RecommendedApps apps = Robolectric.buildActivity(RecommendedApps.class).setup().get();
        ListView list = (ListView) apps.findViewById(R.id.apps);
        String[] names = apps.getResources().getStringArray(R.array.recommended_app_names);
        String[] packages = apps.getResources().getStringArray(R.array.recommended_app_packages);
        // getChildCount counts only rows that are laid out, so this expects every name to fit on
        // screen at once.
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i)).getText().toString());
        }

        // Row 1 is chosen so a wrong offset, such as always using the first package, would give a
        // different URL.
        Touch.down(list.getChildAt(1));
        Touch.up(list.getChildAt(1));
        Intent view = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + packages[1], view.getDataString());
    }
}
