/*
 * Drives the More screen under Robolectric by checking each row's label, clicking the row and
 * reading back the intent the activity then started. The two social rows must open view intents on
 * their pages. The About row must start AboutActivity, which is then built from that same intent
 * to check the version line it shows.
 */
package com.app.allblacks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.app.allblacks.activities.AboutActivity;
import com.app.allblacks.activities.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    /**
     * JUnit makes a new test object for each test method, so each test gets its own freshly
     * created, started and resumed activity.
     */
    private MoreActivity mMore = Robolectric.buildActivity(MoreActivity.class).setup().get();

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each tap sees only the
     * intent its own click started.
     */
    private Intent tap(int rowId) {
        mMore.findViewById(rowId).performClick();
        return shadowOf(mMore).getNextStartedActivity();
    }

    @Test
    public void moreRowsOpenTheirPages() {
        assertEquals("Facebook", Feeds.texts(mMore.findViewById(R.id.mo_facebook)));
        assertEquals("Twitter", Feeds.texts(mMore.findViewById(R.id.mo_twitter)));

        Intent facebook = tap(R.id.mo_facebook);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("http://www.facebook.com/AllBlacks", facebook.getDataString());
        Intent twitter = tap(R.id.mo_twitter);
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        assertEquals("http://www.twitter.com/AllBlacks", twitter.getDataString());
    }

    @Test
    public void aboutShowsTheVersionName() {
        assertEquals("About", Feeds.texts(mMore.findViewById(R.id.mo_about)));
        Intent intent = tap(R.id.mo_about);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        // The expected text keeps its leading newline, indent and trailing newline, so the view
        // must show the version string exactly as laid out.
        assertEquals("\n   Version: 1.0\n", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }
}
