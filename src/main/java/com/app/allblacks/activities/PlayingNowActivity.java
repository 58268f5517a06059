/*
 * Shows a live match screen for the match named by the intent's MATCH_ID extra: team names, flags,
 * scores, venue and date, plus a commentary list. The refresh button runs LoadCommentaries, which
 * in the background updates live matches and loads commentary for this match, then refreshes the
 * list and the score views. onCreate clicks that button once itself, so a first load starts as the
 * screen opens. Without a matching match the header stays unset and refresh does nothing.
 */
package com.app.allblacks.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.allblacks.AllBlacksApplication;
import com.app.allblacks.R;
import com.app.allblacks.adapters.CommentariesAdapter;
import com.app.allblacks.data.CommentaryList;
import com.app.allblacks.data.CompetitionsList;
import com.app.allblacks.data.Match;
import com.app.allblacks.data.Team;
import com.app.allblacks.helpers.LoadTaskWithDialog;

public class PlayingNowActivity extends MenuActivity implements View.OnClickListener {
    private ListView mList;
    private CommentariesAdapter mAdapter;
    /**
     * Created with the activity, so the adapter can hold its commentary list before any load fills
     * it.
     */
    private CommentaryList mCommentaryList = new CommentaryList();
    private ImageButton mRefreshButton;
    private CompetitionsList mCompetitionsList;
    private Match mMatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing_now);
        // Order matters: setMatch reads mCompetitionsList, and the refresh button must be set up
        // before performClick, whose task relies on the adapter from initList.
        initCompetitionsList();
        setMatch();
        initList();
        initTextViews();
        initRefreshButton();
        setFlags();
        mRefreshButton.performClick();
    }

    private void setFlags() {
        if (mMatch != null) {
            ImageView imageView = (ImageView) findViewById(R.id.pn_home_flag);
            setFlagImageResource(mMatch.HomeTeam, imageView);

            imageView = (ImageView) findViewById(R.id.pn_away_flag);
            setFlagImageResource(mMatch.AwayTeam, imageView);
        }
    }

    private void setFlagImageResource(Team team, ImageView imageView) {
        // A team with Id 7 looks for a drawable named flag_7. getIdentifier returns 0 when no such
        // drawable exists, and the image view then keeps its layout default.
        String resourceName = "flag_" + Integer.toString(team.Id);
        int resourceId = getResources().getIdentifier(resourceName, "drawable", getPackageName());
        if (resourceId != 0) {
            imageView.setImageResource(resourceId);
        }
    }

    private void initCompetitionsList() {
        AllBlacksApplication allBlacksApplication = (AllBlacksApplication) getApplication();
        mCompetitionsList = allBlacksApplication.CompetitionsList;
    }

    private void initRefreshButton() {
        mRefreshButton = (ImageButton) findViewById(R.id.pn_refresh_button);
        mRefreshButton.setOnClickListener(this);
    }

    private void initList() {
        mList = (ListView) findViewById(R.id.pn_list);
        mAdapter = new CommentariesAdapter(getLayoutInflater(), mCommentaryList.getCommentaries());
        mList.setAdapter(mAdapter);
    }

    private void setMatch() {
        int matchId = getIntent().getIntExtra(CompetitionsList.MATCH_ID, 0);
        mMatch = mCompetitionsList.getMatch(matchId);
    }

    private void updateText(String text, int id) {
        TextView textView = (TextView) findViewById(id);
        textView.setText(text);
    }

    private void initTextViews() {
        if (mMatch != null) {
            updateText(mMatch.HomeTeam.Name, R.id.pn_home_name);
            updateText(mMatch.AwayTeam.Name, R.id.pn_away_name);
            updateScore();
            updateText(mMatch.Venue, R.id.pn_venue);
            // Day and time are joined with a single space into the date view.
            String buf = mMatch.getDay() + " " + mMatch.getTime();
            updateText(buf, R.id.pn_date);
        }
    }

    private void updateScore() {
        updateText(mMatch.HomeTeam.Score, R.id.pn_home_score);
        updateText(mMatch.AwayTeam.Score, R.id.pn_away_score);
    }

    @Override
    public void onClick(View view) {
        // Without a match there is nothing to load or refresh.
        if (mMatch != null) {
            new LoadCommentaries(this).execute();
        }
    }

    class LoadCommentaries extends LoadTaskWithDialog {
        public LoadCommentaries(Context context) {
            super(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            super.doInBackground(params);
            mCompetitionsList.updateLiveMatches(getContext());
            // mMatch is non-null here because onClick only starts this task when a match exists.
            mCommentaryList.load(PlayingNowActivity.this, mMatch.getId());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mAdapter.notifyDataSetChanged();
            // Scores are read again from mMatch after the background work, so the header shows
            // whatever the load left in the match.
            updateScore();
            super.onPostExecute(result);
        }

        @Override
        public boolean needShowDialog() {
            return true;
        }
    }
}
