/*
 * Drives the match centre screens end to end on the served feeds: the match centre's links and
 * live markers, the fixtures list and where a tapped fixture leads, the standings list, the match
 * stats table and the playing-now screen. The helpers chain the screens: openLink starts the match
 * centre once per test and returns the intent a link click starts, start launches that intent's
 * screen, and tapFixture returns what a fixtures row click starts. Feeds.waitForTasks after each
 * start and refresh lets background loads and their onPostExecute finish before anything is read.
 */
package com.app.allblacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.app.allblacks.activities.FixturesActivity;
import com.app.allblacks.activities.MatchCentreActivity;
import com.app.allblacks.activities.MatchStatsActivity;
import com.app.allblacks.activities.PlayingNowActivity;
import com.app.allblacks.activities.StandingActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MatchCentreTest {
    /**
     * Created lazily by openLink and kept for the rest of the test, so several links can be
     * clicked on one screen.
     */
    private MatchCentreActivity mMatchCentre;

    @Before
    public void serveFeeds() throws Exception {
        Feeds.serve();
    }

    private Intent openLink(int linkId) throws Exception {
        if (mMatchCentre == null) {
            mMatchCentre = Robolectric.buildActivity(MatchCentreActivity.class).setup().get();
            Feeds.waitForTasks();
        }
        // getNextStartedActivity takes the intent off the queue, so each click is read once; null
        // means nothing was started.
        mMatchCentre.findViewById(linkId).performClick();
        return shadowOf(mMatchCentre).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        // Checks that the intent targets the expected screen before building it, so a wrong link
        // fails here rather than in a later load.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Feeds.waitForTasks();
        return activity;
    }

    private Intent tapFixture(FixturesActivity fixtures, int flatPosition) {
        ExpandableListView list = fixtures.findViewById(R.id.fi_list);
        // Flat positions count the group row too: with the first group expanded, 0 is its title
        // and 1 to 3 are its children.
        list.performItemClick(null, flatPosition, 0);
        return shadowOf(fixtures).getNextStartedActivity();
    }

    @Test
    public void matchCentreShowsLiveMarkersAndLinks() throws Exception {
        // Opening this first link also creates the match centre, and the live markers checked
        // below come from that screen's load.
        Intent intent = openLink(R.id.mc_all_ballcks_fixtures);
        assertEquals(View.VISIBLE, mMatchCentre.findViewById(R.id.mc_all_blacks_live).getVisibility());
        assertEquals(View.VISIBLE, mMatchCentre.findViewById(R.id.mc_super_rugby_live).getVisibility());
        assertEquals("Fixtures", Feeds.texts(mMatchCentre.findViewById(R.id.mc_all_ballcks_fixtures)));
        assertEquals("Standings", Feeds.texts(mMatchCentre.findViewById(R.id.mc_super_rugby_standings)));

        assertLink(FixturesActivity.class, MatchCentreActivity.CONTENT_ALL_BLACKS, intent);
        assertLink(StandingActivity.class, MatchCentreActivity.CONTENT_ALL_BLACKS, openLink(R.id.mc_all_ballcks_standings));
        assertLink(FixturesActivity.class, MatchCentreActivity.CONTENT_SUPER_RUGBY, openLink(R.id.mc_super_rugby_fixtures));
        assertLink(StandingActivity.class, MatchCentreActivity.CONTENT_SUPER_RUGBY, openLink(R.id.mc_super_rugby_standings));
    }

    private static void assertLink(Class<?> screen, int content, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is missing, so each link must carry its
        // content type.
        assertEquals(content, intent.getIntExtra(MatchCentreActivity.CONTENT_TYPE, 0));
    }

    @Test
    public void fixturesListMatchesOpenTheirScreensAndRefreshLiveScores() throws Exception {
        FixturesActivity fixtures = start(FixturesActivity.class, openLink(R.id.mc_all_ballcks_fixtures));
        ExpandableListView list = fixtures.findViewById(R.id.fi_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(View.GONE, fixtures.findViewById(R.id.fi_no_fixtures).getVisibility());
        assertEquals("Test Match", Feeds.texts(adapter.getGroupView(0, true, null, list)));
        assertEquals(3, adapter.getChildrenCount(0));
        // The three children are expected in the order complete, live, upcoming, and tapFixture's
        // positions 1, 2 and 3 follow the same order.
        View complete = adapter.getChildView(0, 0, false, null, list);
        View live = adapter.getChildView(0, 1, false, null, list);
        View upcoming = adapter.getChildView(0, 2, false, null, list);
        // time reads the formatted time from the loaded match, so the expected row does not
        // hard-code a time format.
        assertEquals("28 Nov | " + time(1001) + " | New Zealand v Australia | Eden Park, Auckland | 24-10",
                Feeds.texts(complete));
        assertEquals(fixtures.getColor(R.color.live_match), ((ColorDrawable) live.getBackground()).getColor());
        // Colour 0 is fully transparent, so only the live row is tinted.
        assertEquals(0, ((ColorDrawable) complete.getBackground()).getColor());
        assertEquals(View.INVISIBLE, upcoming.findViewById(R.id.fci_arrow).getVisibility());

        // A complete match opens a screen that carries its id, and the live match opens
        // PlayingNowActivity. The upcoming one, whose arrow is hidden, starts nothing.
        assertEquals(1001, tapFixture(fixtures, 1).getIntExtra("com.app.allblacks.MATCH_ID", 0));
        assertEquals(PlayingNowActivity.class.getName(), tapFixture(fixtures, 2).getComponent().getClassName());
        assertNull(tapFixture(fixtures, 3));

        // Spoiling the score locally shows that the refresh button fetches the feed again: the row
        // must read 13-8 once the tasks end.
        application().CompetitionsList.getMatch(1002).Score = "0-0";
        fixtures.findViewById(R.id.fi_refresh_button).performClick();
        Feeds.waitForTasks();
        assertEquals("13-8", ((TextView) adapter.getChildView(0, 1, false, null, list).findViewById(R.id.fci_score))
                .getText().toString());
    }

    @Test
    public void fixturesWithoutCompetitionsSayThereAreNone() throws Exception {
        // The match centre is never opened in this test, so FixturesActivity is started directly
        // with the Super Rugby content type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FixturesActivity.class);
        intent.putExtra(MatchCentreActivity.CONTENT_TYPE, MatchCentreActivity.CONTENT_SUPER_RUGBY);
        FixturesActivity fixtures = start(FixturesActivity.class, intent);

        TextView noFixtures = fixtures.findViewById(R.id.fi_no_fixtures);
        assertEquals(View.VISIBLE, noFixtures.getVisibility());
        assertEquals("There are no fixtures.", noFixtures.getText().toString());
    }

    @Test
    public void standingsListEachCompetitionsTableInSeqOrder() throws Exception {
        StandingActivity standings = start(StandingActivity.class, openLink(R.id.mc_super_rugby_standings));
        ExpandableListView list = standings.findViewById(R.id.standings_list);

        // Expects one group row for the competition, then one row per team in table order.
        assertEquals(Arrays.asList("Super Rugby", "Canterbury | 12 | 10 | 0 | 2 | 44", "Auckland | 12 | 8 | 1 | 3 | 36",
                "Wellington | 12 | 7 | 0 | 5 | 30"), Feeds.rows(list));
        ImageView background = standings.findViewById(R.id.standings_background);
        assertEquals(R.drawable.bg_super_rugby, shadowOf(background.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void matchStatsShowBothTeamsTables() throws Exception {
        FixturesActivity fixtures = start(FixturesActivity.class, openLink(R.id.mc_all_ballcks_fixtures));
        MatchStatsActivity stats = start(MatchStatsActivity.class, tapFixture(fixtures, 1));

        TableLayout table = stats.findViewById(R.id.ms_table);
        // Children 0 and 1 are the two teams' name and score rows, which come before their tables.
        assertEquals("New Zealand | 24", Feeds.texts(table.getChildAt(0)));
        assertEquals("Australia | 10", Feeds.texts(table.getChildAt(1)));
        // Each team: its title, then 16 rows, each followed by a line.
        assertEquals(2 + 2 * 33, table.getChildCount());
        // New Zealand's title is therefore child 2 and its row k is child 3 + 2k, so row 11
        // (Possession) is child 25 and row 15 (Players) is child 33. Australia's title is child 2
        // + 33 = 35 and its row k is child 36 + 2k, giving 68 children in all.
        assertEquals("New Zealand", Feeds.texts(table.getChildAt(2)));
        assertEquals("Tries | T. Ruawai 12 L. Tane 55", Feeds.texts(table.getChildAt(3)));
        assertEquals("Possession | 56", Feeds.texts(table.getChildAt(3 + 2 * 11)));
        assertEquals("Players | Tama Ruawai Liam Tane", Feeds.texts(table.getChildAt(3 + 2 * 15)));
        assertEquals("Australia", Feeds.texts(table.getChildAt(35)));
        assertEquals("Players | Jack Smith Josh Brown", Feeds.texts(table.getChildAt(36 + 2 * 15)));
    }

    @Test
    public void playingNowShowsTheLiveMatchAndItsCommentary() throws Exception {
        FixturesActivity fixtures = start(FixturesActivity.class, openLink(R.id.mc_all_ballcks_fixtures));
        PlayingNowActivity playing = start(PlayingNowActivity.class, tapFixture(fixtures, 2));

        String screen = Feeds.texts(playing.findViewById(android.R.id.content));
        // The message argument prints the whole screen text when the prefix does not match.
        assertTrue(screen, screen.startsWith("New Zealand | South Africa | 13 | 8 | Eden Park, Auckland | 12 Dec "
                + time(1002) + " | 44' | Penalty goal, South Africa | 38'"));
        // Each flag is checked by the drawable resource it was created from.
        assertEquals(R.drawable.flag_17, shadowOf(((ImageView) playing.findViewById(R.id.pn_home_flag)).getDrawable())
                .getCreatedFromResId());
        assertEquals(R.drawable.flag_3, shadowOf(((ImageView) playing.findViewById(R.id.pn_away_flag)).getDrawable())
                .getCreatedFromResId());
        ListView commentary = playing.findViewById(R.id.pn_list);
        assertEquals(4, commentary.getAdapter().getCount());
        // Position 3 is the last of the four entries and holds the earliest event, so the list
        // runs newest first.
        assertEquals("5' | Penalty goal, New Zealand", Feeds.texts(commentary.getAdapter().getView(3, null, commentary)));

        // As on the fixtures screen, the refresh must restore the served score, and the commentary
        // must stay at four entries rather than grow.
        application().CompetitionsList.getMatch(1002).HomeTeam.Score = "0";
        playing.findViewById(R.id.pn_refresh_button).performClick();
        Feeds.waitForTasks();
        assertEquals("13", ((TextView) playing.findViewById(R.id.pn_home_score)).getText().toString());
        assertEquals(4, commentary.getAdapter().getCount());

        // A match id that the competitions do not hold leaves the screen empty.
        playing = start(PlayingNowActivity.class, new Intent(playing, PlayingNowActivity.class));
        assertEquals(0, ((ListView) playing.findViewById(R.id.pn_list)).getAdapter().getCount());
    }

    private static AllBlacksApplication application() {
        return (AllBlacksApplication) RuntimeEnvironment.getApplication();
    }

    private static String time(int matchId) {
        // The match must already be loaded into the application's CompetitionsList, since getMatch
        // returns null for an unknown id.
        return application().CompetitionsList.getMatch(matchId).getTime();
    }
}
