package com.app.allblacks.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.allblacks.AllBlacksApplication;
import com.app.allblacks.R;
import com.app.allblacks.adapters.MatchesExpandableListAdapter;
import com.app.allblacks.data.Competition;
import com.app.allblacks.data.CompetitionsList;
import com.app.allblacks.data.Match;
import com.app.allblacks.helpers.LoadTaskWithDialog;

import java.util.ArrayList;

/**
 * This class implements fixtures view.
 * Activity displays a list of fixtures group by the competition name.
 * 
 * Fixture list view is located in fixtures.xml file.
 * @see R.layout#fixtures
 */
public class FixturesActivity extends MenuActivity implements ExpandableListView.OnChildClickListener, View.OnClickListener {
	private ExpandableListView mExpandableListView;
	private MatchesExpandableListAdapter mAdapter;
	private CompetitionsList mCompetitionsList;
	
	
	// //////////////////////////////////////////////////////////////////////////////////////////////////////
    // METHOD
    // //////////////////////////////////////////////////////////////////////////////////////////////////////
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fixtures);
        
        AllBlacksApplication application = (AllBlacksApplication) getApplication();
        // This must be assigned before initList, because getCompetitions reads it.
        mCompetitionsList = application.CompetitionsList;
        
        initList();
        // This needs the adapter created by initList to count the groups.
        initNoFixtures();
        
        expandAllGroups();
        
        initButtons();
    }
    
    /**
     * Initializes buttons data and action listeners.
     */
    private void initButtons() {
    	ImageButton button = (ImageButton) findViewById(R.id.fi_refresh_button);
    	button.setOnClickListener(this);
	}
	
	/**
	 * Shows the "no fixtures" text when the list is empty. 
	 */
    private void initNoFixtures() {
    	TextView tv = (TextView) findViewById(R.id.fi_no_fixtures);
		// Visible only when there are no competition groups at all.
		tv.setVisibility(mAdapter.getGroupCount() == 0 ? View.VISIBLE : View.GONE);
	}
    
    /**
     * Init list of the fixtures.
     */
    private void initList() {
        mAdapter = new MatchesExpandableListAdapter(getLayoutInflater(), getCompetitions());
        
        mExpandableListView = (ExpandableListView) findViewById(R.id.fi_list);
        mExpandableListView.setAdapter(mAdapter);
        mExpandableListView.setOnChildClickListener(this);
    }

    /**
     * Returns the list of fixtures for the All Black or Super Rugby depending on the content type passed from the Match centre view.
     * @return list of the fixtures for the All Black or Super Rugby.
     */
	private ArrayList<Competition> getCompetitions() {
		Intent intent = getIntent();
		// A missing extra falls back to All Blacks. Any other value, not only CONTENT_SUPER_RUGBY,
		// selects the Super Rugby competitions.
		int content = intent.getIntExtra(MatchCentreActivity.CONTENT_TYPE, MatchCentreActivity.CONTENT_ALL_BLACKS);
		
		ArrayList<Competition> array;
		if (content == MatchCentreActivity.CONTENT_ALL_BLACKS) {
			array = mCompetitionsList.getAllBlacksCompetitions();
		} else {
			array = mCompetitionsList.getSuperRugbyCompetitions();
		}
		
		return array;
	}

	/**
	 * Expands all groups in the list of fixture.
	 */
	private void expandAllGroups() {
		for (int i = 0; i < mAdapter.getGroupCount(); i++) {
			mExpandableListView.expandGroup(i);
		}
	}

	/**
	 * Process click on the fixture.
	 * Checks the status of the match and displays the appropriate activity. If the match is live then it displays live scoring in separate activity,
	 * if it is completed then it shows match statistics in separate activity.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Match match = (Match) mAdapter.getChild(groupPosition, childPosition);
		// Returning false leaves the click unhandled when there is no match at that position.
		if (match == null) {
			return false;
		}
		
		Intent intent = null;
		// Only completed and live matches open another screen. Other statuses still consume the
		// click without navigating.
		switch (match.Status) {
			case Copmplete:
				intent = new Intent(this, MatchStatsActivity.class);
				break;
			case Live:
				intent = new Intent(this, PlayingNowActivity.class);
				break;
			default:
				break;
		}
		
		if (intent != null) {
			intent.putExtra(CompetitionsList.MATCH_ID, match.getId());
			startActivity(intent);
		}
		return true;
	}
	
	// //////////////////////////////////////////////////////////////////////////////////////////////////////
    // INNER CLASS
    // //////////////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * This class implements updating of the live matches.
	 * Requests are made in separate thread.
	 * 
	 */
	class UpdateLiveScoreTask extends LoadTaskWithDialog {

		public UpdateLiveScoreTask(Context context) {
			super(context);
		}

		@Override
		public boolean needShowDialog() {
			// The dialog is always shown, because a refresh always makes requests.
			return true;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			super.doInBackground(params);
			mCompetitionsList.updateLiveMatches(getContext());
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// Groups are expanded again and the rows redrawn so that updated live scores appear.
			expandAllGroups();
			
			mExpandableListView.invalidateViews();
			super.onPostExecute(result);
		}
	}

	@Override
	public void onClick(View v) {
		// Each tap starts a new update task.
		new UpdateLiveScoreTask(this).execute();
	}
}
