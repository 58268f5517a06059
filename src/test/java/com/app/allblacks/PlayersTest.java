/*
 * Exercises the players screens, with the feeds served and AllBlacksActivity set up and waited on
 * before each test. The list is read as flat rows through Feeds.rows and toggled between every
 * player and the current team. Tapping a player starts IndividualPlayerActivity, whose detail
 * table and rotate button are then checked; openPlayer and table carry those steps. The last test
 * writes the players file straight into the cache and loads PlayersList inside
 * Feeds.withoutServer. It checks that an unreadable file leaves the list needing a load and that
 * players with no group share one.
 */
package com.app.allblacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.app.allblacks.activities.AllBlacksActivity;
import com.app.allblacks.activities.IndividualPlayerActivity;
import com.app.allblacks.data.PlayersGroup;
import com.app.allblacks.data.PlayersList;
import com.app.allblacks.helpers.FileLoader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    private AllBlacksActivity mAllBlacks;

    @Before
    public void openAllBlacks() throws Exception {
        Feeds.serve();
        mAllBlacks = Robolectric.buildActivity(AllBlacksActivity.class).setup().get();
        Feeds.waitForTasks();
    }

    @Test
    public void allBlacksGroupsAllPlayersOrTheCurrentTeam() {
        // Group headers and player rows come in one flat sequence, each header before its players,
        // and a player row is name and position.
        List<String> all = Arrays.asList("Forwards", "Tama Ruawai | Prop", "Hemi Carter | Lock",
                "Backs", "Liam Tane | First five-eighth", "Outside Backs", "Sam Whare | Wing");
        assertEquals(all, rows());
        assertEquals(View.GONE, mAllBlacks.findViewById(R.id.all_blacks_current_game).getVisibility());

        mAllBlacks.findViewById(R.id.all_blacks_current).performClick();

        // With the current team shown, each player row gains a leading number, and two players
        // drop out; the Outside Backs header goes too, as its only player is one of them.
        assertEquals(Arrays.asList("Forwards", "1 | Tama Ruawai | Prop", "Backs", "10 | Liam Tane | First five-eighth"),
                rows());
        TextView currentGame = mAllBlacks.findViewById(R.id.all_blacks_current_game);
        assertEquals(View.VISIBLE, currentGame.getVisibility());
        assertEquals("New Zealand v South Africa, Eden Park, 12 December", currentGame.getText().toString());

        // Switching back must give the very same rows as at the start.
        mAllBlacks.findViewById(R.id.all_blacks_all).performClick();
        assertEquals(all, rows());
    }

    @Test
    public void tappingAPlayerShowsHisDetailsAndRotates() {
        ActivityController<IndividualPlayerActivity> controller = openPlayer(1);
        IndividualPlayerActivity player = controller.get();

        assertEquals("Tama Ruawai", ((TextView) player.findViewById(R.id.ind_player_title)).getText().toString());
        assertEquals("A scrummaging loosehead.\n\nMade his debut off the bench.",
                ((TextView) player.findViewById(R.id.ind_player_info)).getText().toString());
        // A full record gives thirteen rows in this fixed order, each a label and its value.
        assertEquals(Arrays.asList("Born | 14 Mar 1996", "Physical | 1.85m, 118kg", "Test debut | 2021 v Tonga",
                "Test caps | 34", "Test points | 10", "Provincial team | Waikato", "Provincial caps | 41",
                "Provincial debut | 2017 v Otago", "Provincial points | 15", "Super 14 team | Hamilton",
                "Super 14 caps | 62", "Super 14 debut | 2018 v Wellington", "Super 14 points | 20"), table(player));
        assertEquals(View.VISIBLE, player.findViewById(R.id.ind_player_ver).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.ind_player_hor).getVisibility());

        // The click only asks for landscape; Robolectric does not turn that request into a new
        // configuration, so the test sets the land qualifier and drives configurationChange
        // itself.
        View rotate = player.findViewById(R.id.id_rotate_button);
        rotate.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // controller.get() is read again because the configuration change can recreate the
        // activity; in landscape the horizontal layout shows and the vertical one is gone.
        assertEquals(View.GONE, controller.get().findViewById(R.id.ind_player_ver).getVisibility());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.ind_player_hor).getVisibility());
        controller.get().findViewById(R.id.id_rotate_button).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
    }

    @Test
    public void aPlayerWithEmptyFieldsGetsNoRowsForThem() {
        // Flat position 2 is the second forward, and the test expects his table to end after six
        // rows, with no rows for the fields his record leaves empty.
        assertEquals(Arrays.asList("Born | 2 Nov 1999", "Physical | 2.01m, 117kg", "Test debut | 2023 v Fiji",
                "Test caps | 8", "Test points | 0", "Provincial team | Otago"), table(openPlayer(2).get()));
    }

    @Test
    public void aBrokenPlayersFileIsReadAgainAndPlayersWithoutAGroupShareOne() throws Exception {
        PlayersList players = new PlayersList();
        // openFromCache gives the cache file for that feed address, which the test overwrites
        // before each load.
        Path cached = FileLoader.openFromCache("http://www.team.example/xml/mobile/MobilePlayers.xml", mAllBlacks).toPath();
        Files.write(cached, "<players><Player>".getBytes("UTF-8"));
        // The load runs inside Feeds.withoutServer, and after the cut-off XML fails, needLoad must
        // still be true, so a later load can read the file again.
        Feeds.withoutServer(() -> { players.load(mAllBlacks); return null; });
        assertTrue(players.needLoad());

        Files.write(cached, "<players><Player><name>Ann</name></Player><Player><name>Bob</name></Player></players>"
                .getBytes("UTF-8"));
        Feeds.withoutServer(() -> { players.load(mAllBlacks); return null; });
        assertFalse(players.needLoad());
        // Neither player names a group, so both land in a single group whose name is the empty
        // string.
        List<PlayersGroup> groups = players.getGroups(false);
        assertEquals(1, groups.size());
        assertEquals("", groups.get(0).getName());
        assertEquals(2, groups.get(0).getPlayers().size());
    }

    private ActivityController<IndividualPlayerActivity> openPlayer(int flatPosition) {
        ExpandableListView list = mAllBlacks.findViewById(R.id.all_blacks_list);
        // ExpandableListView takes the position as a flat index over headers and players, so 0 is
        // the first header and 1 the first player.
        list.performItemClick(null, flatPosition, 0);
        Intent intent = shadowOf(mAllBlacks).getNextStartedActivity();
        assertEquals(IndividualPlayerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(IndividualPlayerActivity.class, intent).setup();
    }

    private List<String> rows() {
        return Feeds.rows((ExpandableListView) mAllBlacks.findViewById(R.id.all_blacks_list));
    }

    /**
     * Collects each TableRow's texts and asserts the even/odd pattern on the way, so a missing or
     * extra separator also fails the test.
     */
    private static List<String> table(IndividualPlayerActivity player) {
        TableLayout table = player.findViewById(R.id.ind_player_table);
        ArrayList<String> rows = new ArrayList<String>();
        for (int i = 0; i < table.getChildCount(); i++) {
            // Separator lines stand between the rows.
            assertEquals(i % 2 == 0, table.getChildAt(i) instanceof TableRow);
            if (table.getChildAt(i) instanceof TableRow) {
                rows.add(Feeds.texts(table.getChildAt(i)));
            }
        }
        return rows;
    }
}
