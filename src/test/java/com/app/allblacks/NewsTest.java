/*
 * Checks the news screen against the feeds that Feeds.serve provides before each test. With a
 * network, the list shows three articles, and a tapped row starts ArticleActivity, which is built
 * from that intent and, after Feeds.waitForTasks, shows the article's text and image. Offline, the
 * screen must show a connection dialog and load nothing. The last test feeds an inline XML string
 * straight to NewsXmlHandler through a SAX parser, with no activity, to pin how it reads
 * publication times and paragraph breaks.
 */
package com.app.allblacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.allblacks.activities.ArticleActivity;
import com.app.allblacks.data.Article;
import com.app.allblacks.xml.NewsXmlHandler;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xml.sax.InputSource;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private Application mApplication = RuntimeEnvironment.getApplication();

    @Before
    public void serveFeeds() throws Exception {
        Feeds.serve();
    }

    @Test
    public void newsListsTheFeedsArticles() throws Exception {
        ListView list = Feeds.launch().findViewById(R.id.news_list);

        assertEquals(3, list.getAdapter().getCount());
        // Expected rows are the row's texts as Feeds.texts joins them, here the day, the title and
        // the summary in that order.
        assertEquals("THU | Squad named for the end of year test | The coaches have named a squad of 33 for the"
                + " final test of the year.  Two new caps are in line to start.",
                Feeds.texts(list.getAdapter().getView(0, null, list)));
        assertEquals("SAT | Tickets on sale for the home tests | Tickets for next year's home tests go on sale on Monday.",
                Feeds.texts(list.getAdapter().getView(2, null, list)));
    }

    @Test
    public void newsOfflineShowsTheConnectionDialogAndLoadsNothing() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports being offline, which the screen must
        // meet with the dialog and an empty list.
        shadowOf(manager).setActiveNetworkInfo(null);
        ListView list = Feeds.launch().findViewById(R.id.news_list);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No connection", shadowOf(dialog).getTitle());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void tappingANewsRowOpensItsArticle() throws Exception {
        Activity news = Feeds.launch();
        ListView list = news.findViewById(R.id.news_list);
        // Position 1 is the second article; the view passed in is just a freshly made row, and the
        // id 0 is not checked.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());

        Activity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        // The wait comes before any view is read, so the content, the 64-pixel-wide image and the
        // INVISIBLE progress bar are all checked as the state after it.
        Feeds.waitForTasks();
        assertEquals("Source: Rugby desk", text(article, R.id.article_source));
        assertEquals("Captain passed fit after knee scare", text(article, R.id.article_title));
        assertEquals("Published: Tuesday, 8 December", text(article, R.id.article_published));
        assertEquals("The captain trained fully on Tuesday and is available for selection.",
                text(article, R.id.article_content));
        ImageView image = article.findViewById(R.id.article_image);
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(View.INVISIBLE, article.findViewById(R.id.article_progress_bar).getVisibility());
    }

    @Test
    public void newsHandlerReadsDatesAndParagraphs() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The first item is stamped with the current time in the same pattern the handler reads,
        // so isToday must hold for it.
        String xml = "<news><item published='" + format.format(new Date()) + "'><title>Now</title>"
                + "<content>one\ntwo</content></item>"
                + "<item published='2026-12-10T09:30:00'><title>Then</title><content>x</content></item></news>";
        SparseArray<Article> articles = new SparseArray<Article>();
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)),
                new NewsXmlHandler(articles));

        assertEquals(2, articles.size());
        // valueAt goes by ascending key, so these lines expect the handler to key the first item
        // below the second.
        Article today = articles.valueAt(0);
        Article earlier = articles.valueAt(1);
        assertTrue(today.isToday());
        // A single line break inside content comes out as a blank line between the two paragraphs.
        assertEquals("one\n\ntwo", today.Content);
        assertFalse(earlier.isToday());
        assertEquals("THU", earlier.getDay());
        // GregorianCalendar counts months from zero, so month 11 here matches the 12 in the
        // attribute; the seconds default to zero, as in the attribute.
        assertEquals(new GregorianCalendar(2026, 11, 10, 9, 30).getTime(), earlier.getPublished());
    }

    /**
     * Reads a TextView's text as a plain String so it compares with equals.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
