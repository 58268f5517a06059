/*
 * Shows the statistics of one match. The match id comes from the launching intent's MATCH_ID extra
 * and is looked up in the application's shared CompetitionsList. The home and away names and
 * scores go into fixed text views, and then a table is built in code for each team. Each team
 * block is a title bar, then fifteen name/value rows taken from the team's fields, then a final
 * row listing the players, with a thin gray line after every row. If no match is found, the screen
 * stays as the layout defines it.
 */
package com.app.allblacks.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.app.allblacks.AllBlacksApplication;
import com.app.allblacks.R;
import com.app.allblacks.data.CompetitionsList;
import com.app.allblacks.data.Match;
import com.app.allblacks.data.Team;

public class MatchStatsActivity extends MenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_stats);
        initTextViews();
    }

    private Match getMatch() {
        AllBlacksApplication application = (AllBlacksApplication) getApplication();
        // A missing extra gives id 0, which is passed to getMatch like any other id; initTextViews
        // handles a null result.
        int matchId = getIntent().getIntExtra(CompetitionsList.MATCH_ID, 0);
        return application.CompetitionsList.getMatch(matchId);
    }

    private void updateText(String text, int id) {
        TextView textView = (TextView) findViewById(id);
        textView.setText(text);
    }

    private void addTeamInfo(Team team) {
        TableLayout table = (TableLayout) findViewById(R.id.ms_table);
        // Column 0 holds the row names, so a long name can shrink and wrap instead of pushing the
        // value column off screen.
        table.setColumnShrinkable(0, true);

        addTeamTitle(team, table);

        addRowWithLine(R.string.ms_tries, team.Tries, table);
        addRowWithLine(R.string.ms_converstions, team.Conversions, table);
        addRowWithLine(R.string.ms_penalties, team.Penalties, table);
        addRowWithLine(R.string.ms_penalties_conceded, team.PenaltiesConceded, table);
        addRowWithLine(R.string.ms_scrum_wins, team.ScrumWins, table);
        addRowWithLine(R.string.ms_pack_weight, team.PackWeight, table);
        addRowWithLine(R.string.ms_total_rucks_mauls, team.TotalRucksAndMauls, table);
        addRowWithLine(R.string.ms_line_out_wins, team.LineOutWins, table);
        addRowWithLine(R.string.ms_line_outs_not_straight, team.LineOutNotStraight, table);
        addRowWithLine(R.string.ms_turn_overs, team.TurnOvers, table);
        addRowWithLine(R.string.ms_missed_tackles, team.MissedTackles, table);
        addRowWithLine(R.string.ms_possession, team.Possession, table);
        addRowWithLine(R.string.ms_handling_errors, team.HandlingErrors, table);
        addRowWithLine(R.string.ms_general_play_kicks, team.GeneralPlayKicks, table);
        addRowWithLine(R.string.ms_line_breaks, team.LineBreaks, table);

        addPlayers(team, table);
    }

    private void addPlayers(Team team, TableLayout table) {
        // Joins the names one per line: for players A, B and C the value becomes "A\nB\nC". With
        // no players the value stays null and is passed to the row as it is.
        String players = null;

        for (String player : team.Players) {
            if (players == null) {
                players = player;
            } else {
                players += "\n" + player;
            }
        }

        addRowWithLine(R.string.ms_players, players, table);
    }

    private void addRowWithLine(int nameId, String value, TableLayout table) {
        addRow(nameId, value, table);
        addLine(table);
    }

    private void addLine(TableLayout table) {
        View line = new View(this);
        line.setBackgroundResource(R.color.gray);
        // The line is full width and 2 pixels high, because LayoutParams sizes are raw pixels.
        line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        table.addView(line);
    }

    private void addRow(int nameId, String value, TableLayout table) {
        String name = getString(nameId);

        // Each row is a fresh inflation of the row layout, which must contain the ms_name and
        // ms_value text views.
        TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.match_stats_table_row, null);

        TextView title = (TextView) row.findViewById(R.id.ms_name);
        title.setText(name);

        TextView score = (TextView) row.findViewById(R.id.ms_value);
        score.setText(value);
        table.addView(row);
    }

    private void addTeamTitle(Team team, TableLayout table) {
        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.color.black);
        textView.setTextAppearance(this, R.style.MatchStats_Text_Title);
        // The team name is centred with 5 pixels of padding above and below.
        textView.setPadding(0, 5, 0, 5);
        textView.setGravity(Gravity.CENTER);
        textView.setText(team.Name);
        table.addView(textView);
    }

    private void initTextViews() {
        Match match = getMatch();
        if (match != null) {
            updateText(match.HomeTeam.Name, R.id.ms_home_team_name);
            updateText(match.HomeTeam.Score, R.id.ms_home_team_score);
            updateText(match.AwayTeam.Name, R.id.ms_away_team_name);
            updateText(match.AwayTeam.Score, R.id.ms_away_team_score);
            // Home is added first, so the table holds the home block above the away block.
            addTeamInfo(match.HomeTeam);
            addTeamInfo(match.AwayTeam);
        }
    }
}
