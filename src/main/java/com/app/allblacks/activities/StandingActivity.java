/*
 * Shows competition standings as an expandable list with every group opened. The CONTENT_TYPE
 * extra picks both the background image and whether the application's All Blacks or Super Rugby
 * competitions are listed. A missing extra is treated as All Blacks.
 */
package com.app.allblacks.activities;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.app.allblacks.AllBlacksApplication;
import com.app.allblacks.R;
import com.app.allblacks.adapters.StandingsExpandableListAdapter;
import com.app.allblacks.data.Competition;

import java.util.ArrayList;

public class StandingActivity extends MenuActivity {
    private StandingsExpandableListAdapter mAdapter;
    private ExpandableListView mExpandableListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.standings);
        setBackground();
        initList();
        // Runs after initList, because expanding needs the adapter and list view that initList
        // sets.
        expandAllGroups();
    }

    private void setBackground() {
        ImageView image = (ImageView) findViewById(R.id.standings_background);

        int imageId = R.drawable.bg_all_blacks;
        int contentType = getIntent().getIntExtra(MatchCentreActivity.CONTENT_TYPE, MatchCentreActivity.CONTENT_ALL_BLACKS);
        // Any value other than CONTENT_SUPER_RUGBY keeps the All Blacks background.
        if (contentType == MatchCentreActivity.CONTENT_SUPER_RUGBY) {
            imageId = R.drawable.bg_super_rugby;
        }
        image.setImageResource(imageId);
    }

    /**
     * Expands each group index from 0 to the adapter's group count minus one, so no group starts
     * collapsed; an empty adapter expands nothing.
     */
    private void expandAllGroups() {
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mExpandableListView.expandGroup(i);
        }
    }

    private void initList() {
        mExpandableListView = (ExpandableListView) findViewById(R.id.standings_list);
        mAdapter = new StandingsExpandableListAdapter(getLayoutInflater(), getCompetitions());
        mExpandableListView.setAdapter(mAdapter);
    }

    private ArrayList<Competition> getCompetitions() {
        // The chosen list is the application's own one, handed to the adapter without copying
        // here.
        AllBlacksApplication allBlacksApplication = (AllBlacksApplication) getApplication();
        int contentType = getIntent().getIntExtra(MatchCentreActivity.CONTENT_TYPE, MatchCentreActivity.CONTENT_ALL_BLACKS);
        ArrayList<Competition> competitions;

        // Here only CONTENT_ALL_BLACKS selects All Blacks, and every other value gets Super Rugby.
        // In setBackground only CONTENT_SUPER_RUGBY switches. A missing extra is CONTENT_ALL_BLACKS
        // in both places.
        if (contentType == MatchCentreActivity.CONTENT_ALL_BLACKS) {
            competitions = allBlacksApplication.CompetitionsList.getAllBlacksCompetitions();
        } else {
            competitions = allBlacksApplication.CompetitionsList.getSuperRugbyCompetitions();
        }
        return competitions;
    }
}
