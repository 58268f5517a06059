/*
 * Backs an expandable standings list: each group is a competition from the given ArrayList, and
 * its children are the entries of that competition's standings table, read by list index. Group
 * rows show the competition name through the title TextView kept as the view tag. Child rows show
 * the team name and the played, won, drawn, lost and points values through a cached holder. No
 * child can be selected and every id is 0, so the rows are for display.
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
import com.app.allblacks.data.Position;

import java.util.ArrayList;

public class StandingsExpandableListAdapter implements ExpandableListAdapter {
    /**
     * Held by reference; group position n is index n of this list.
     */
    ArrayList<Competition> mCompetitions;
    LayoutInflater mInflater;

    public StandingsExpandableListAdapter(LayoutInflater inflater, ArrayList<Competition> competitions) {
        mCompetitions = competitions;
        mInflater = inflater;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children follow the table's own order, so child 0 is its first entry; nothing is sorted
        // here.
        return mCompetitions.get(groupPosition).getStandingsTable().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        PositionHolder holder = null;

        // A null convertView means a new row is inflated with parent for layout parameters, not
        // attached, and its six views are found once; reused rows return their holder from the
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.standings_child_item, parent, false);

            holder = new PositionHolder();

            holder.Team = (TextView) convertView.findViewById(R.id.sci_team);
            holder.Played = (TextView) convertView.findViewById(R.id.sci_played);
            holder.Won = (TextView) convertView.findViewById(R.id.sci_won);
            holder.Drawn = (TextView) convertView.findViewById(R.id.sci_drawn);
            holder.Lost = (TextView) convertView.findViewById(R.id.sci_lost);
            holder.Points = (TextView) convertView.findViewById(R.id.sci_points);

            convertView.setTag(holder);
        } else {
            holder = (PositionHolder) convertView.getTag();
        }

        // All six fields are set on every bind, so a recycled row never keeps values from another
        // team.
        Position position = (Position) getChild(groupPosition, childPosition);

        // position.Team must be non-null; a null team throws when the row is bound.
        holder.Team.setText(position.Team.Name);
        holder.Played.setText(position.Played);
        holder.Won.setText(position.Won);
        holder.Drawn.setText(position.Drawn);
        holder.Lost.setText(position.Lost);
        holder.Points.setText(position.Points);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group n has as many children as its standings table has entries.
        return mCompetitions.get(groupPosition).getStandingsTable().size();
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
            // Inflated without a parent, so the layout's root parameters are not applied; the
            // title TextView itself becomes the tag.
            convertView = mInflater.inflate(R.layout.standings_group_item, null);

            titleView = (TextView) convertView.findViewById(R.id.sgi_title);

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
        // Returning false for every child keeps standings rows from being selected or clicked.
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

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Caches a child row's six text views so lookups happen once per inflated row.
     */
    private class PositionHolder {
        public TextView Team;
        public TextView Played;
        public TextView Won;
        public TextView Drawn;
        public TextView Lost;
        public TextView Points;
    }
}
