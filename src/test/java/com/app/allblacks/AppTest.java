/*
 * Robolectric tests of app-wide behaviour: trimming the cache directory when the application
 * starts, the options menu that starts each main screen, and FileLoader's rule for choosing
 * between downloading the news feed and reading it from cache. The FileLoader tests reach the feed
 * through Feeds.serve or Feeds.withoutServer, which point the HTTP proxy properties at a local
 * server or at a closed port.
 */
package com.app.allblacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.app.allblacks.activities.AllBlacksActivity;
import com.app.allblacks.activities.MatchCentreActivity;
import com.app.allblacks.activities.MoreActivity;
import com.app.allblacks.activities.NewsActivity;
import com.app.allblacks.activities.VideosActivity;
import com.app.allblacks.helpers.FileLoader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String NEWS_URL = "http://www.team.example/xml/mobile/MobileNews.xml";
    private AllBlacksApplication mApplication = (AllBlacksApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startTrimsTheCacheOldestFirstUntilBelowOneMiB() throws Exception {
        // The three files hold 300000 + 300000 + 500000 = 1100000 bytes, above 1 MiB (1048576);
        // dropping only the oldest leaves 800000, below it. The names run opposite to age, so the
        // deletion order must come from modification times, not names.
        File oldest = cacheFile("z", 300000, 1000);
        File older = cacheFile("y", 300000, 2000);
        File newest = cacheFile("a", 500000, 3000);

        // onCreate runs here, after the files exist, so the trim sees them.
        mApplication.onCreate();

        assertFalse(oldest.exists());
        assertTrue(older.exists());
        assertTrue(newest.exists());
    }

    private File cacheFile(String name, int length, long modified) throws IOException {
        File file = new File(mApplication.getCacheDir(), name);
        try (RandomAccessFile data = new RandomAccessFile(file, "rw")) {
            data.setLength(length);
        }
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void optionsMenuStartsEachScreenReorderedToFront() throws Exception {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        activity.openOptionsMenu();
        Menu menu = shadowOf(activity).getOptionsMenu();
        String[] titles = { "News", "All Blacks", "Match Centre", "Video Vault", "More" };
        Class<?>[] screens = { NewsActivity.class, AllBlacksActivity.class, MatchCentreActivity.class,
                VideosActivity.class, MoreActivity.class };

        assertEquals(5, menu.size());
        for (int i = 0; i < 5; i++) {
            MenuItem item = menu.getItem(i);
            assertEquals(titles[i], item.getTitle().toString());
            // MenuItemImpl.invoke is what a tap on the item runs.
            item.getClass().getMethod("invoke").invoke(item);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // assertEquals on the whole flag set means no flag other than reorder-to-front may be
            // added.
            assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, intent.getFlags());
        }
    }

    @Test
    public void fileCacheDownloadsOnlyWhenTheSizeDiffers() throws Exception {
        Feeds.serve();
        byte[] served = Files.readAllBytes(Paths.get("stubs/feeds/xml/mobile/MobileNews.xml"));
        // Nothing is cached yet, so this first open must download and store the served file byte
        // for byte.
        File file = FileLoader.open(NEWS_URL, mApplication);
        assertEquals(new String(served, "UTF-8"), new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        // This file has the same length but holds only zero bytes, so the next open must keep this
        // content: a cached file of matching size is not fetched again.
        byte[] sameSize = new byte[served.length];
        Files.write(file.toPath(), sameSize);
        FileLoader.open(NEWS_URL, mApplication);
        assertEquals(0, Files.readAllBytes(file.toPath())[0]);

        // A one-byte file differs in size, so the open must download again and restore the served
        // length.
        Files.write(file.toPath(), new byte[1]);
        FileLoader.open(NEWS_URL, mApplication);
        assertEquals(served.length, file.length());
    }

    @Test
    public void fileCacheReturnsTheCachedFileWhenTheServerIsGone() throws Exception {
        // openFromCache names the cache file for the address without downloading, and filling it
        // first gives the offline open something to return.
        File cached = FileLoader.openFromCache(NEWS_URL, mApplication);
        Files.write(cached.toPath(), "<news/>".getBytes("UTF-8"));
        Feeds.withoutServer(() -> {
            File file = FileLoader.open(NEWS_URL, mApplication);
            assertEquals(cached, file);
            assertEquals("<news/>", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            return null;
        });
    }
}
