/*
 * Drives the splash screen with four seconds of main-looper time, then builds the main screen from
 * the intent the splash started and walks the grid's laid-out children. The test has no
 * assertions, so it fails only if a step throws, for example when no intent was started after the
 * delay.
 */
package com.zenvazo.ultimateguide;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start: opens the app as a user does (run with -Dtest=RunApp) and prints the titles the grid shows. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launch).getNextStartedActivity()).setup().get();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // Only children the grid has laid out are visited, so rows outside the laid-out area are
        // not printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.article_title);
            System.out.println(title.getText());
        }
    }
}
