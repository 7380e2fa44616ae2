/*
 * Robolectric tests of the main screen, built fresh before each test. They check that the bottom
 * navigation shows exactly one of three panels and hides the fixed banner only on the rating
 * panel. They also check that changing the rating bar starts a store view intent for this package,
 * and that back opens an about dialog whose two buttons either keep or finish the screen.
 */
package com.zenvazo.ultimateguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Asserts the given panel is VISIBLE, the other two are GONE, and the banner has the given
     * visibility; e.g. assertShows(R.id.ratingContent, View.GONE) also checks that home and info
     * are GONE.
     */
    private void assertShows(int panel, int banner) {
        for (int id : new int[]{R.id.homeContent, R.id.infoContent, R.id.ratingContent}) {
            assertEquals(id == panel ? View.VISIBLE : View.GONE, main.findViewById(id).getVisibility());
        }
        assertEquals(banner, main.findViewById(R.id.fixedadView).getVisibility());
    }

    @Test
    public void bottomBarShowsOnePanelAndHidesTheBannerOnRatingOnly() {
        BottomNavigationView bar = main.findViewById(R.id.navigation);
        assertShows(R.id.homeContent, View.VISIBLE);
        bar.setSelectedItemId(R.id.navigation_rating);
        assertShows(R.id.ratingContent, View.GONE);
        bar.setSelectedItemId(R.id.navigation_info);
        assertShows(R.id.infoContent, View.VISIBLE);
        // Going through rating just before home checks that the banner returns when leaving rating
        // for a panel other than info.
        bar.setSelectedItemId(R.id.navigation_rating);
        bar.setSelectedItemId(R.id.navigation_home);
        assertShows(R.id.homeContent, View.VISIBLE);
        // Switching panels must not start any activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void movingTheRatingBarOpensThisAppInTheStore() {
        ((RatingBar) main.findViewById(R.id.ratingBar)).setRating(4);
        // The test sets the rating to 4; the started intent's data must carry this package name.
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.zenvazo.ultimateguide", rate.getDataString());
    }

    private AlertDialog pressBack() {
        main.onBackPressed();
        // getLatestDialog returns the dialog shown last, so the cast relies on the about dialog
        // being the newest one.
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(RunApplication.appName(), ((TextView) about.findViewById(R.id.alertTitle)).getText().toString());
        return about;
    }

    @Test
    public void backOpensAboutWhoseStayKeepsAndLeaveFinishesTheScreen() {
        AlertDialog about = pressBack();
        about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal posted by the click run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(about.isShowing());
        assertFalse(main.isFinishing());

        // A second back press builds a new dialog, and its leave button finishes the activity.
        pressBack().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
