/*
 * Covers the videos screen and its JSON parsers. The first test serves the feeds and waits for
 * loading, then checks three list rows and the first row's rating and thumbnail. It also checks
 * that tapping that row starts a view intent on its watch address. The second test feeds inline
 * JSON built from VIDEO to VideoJsonParser and PlaylistJsonParser over one shared VideoList.
 */
package com.app.allblacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.app.allblacks.activities.VideosActivity;
import com.app.allblacks.data.Video;
import com.app.allblacks.data.VideoList;
import com.app.allblacks.json.PlaylistJsonParser;
import com.app.allblacks.json.VideoJsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /**
     * Template for one video item, with the title, the duration in seconds and the view count
     * filled in by String.format.
     */
    private static final String VIDEO = "{'title':'%s','duration':%d,'viewCount':%d,'rating':3.5,"
            + "'thumbnail':{'sqDefault':'http://video.team.example/t.png'},'player':{'default':'http://video.team.example/v'}}";

    @Test
    public void videosListTheHakaAndThePlaylistAndOpenTheTappedOne() throws Exception {
        Feeds.serve();
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
        Feeds.waitForTasks();
        ListView list = videos.findViewById(R.id.video_list);

        assertEquals(3, list.getAdapter().getCount());
        View haka = list.getAdapter().getView(0, null, list);
        assertEquals("The haka | 01:35 | 1234567 views", Feeds.texts(haka));
        // The delta of 0.5 accepts any rating from 4.4 to 5.4, so the bar need not show 4.9
        // exactly.
        assertEquals(4.9f, ((RatingBar) haka.findViewById(R.id.vi_rating)).getRating(), 0.5f);
        assertNotNull(((Video) list.getAdapter().getItem(0)).ThumbnailImage);
        assertEquals("Training at the team camp | 01:04 | 907 views",
                Feeds.texts(list.getAdapter().getView(2, null, list)));

        list.performItemClick(haka, 0, 0);
        Intent intent = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://video.team.example/watch?v=haka", intent.getDataString());
    }

    @Test
    public void parsersFormatDurationAndViewsAndStopAtAMalformedItem() {
        VideoList videos = new VideoList();
        // The bare number 42 in place of an object ends the run, so the item after it, titled
        // lost, is never added.
        new VideoJsonParser(videos).parse("{'data':{'items':[" + String.format(VIDEO, "a", 605, 7) + ",42,"
                + String.format(VIDEO, "lost", 1, 1) + "]}}");
        // Here the entry without a video field plays the same part, so only b is added, for a
        // total of two across both parsers.
        new PlaylistJsonParser(videos).parse("{'data':{'items':[{'video':" + String.format(VIDEO, "b", 59, 0)
                + "},{'id':'no video'},{'video':" + String.format(VIDEO, "lost", 1, 1) + "}]}}");

        assertEquals(2, videos.size());
        // 605 seconds is 10 minutes and 5 seconds, written as two-digit minutes and seconds; the
        // 59 seconds below give 00:59.
        assertEquals("10:05", videos.get(0).getDuration());
        assertEquals("7 views", videos.get(0).getViewsCount());
        assertEquals("b", videos.get(1).Title);
        assertEquals("00:59", videos.get(1).getDuration());
    }
}
