package com.app.allblacks.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.allblacks.AllBlacksApplication;
import com.app.allblacks.R;
import com.app.allblacks.data.CompetitionsList;
import com.app.allblacks.helpers.LoadTaskWithDialog;

/**
 * This class implements the match center view.
 * The match center takes users to fixture and standing views for both All Blacks and Super Rugby competitions.
 * 
 * @see R.layout#match_centre
 */
public class MatchCentreActivity extends MenuActivity {

	/**
	 * Intent extra key read by FixturesActivity and StandingActivity; its value is
	 * CONTENT_ALL_BLACKS or CONTENT_SUPER_RUGBY.
	 */
	public final static String CONTENT_TYPE = "com.app.allblacks.CONTENT_TYPE";
	public final static int CONTENT_ALL_BLACKS = 1;
	public final static int CONTENT_SUPER_RUGBY = 2;
	
	private CompetitionsList mCompetitionsList;
	
	// //////////////////////////////////////////////////////////////////////////////////////////////////////
    // METHOD
    // //////////////////////////////////////////////////////////////////////////////////////////////////////
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_centre);

        // Initialize the views.
        initLayouts();
        
        AllBlacksApplication application = (AllBlacksApplication) getApplication();
        mCompetitionsList = application.CompetitionsList;
        
        // The live markers are set only after this task finishes; until then they keep their
        // layout visibility.
        new LoadMatchesTask(this).execute();
    }
    
	/**
	 * Sets up a navigation link.
	 * @param id view id.
	 * @param resourceId title string resource id.
	 * @param onClickListener click listener.
	 */
	private void initLayout(int id, int resourceId, View.OnClickListener onClickListener) {
		LinearLayout layout = (LinearLayout) findViewById(id);
		TextView textView = (TextView) layout.findViewById(R.id.li_title);
		textView.setText(getString(resourceId));
		layout.setOnClickListener(onClickListener);
	}

	/**
	 * Initializes navigation links.
	 */
	private void initLayouts() {
		// Both sections reuse the same fixtures and standings title strings; only the content type
		// passed to the listener differs.
		initLayout(R.id.mc_all_ballcks_fixtures, R.string.mc_fixtures, new FixturesOnClickListener(CONTENT_ALL_BLACKS));
		initLayout(R.id.mc_all_ballcks_standings, R.string.mc_standings, new StandingsOnClickListener(CONTENT_ALL_BLACKS));
		initLayout(R.id.mc_super_rugby_fixtures, R.string.mc_fixtures, new FixturesOnClickListener(CONTENT_SUPER_RUGBY));
		initLayout(R.id.mc_super_rugby_standings, R.string.mc_standings, new StandingsOnClickListener(CONTENT_SUPER_RUGBY));
	}

	/**
	 * Implements click processing for the fixtures link.
	 * 
	 */
	private final class FixturesOnClickListener implements View.OnClickListener {
		/**
		 * Fixed at construction, so each link always opens the same section.
		 */
		private int mContentType;
		
		/**
		 * Constructor
		 * @param contentType defines the content that will be displayed.
		 */
		public FixturesOnClickListener(int contentType) {
			mContentType = contentType;
		}
		
		@Override
		public void onClick(View v) {
			startFixturesActivity(mContentType);
		}
	}

	/**
	 * This method opens new fixture view.
	 * @param content defines the content that will be displayed.
	 */
	private void startFixturesActivity(int content) {
		Intent intent = new Intent(this, FixturesActivity.class);
		intent.putExtra(CONTENT_TYPE, content);
		startActivity(intent);
	}

	/**
	 * Implements click processing for the standings  link.
	 * 
	 */
	private final class StandingsOnClickListener implements View.OnClickListener {
		private int mContentType;
		
		/**
		 * Constructor
		 * @param contentType defines the content that will be displayed.
		 */
		public StandingsOnClickListener(int contentType) {
			mContentType = contentType;
		}

		@Override
		public void onClick(View v) {
			startStandingsActivity(mContentType);
		}
	}

	/**
	 * Open new standing activity.
	 * @param content defines the content that will be displayed.
	 */
	private void startStandingsActivity(int content) {
		Intent intent = new Intent(this, StandingActivity.class);
		intent.putExtra(CONTENT_TYPE, content);
		startActivity(intent);
	}
	
	/**
	 * This method updates the live scoring information.
	 */
	private void initLiveScoring() {
		View view = findViewById(R.id.mc_all_blacks_live);
		// Depends on matches loaded by LoadMatchesTask, so it is called only from onPostExecute.
		view.setVisibility(mCompetitionsList.isLiveScoringAllBlack() ? View.VISIBLE : View.GONE);
		
		view = findViewById(R.id.mc_super_rugby_live);
		view.setVisibility(mCompetitionsList.isLiveScoringSuperRugby() ? View.VISIBLE : View.GONE);
	}
		
		
	// //////////////////////////////////////////////////////////////////////////////////////////////////////
    // INNER CLASS
    // //////////////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * This class implements loading fixtures and standing.
	 * 
	 */
	class LoadMatchesTask extends LoadTaskWithDialog {
		
		public LoadMatchesTask(Context context) {
			super(context);
		}

		@Override
		public boolean needShowDialog() {
			// The dialog is always shown, because matches and standings are requested every time
			// this screen is created.
			return true;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			super.doInBackground(params);
			// Matches are loaded before standings, and both must finish before onPostExecute reads
			// the live state.
			mCompetitionsList.loadMatches(MatchCentreActivity.this);
			mCompetitionsList.loadStandings(MatchCentreActivity.this);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			initLiveScoring();
			super.onPostExecute(result);
		}
	}
}
