package com.app.allblacks.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.app.allblacks.AllBlacksApplication;
import com.app.allblacks.R;
import com.app.allblacks.data.Player;
import com.app.allblacks.helpers.ImageLoader;

/**
 * This activity implements information view about the players.
 * The player is obtained by the player id passed in the intent.
 * 
 * It has two views for horizontal and vertical orientation.
 * 
 * @see R.layout#individual_player 
 */
public class IndividualPlayerActivity extends MenuActivity implements View.OnClickListener {
	View mVerticalView;
	View mHorizontalView;
	private ProgressBar mProgressBar;
	private Player mPlayer = null;
	private boolean mFirstRow;

	// //////////////////////////////////////////////////////////////////////////////////////////////////////
    // METHOD
    // //////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		AllBlacksApplication application = (AllBlacksApplication) getApplication();
		
		// A missing extra gives id 0. If no player matches, the layout is shown empty, the rotate
		// button gets no listener, and no image is loaded.
		int id = getIntent().getIntExtra(AllBlacksActivity.PLAYER_ID, 0);
		mPlayer = application.Players.getPlayer(id);
		
		setContentView(R.layout.individual_player);
		
		if (mPlayer != null) {
			initViews();
			initTextViews();
			initButtons();
			addPlayerInfo();
			
			// The progress bar must be assigned before the task runs, because onPreExecute uses
			// it.
			mProgressBar = (ProgressBar) findViewById(R.id.ind_player_progress_bar);
			new DownloadImageTask().execute(mPlayer.UrlImage);
			
			// Set proper views visibility depends on the current configuration.
	        onConfigurationChanged(getResources().getConfiguration());
		}
		
	}

	/**
	 * This method gets and enables buttons and add them processing listener. 
	 */
	private void initButtons() {
		ImageButton button = (ImageButton) findViewById(R.id.id_rotate_button);
		button.setOnClickListener(this);
	}
	
	/**
	 * This method gets views and store them in local private variables.
	 */
	private void initViews() {
		mVerticalView = findViewById(R.id.ind_player_ver);
		mHorizontalView = findViewById(R.id.ind_player_hor);
	}
	
	/**
	 * This function should be called when orientation were changed, for example, when user turn device from horizontal view to vertical, etc. Changes views visibility,
	 * in order to set up proper view with the new orientation.
	 */
	private void updateViews() {
		// Reads the current resources configuration, not the value passed to
		// onConfigurationChanged.
		Configuration config = getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        	mVerticalView.setVisibility(View.GONE);
        	mHorizontalView.setVisibility(View.VISIBLE);
        } else {
        	mVerticalView.setVisibility(View.VISIBLE);
        	mHorizontalView.setVisibility(View.GONE);
        }
	}
	
	/**
	 * Adds player data to the text view.
	 */
	private void initTextViews() {
		
		// Set up player name and description information.
        TextView textView = (TextView) findViewById(R.id.ind_player_title);
        textView.setText(mPlayer.Name);
        
        textView = (TextView) findViewById(R.id.ind_player_info);
        textView.setText(mPlayer.Description);
    }
	
	@Override
    public void onConfigurationChanged(Configuration config){
        super.onConfigurationChanged(config);
        updateViews();
    }

	/**
	 * When user click on the rotate button, activity orientation is changes, depending on the current position, for example,
	 *  it vertical then changed to horizontal, etc.
	 */
	@Override
	public void onClick(View v) {
		// Compares the requested orientation, not the actual one. Until a value has been set, the
		// request is not LANDSCAPE, so the first tap switches to landscape.
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	/**
	 * Set up player information and capabilities.
	 */
	private void addPlayerInfo() {
		TableLayout table = (TableLayout) findViewById(R.id.ind_player_table);
		// Reset so that no separator line is drawn above the first row that is added.
		mFirstRow = true;
		
		addRow(R.string.ip_born, mPlayer.getBorn(), table);
		addRow(R.string.ip_physical, mPlayer.Physical, table);
		addRow(R.string.ip_test_debut, mPlayer.TestDebut, table);
		addRow(R.string.ip_test_caps, mPlayer.TestCaps, table);
		addRow(R.string.ip_test_points, mPlayer.TestPoints, table);
		addRow(R.string.ip_provincial_team, mPlayer.ProvincialTeam, table);
		addRow(R.string.ip_provincial_caps, mPlayer.ProvincialCaps, table);
		addRow(R.string.ip_provincial_debut, mPlayer.ProvincialDebut, table);
		addRow(R.string.ip_provincial_points, mPlayer.ProvincialPoints, table);
		addRow(R.string.ip_super_14_team, mPlayer.Super14Team, table);
		addRow(R.string.ip_super_14_caps, mPlayer.Super14Caps, table);
		addRow(R.string.ip_super_14_debut, mPlayer.Super14Debut, table);
		addRow(R.string.ip_super_14_points, mPlayer.Super14Points, table);
	}
	
	/**
	 * This method creates a separator line between table rows and adds it to the table.
	 * @param table the table where line is added.
	 */
	private void addLine(TableLayout table) {
		View view = new View(this);
		view.setBackgroundResource(R.color.gray);
		// The height is 2 pixels, not density-independent units.
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
		table.addView(view);
	}
	
	/**
	 * This function inflate the new row with the data to the table.
	 * 
	 * @param nameId resource id which is used as a header for the row.
	 * @param value add this value to the row value field.
	 * @param table the table where row is added.
	 */
	private void addRow(int nameId, String value, TableLayout table) {
		// TextUtils.isEmpty is true for null as well as "", so missing values add neither a row
		// nor a separator.
		if (!TextUtils.isEmpty(value)) {
			String name = getString(nameId);
			
			// A separator goes before every row except the first one actually added, so lines
			// appear only between rows.
			if (mFirstRow) {
				mFirstRow = false;
			} else {
				addLine(table);
			}

			// Reuses the match statistics row layout; its ms_name and ms_value views hold the
			// label and the value.
			TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.match_stats_table_row, null);
			TextView textView = (TextView) row.findViewById(R.id.ms_name);
			textView.setText(name);
			
			textView = (TextView) row.findViewById(R.id.ms_value);
			textView.setText(value);
	
			table.addView(row);
		}
	}
	
	// //////////////////////////////////////////////////////////////////////////////////////////////////////
    // INNER CLASS
    // //////////////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * This class implements task for loading the player image.
	 * 
	 */
	class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... url) {
			return ImageLoader.load(url[0], IndividualPlayerActivity.this);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			ImageView imageView = (ImageView) findViewById(R.id.ind_player_image_ver);
			// Both the vertical and horizontal image views get the bitmap, so either orientation
			// shows it. On failure both keep their layout image.
			if (null != result) {
				imageView.setImageBitmap(result);
				imageView = (ImageView) findViewById(R.id.ind_player_image_hor);
				imageView.setImageBitmap(result);
			}
			mProgressBar.setVisibility(View.INVISIBLE);
		}

		@Override
		protected void onPreExecute() {
			mProgressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onCancelled() {
			mProgressBar.setVisibility(View.INVISIBLE);
		}
	}
}
