package com.app.allblacks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.FeedServer;

/**
 * Serves stubs/feeds (or the folder given with -Dfeeds=...) through the feed server stand-in,
 * points the app's addresses at it, and runs AsyncTasks on a background pool that can be waited
 * for.
 */
public final class Feeds {
    private static FeedServer sServer;
    private static final AtomicInteger sPending = new AtomicInteger();
    private static final ExecutorService sPool = Executors.newCachedThreadPool();

    public static void serve() throws IOException {
        if (sServer == null) {
            sServer = new FeedServer(new File(System.getProperty("feeds", "stubs/feeds")));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(sServer.getPort()));
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            sPending.incrementAndGet();
            sPool.execute(() -> {
                try {
                    task.run();
                } finally {
                    sPending.decrementAndGet();
                }
            });
        });
    }

    /**
     * Runs job with the app's addresses pointed at a closed port, so that downloads fail and the
     * cached files are read.
     */
    public static void withoutServer(Callable<?> job) throws Exception {
        String proxyPort = System.getProperty("http.proxyPort");
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
        try {
            job.call();
        } finally {
            if (proxyPort != null) {
                System.setProperty("http.proxyPort", proxyPort);
            }
        }
    }

    /**
     * Starts the activity of the manifest's launch intent, as Android does, and waits for its load.
     */
    public static Activity launch() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitForTasks();
        return activity;
    }

    /**
     * Returns once every AsyncTask has run, onPostExecute included.
     */
    public static void waitForTasks() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            boolean finished = sPending.get() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (finished && sPending.get() == 0) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("background tasks still running");
            }
            Thread.sleep(10);
        }
    }

    /**
     * The texts of the visible TextViews in view, line breaks as spaces, joined by " | ".
     */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        } else if (view instanceof TextView) {
            texts.append(texts.length() == 0 ? "" : " | ");
            texts.append(((TextView) view).getText().toString().replace('\n', ' '));
        }
    }

    /**
     * The texts of the rows that list shows once the screen has laid it out: each group row
     * followed by its children's rows.
     */
    public static List<String> rows(ExpandableListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }
}
