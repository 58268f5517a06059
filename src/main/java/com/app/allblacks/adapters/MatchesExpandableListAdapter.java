/*
 * Backs an expandable list where each group is a competition from the given ArrayList and each
 * child is one of that competition's matches, read from its match SparseArray by index. Group rows
 * show the competition name; child rows show day, time, name, venue and score, tint the background
 * for live matches and hide the arrow for upcoming ones. Both row kinds recycle views through the
 * tag, holding a holder for children and the title TextView itself for groups. Only matches that
 * exist and are not upcoming can be selected.
 */
package com.app.allblacks.adapters;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.app.allblacks.R;
import com.app.allblacks.data.Competition;
import com.app.allblacks.data.Match;
import com.app.allblacks.data.Match.MatchStatus;

import java.util.ArrayList;

public class MatchesExpandableListAdapter implements ExpandableListAdapter {
    /**
     * Held by reference; group position n is index n of this list.
     */
    ArrayList<Competition> mCompetitions;
    LayoutInflater mInflater;

    public MatchesExpandableListAdapter(LayoutInflater inflater, ArrayList<Competition> competitions) {
        mCompetitions = competitions;
        mInflater = inflater;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // valueAt works on the array's index, not its keys, so childPosition 0 is the match with
        // the smallest key.
        return mCompetitions.get(groupPosition).getMatches()
                .valueAt(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id method here returns 0 and hasStableIds reports false, so the list cannot use
        // ids to follow rows across changes.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        MatchHolder holder = null;

        // A null convertView means a fresh row is inflated and its six views looked up once;
        // otherwise the cached holder is taken from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fixtures_child_item, parent, false);

            holder = new MatchHolder();

            holder.Day = (TextView) convertView.findViewById(R.id.fci_day);
            holder.Time = (TextView) convertView.findViewById(R.id.fci_time);
            holder.Match = (TextView) convertView.findViewById(R.id.fci_match);
            holder.Venue = (TextView) convertView.findViewById(R.id.fci_venue);
            holder.Score = (TextView) convertView.findViewById(R.id.fci_score);
            holder.Arrow = convertView.findViewById(R.id.fci_arrow);

            convertView.setTag(holder);
        } else {
            holder = (MatchHolder) convertView.getTag();
        }

        Match match = (Match) getChild(groupPosition, childPosition);

        holder.Day.setText(match.getDay());
        holder.Time.setText(match.getTime());
        holder.Match.setText(match.getName());
        holder.Venue.setText(match.Venue);
        holder.Score.setText(match.Score);
        
        // Both branches set the background so a recycled row that last showed a live match does
        // not keep the tint.
        if (match.Status == MatchStatus.Live) {
            convertView.setBackgroundResource(R.color.live_match);
        }
        else {
            convertView.setBackgroundResource(android.R.color.transparent);
        }
        
        // Upcoming matches hide the arrow, matching isChildSelectable, which refuses them;
        // INVISIBLE keeps the arrow's space so the row layout does not shift.
        holder.Arrow.setVisibility(match.Status == MatchStatus.Upcoming
                ? View.INVISIBLE : View.VISIBLE);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mCompetitions.get(groupPosition).getMatches().size();
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mCompetitions.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mCompetitions.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        TextView titleView = null;

        if (convertView == null) {
            // Inflated without a parent, so the root layout parameters from the XML are not
            // applied; the title TextView is kept as the tag in place of a holder.
            convertView = mInflater.inflate(R.layout.fixtures_group_item, null);

            titleView = (TextView) convertView.findViewById(R.id.fgi_title);

            convertView.setTag(titleView);
        } else {
            titleView = (TextView) convertView.getTag();
        }

        Competition competition = (Competition) getGroup(groupPosition);
        titleView.setText(competition.getName());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        Match match = (Match) getChild(groupPosition, childPosition);

        // A null child or an upcoming match returns false; a live match, or any other status,
        // returns true.
        return match != null && match.Status != MatchStatus.Upcoming;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    /**
     * Caches a child row's views so each lookup happens once per inflated row rather than on every
     * bind.
     */
    private class MatchHolder {
        public TextView Day;
        public TextView Time;
        public TextView Match;
        public TextView Venue;
        public TextView Score;
        public View Arrow;
    }
}
