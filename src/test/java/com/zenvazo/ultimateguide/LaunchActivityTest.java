/*
 * One Robolectric test of the start-up path. The splash screen hides its action bar, starts
 * MainActivity only after more than three seconds of main-looper time, and then finishes itself.
 * The test builds MainActivity from that intent and compares its grid, row by row, with the titles
 * read straight from data.db in the app's database directory.
 */
package com.zenvazo.ultimateguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void splashOpensMainActivityWhoseGridListsDataDbTwoToARow() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertFalse(launch.getSupportActionBar().isShowing());
        // Nothing may start within three seconds, and one second later the start must have
        // happened, so the delay lies between three and four seconds.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(launch).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // Opened read-only and queried directly, so the expected titles do not depend on the app's
        // own queries.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("data.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        Cursor rows = db.rawQuery("SELECT title FROM articles", null);
        assertTrue(rows.getCount() > 0);
        // Child i of the grid is matched with cursor row i, so the grid must list the rows in the
        // table's query order and lay out all of them.
        assertEquals(rows.getCount(), grid.getChildCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        while (rows.moveToNext()) {
            TextView title = grid.getChildAt(rows.getPosition()).findViewById(R.id.article_title);
            assertEquals(rows.getString(0), title.getText().toString());
            ImageView preview = grid.getChildAt(rows.getPosition()).findViewById(R.id.article_preview);
            // Each preview must have a drawable set, not only a title.
            assertNotNull(preview.getDrawable());
        }
        rows.close();
        db.close();
    }
}
