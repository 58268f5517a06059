/*
 * Adapts a list of PlayersGroup objects to an ExpandableListView: each group becomes a title row,
 * and each of its players becomes a row showing number, name and position. Counts and lookups read
 * the held list on every call. Both row builders reuse a recycled view through the object stored
 * in its tag, so each inflated row looks up its views by id only once. The number's visibility is
 * adapter-wide state that is applied again on every child bind.
 */
package com.app.allblacks.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.app.allblacks.R;
import com.app.allblacks.data.Player;
import com.app.allblacks.data.PlayersGroup;

import java.util.ArrayList;

/**
 * Groups are player groups. Children are each group's players, with the shirt number shown or
 * hidden as setNumberVisibility says.
 */
public class PlayersExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * This is the caller's list itself, not a copy, so counts and rows follow whatever it holds
     * when the list view asks.
     */
    ArrayList<PlayersGroup> mGroups;
    LayoutInflater mInflater;
    /**
     * Starts visible, so numbers show until setNumberVisibility is called.
     */
    private int mNumberVisibility = View.VISIBLE;

    public PlayersExpandableListAdapter(Context context, ArrayList<PlayersGroup> groups) {
        mGroups = groups;

        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Applies to every child row bound from now on.
     */
    public void setNumberVisibility(int visibility) {
        mNumberVisibility = visibility;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mGroups.get(groupPosition).getPlayers().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child and group reports id 0, and hasStableIds returns false, so the list view is
        // not told to rely on these ids.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        PlayerHolder holder = null;

        // A null convertView means no recycled row is available, so one is inflated and its three
        // TextViews are cached in a PlayerHolder tag; otherwise the tag from the earlier inflation
        // is reused.
        if (convertView == null) {
            // Passing parent with false takes layout params from the parent without attaching the
            // row, because the list view adds the row itself.
            convertView = mInflater.inflate(R.layout.all_blacks_child_item, parent, false);

            holder = new PlayerHolder();

            holder.Number = (TextView) convertView.findViewById(R.id.all_blacks_child_item_number);
            holder.Name = (TextView) convertView.findViewById(R.id.all_blacks_child_item_name);
            holder.Position = (TextView) convertView.findViewById(R.id.all_blacks_child_item_position);

            convertView.setTag(holder);
        } else {
            holder = (PlayerHolder) convertView.getTag();
        }

        Player player = (Player) getChild(groupPosition, childPosition);

        holder.Number.setText(player.Number);
        // Set on every bind, not only at inflation, because a recycled row keeps whatever
        // visibility it was last given.
        holder.Number.setVisibility(mNumberVisibility);
        holder.Name.setText(player.Name);
        holder.Position.setText(player.Position);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mGroups.get(groupPosition).getPlayers().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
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
            // The tag here is the title TextView itself, since it is the only view the group row
            // updates.
            convertView = mInflater.inflate(R.layout.all_blacks_group_item, null);

            titleView = (TextView) convertView.findViewById(R.id.all_blacks_group_title);

            convertView.setTag(titleView);
        } else {
            titleView = (TextView) convertView.getTag();
        }

        PlayersGroup group = (PlayersGroup) getGroup(groupPosition);
        titleView.setText(group.getName());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class PlayerHolder {
        public TextView Number;
        public TextView Name;
        public TextView Position;
    }
}
