package com.app.allblacks.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.allblacks.AllBlacksApplication;
import com.app.allblacks.R;
import com.app.allblacks.adapters.PlayersExpandableListAdapter;
import com.app.allblacks.data.Player;
import com.app.allblacks.data.PlayersGroup;
import com.app.allblacks.data.PlayersList;
import com.app.allblacks.helpers.LoadTaskWithDialog;

import java.util.ArrayList;

/**
 * 
 * This class implements All Blacks view. All Black view holds information about the All Blacks players.
 * View displays list of groups with players divided into groups depending on the type of positions they play. 
 * Player information can be displayed in separate screen by clicking on player name.
 * 
 * @see R.layout#all_blacks
 */
public class AllBlacksActivity extends MenuActivity {

    /**
     * Intent extra key for the selected player's id, read back by IndividualPlayerActivity.
     */
    public final static String PLAYER_ID = "com.app.allblacks.PLAYER_ID";
    private ExpandableListView mExpandableListView;
    private ArrayList<PlayersGroup> mGroups = new ArrayList<PlayersGroup>();
    private PlayersExpandableListAdapter mAdapter;
    private RadioButton mAllRadioButton;
    private TextView mCurrentGame;
    private PlayersList mPlayersList;

    // //////////////////////////////////////////////////////////////////////////////////////////////////////
    // METHOD
    // //////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_blacks);

        // Player data is shared through the application object, so it is already filled if it was
        // loaded earlier.
        mPlayersList = ((AllBlacksApplication) getApplication()).Players;

        // The list and adapter must exist before the click below, because the click listener
        // refills them.
        initList();
        initTextViews();
        initButtons();

        // This click checks the "all" button and shows whatever mPlayersList holds now, which may
        // be empty until the load task finishes.
        mAllRadioButton.performClick();

        // Data is loaded in the background; onPostExecute refreshes the list again with the loaded
        // players.
        new LoadPlayers(this).execute();
    }

    /**
     * Enables TextViews.
     */
    private void initTextViews() {
        mCurrentGame = (TextView) findViewById(R.id.all_blacks_current_game);
    }

    /**
     * This method initializes and adds action listener to the players list.
     */
    private void initList() {
        mExpandableListView = (ExpandableListView) findViewById(R.id.all_blacks_list);

        mAdapter = new PlayersExpandableListAdapter(this, mGroups);
        mExpandableListView.setAdapter(mAdapter);

        mExpandableListView.setOnChildClickListener(mChildClickListener);
    }

    /**
     * Initialize and enables buttons. Adds OnClick listener to button.
     */
    private void initButtons() {
        mAllRadioButton = (RadioButton) findViewById(R.id.all_blacks_current);
        mAllRadioButton.setOnClickListener(mOnClickListener);

        // The field is reassigned here, so it ends up holding the "all" button, and the click
        // listener reads its checked state. Both buttons share the same listener.
        mAllRadioButton = (RadioButton) findViewById(R.id.all_blacks_all);
        mAllRadioButton.setOnClickListener(mOnClickListener);
    }

    /**
     * Loads and displays all players or current All Blacks players.
     * Players list are divided into groups, which player is displayed as subitem.
     * 
     * @param currentTeam indicates should we display current team information or all team information.
     */
    private void getPlayers(boolean currentTeam) {
        // The same list that was passed to the adapter in initList is refilled in place rather
        // than replaced.
        mGroups.clear();
        mGroups.addAll(mPlayersList.getGroups(currentTeam));
        // The list drops the old groups' expansion only when the adapter tells it of the change.
        mAdapter.notifyDataSetChanged();

        // Collapsing and then expanding leaves every group of the new data expanded, whatever the
        // earlier expansion state was.
        collapseAllGroups();
        expandAllGroups();
    }

    /**
     * Collapse all players list groups.
     */
    private void collapseAllGroups() {
        for (int i = 0; i < mAdapter.getGroupCount(); i++)
            mExpandableListView.collapseGroup(i);
    }

    /**
     * Expands all player list groups.
     */
    private void expandAllGroups() {
        for (int i = 0; i < mAdapter.getGroupCount(); i++)
            mExpandableListView.expandGroup(i);
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////////
    // INNER CLASS
    // //////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * This class implements task for loading information about players.
     * 
     */
    class LoadPlayers extends LoadTaskWithDialog {

        public LoadPlayers(Context context) {
            super(context);
        }

        @Override
        public boolean needShowDialog() {
            // The progress dialog is shown only when the player list still has to be loaded.
            return mPlayersList.needLoad();
        }

        @Override
        protected Void doInBackground(Void... params) {
            super.doInBackground(params);

            mPlayersList.load(AllBlacksActivity.this);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // After loading players we should update current information, on the UI thread.
            mCurrentGame.setText(mPlayersList.getCurrentGame());
            mOnClickListener.onClick(null);
            super.onPostExecute(result);
        }

    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////////
    // LISTENERS
    // //////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * This listener implements click processing on the list child items.
     * When user push on the item, we open separate screen where player information is displayed.
     * 
     */
    private ExpandableListView.OnChildClickListener mChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            Player player = (Player) mAdapter.getChild(groupPosition, childPosition);
            // Returning false leaves the click unhandled when there is no player at that position.
            if (player == null) {
                return false;
            }

            Intent intent = new Intent(AllBlacksActivity.this, IndividualPlayerActivity.class);
            intent.putExtra(PLAYER_ID, player.Id);
            startActivity(intent);

            return true;
        }
    };

    /**
     * This listener implements all button click processing.
     * When the "All" button is checked, all players are displayed and the current game title is hidden.
     * Otherwise the current team is displayed together with the current game title.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A checked "all" button shows every player without shirt numbers. Otherwise the
            // current team is shown with numbers and the current game title.
            if (mAllRadioButton.isChecked()) {
                mCurrentGame.setVisibility(View.GONE);
                mAdapter.setNumberVisibility(View.GONE);
                getPlayers(false);
            } else {
                mCurrentGame.setVisibility(View.VISIBLE);
                mAdapter.setNumberVisibility(View.VISIBLE);
                getPlayers(true);
            }
        }
    };
}
