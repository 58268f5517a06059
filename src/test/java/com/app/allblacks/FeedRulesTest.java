/*
 * Passes XML snippets straight into the SAX handlers and checks the rules the parsed data follows:
 * how MatchesXmlHandler merges repeated matches into a CompetitionsList, how live parsing and
 * updateLiveMatches set statuses, which competitions count as All Blacks or Super Rugby, how
 * standings load, and how CommentariesXmlHandler filters and orders events. Each test gets a fresh
 * list and handler from the field initialisers. The served feeds back the calls that load through
 * the context.
 */
package com.app.allblacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.app.allblacks.data.Commentary;
import com.app.allblacks.data.Competition;
import com.app.allblacks.data.CompetitionsList;
import com.app.allblacks.data.Match;
import com.app.allblacks.data.Position;
import com.app.allblacks.xml.CommentariesXmlHandler;
import com.app.allblacks.xml.MatchesXmlHandler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {
    private Context mContext = RuntimeEnvironment.getApplication();
    private CompetitionsList mList = new CompetitionsList();
    private MatchesXmlHandler mMatches = new MatchesXmlHandler(mList);

    @Before
    public void serveFeeds() throws Exception {
        Feeds.serve();
    }

    private static void parse(String xml, DefaultHandler handler) throws Exception {
        // Wrapping the snippet in a Feed element gives it the single root that XML requires, since
        // a snippet may hold several sibling Competition elements.
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader("<Feed>" + xml + "</Feed>")),
                handler);
    }

    @Test
    public void matchesHandlerReusesByIdAndReadsTheScoreInsideMatchOnly() throws Exception {
        parse("<Competition id='5' name='Tests'><Match id='1' status='complete'><HomeTeam id='17' alternateId='0'>NZ</HomeTeam>"
                + "<Score homeScore='3' awayScore='0'>3-0</Score></Match></Competition>", mMatches);
        // Taken before the second parse, so the assertSame below can show that the same object was
        // updated rather than replaced.
        Match match = mList.getMatch(1);
        // The second pass repeats match 1 with no status, a Score nested in ScoreFlow, a Player
        // inside HomeTeamStat and one directly under Match. The asserts expect the first pass's
        // score and status to survive, possession to be read from HomeTeamStat, and only Ann to be
        // kept as a player.
        parse("<Competition id='5' name='Tests'><Match id='1'><ScoreFlow><Score homeScore='9'>9-9</Score></ScoreFlow>"
                + "<HomeTeamStat possessionPct='60'><Player>Ann</Player></HomeTeamStat><Player>Bob</Player></Match>"
                + "</Competition>", mMatches);

        assertSame(match, mList.getMatch(1));
        assertEquals(1, mList.getAllBlacksCompetitions().size());
        assertEquals(1, mList.getAllBlacksCompetitions().get(0).getMatches().size());
        assertEquals("3-0", match.Score);
        assertEquals("3", match.HomeTeam.Score);
        assertEquals(Match.MatchStatus.Copmplete, match.Status);
        assertEquals("60", match.HomeTeam.Possession);
        assertEquals(Arrays.asList("Ann"), match.HomeTeam.Players);
    }

    @Test
    public void livePassMarksMatchesLiveAndAnUpdateResetsEarlierOnes() throws Exception {
        // With live parsing on, match 2 is expected as Live even though its status attribute says
        // complete.
        mMatches.setParseLiveScore(true);
        parse("<Competition id='5' name='Tests'><Match id='2' status='complete'/></Competition>", mMatches);
        assertEquals(Match.MatchStatus.Live, mList.getMatch(2).Status);

        // Loads the live data through the context from the served feeds; match 2 is then expected
        // back at Copmplete, and match 1002 from the feed at Live.
        mList.updateLiveMatches(mContext);

        assertEquals(Match.MatchStatus.Copmplete, mList.getMatch(2).Status);
        assertEquals(Match.MatchStatus.Live, mList.getMatch(1002).Status);
    }

    @Test
    public void competitionsListPicksAllBlacksAndSuperRugbyCompetitions() throws Exception {
        // Competitions 1 and 3 are expected in the All Blacks list, 2 in the Super Rugby list by
        // its name, and 4 in neither.
        parse("<Competition id='1' name='Tests'><Match id='10' status='upcoming'><HomeTeam id='5' alternateId='403'/>"
                + "</Match></Competition>"
                + "<Competition id='2' name='super rugby'><Match id='20' status='live'><HomeTeam id='46' alternateId='0'/></Match>"
                + "</Competition>"
                + "<Competition id='3' name='Cup'><Match id='30' status='complete'><AwayTeam id='17' alternateId='0'/></Match>"
                + "</Competition>"
                + "<Competition id='4' name='Other'><Match id='40' status='live'><HomeTeam id='8' alternateId='0'/></Match>"
                + "</Competition>", mMatches);

        assertEquals(Arrays.asList(1, 3), ids(mList.getAllBlacksCompetitions()));
        assertEquals(Arrays.asList(2), ids(mList.getSuperRugbyCompetitions()));
        // The All Blacks matches 10 and 30 are upcoming and complete, so none is live, while Super
        // Rugby match 20 is; match 40 is live but belongs to neither list.
        assertFalse(mList.isLiveScoringAllBlack());
        assertTrue(mList.isLiveScoringSuperRugby());
        assertEquals(30, mList.getMatch(30).getId());
        assertNull(mList.getMatch(99));
    }

    @Test
    public void standingsKeepCompetitionsWithoutFixturesInSeqOrderReplacingRows() {
        // Two loads still giving three rows shows that a second load replaces the table rather
        // than adding to it; no fixtures were parsed, so the Super Rugby competition comes from
        // the standings alone.
        mList.loadStandings(mContext);
        mList.loadStandings(mContext);

        ArrayList<Competition> superRugby = mList.getSuperRugbyCompetitions();
        assertEquals(1, superRugby.size());
        ArrayList<String> teams = new ArrayList<String>();
        for (Position position : superRugby.get(0).getStandingsTable()) {
            teams.add(position.Team.Name);
        }
        assertEquals(Arrays.asList("Canterbury", "Auckland", "Wellington"), teams);
    }

    @Test
    public void commentariesKeepTheChosenMatchNewestFirst() throws Exception {
        ArrayList<Commentary> commentaries = new ArrayList<Commentary>();
        CommentariesXmlHandler handler = new CommentariesXmlHandler(commentaries);
        handler.setMatchId(2);
        String xml = "<Match id='1'><Event><EventTime>1'</EventTime><EventDesc>other</EventDesc></Event></Match>"
                + "<Match id='2'><Event><EventTime>3'</EventTime><EventDesc>first</EventDesc></Event>"
                + "<Event><EventTime>9'</EventTime><EventDesc>second</EventDesc></Event></Match>";
        parse(xml, handler);
        // Parsing the same feed twice must not duplicate entries: two events remain, newest first,
        // and match 1's event is dropped.
        parse(xml, handler);

        assertEquals(2, commentaries.size());
        assertEquals("9' second", commentaries.get(0).Time + " " + commentaries.get(0).Desc);
        assertEquals("3' first", commentaries.get(1).Time + " " + commentaries.get(1).Desc);
    }

    /**
     * Collects competition ids in list order, for comparing with a plain list.
     */
    private static List<Integer> ids(ArrayList<Competition> competitions) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (Competition competition : competitions) {
            ids.add(competition.getId());
        }
        return ids;
    }
}
