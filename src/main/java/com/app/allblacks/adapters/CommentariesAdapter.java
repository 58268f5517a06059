/*
 * Feeds a list of commentary entries, each shown as a time and a description, from an ArrayList
 * the caller passes in by reference. Rows are recycled through a holder kept in the view tag, and
 * every row reports itself disabled, so none can be clicked or selected.
 */
package com.app.allblacks.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.allblacks.R;
import com.app.allblacks.data.Commentary;

import java.util.ArrayList;

public class CommentariesAdapter extends BaseAdapter {
	LayoutInflater mInflater;
    private ArrayList<Commentary> mCommentaries;

    public CommentariesAdapter(LayoutInflater inflater,
            ArrayList<Commentary> commentaries) {
        mInflater = inflater;
        mCommentaries = commentaries;
    }

    @Override
    public int getCount() {
        return mCommentaries.size();
    }

    @Override
    public Object getItem(int position) {
        return mCommentaries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row shares id 0, so ids cannot tell entries apart.
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for each position makes the whole list non-clickable.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentaryHolder holder = null;

        // New rows are inflated with parent for layout parameters but not attached to it; reused
        // rows bring back their holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.playing_now_item, parent,
                    false);

            holder = new CommentaryHolder();

            holder.Time = (TextView) convertView.findViewById(R.id.pni_time);
            holder.Desc = (TextView) convertView.findViewById(R.id.pni_desc);

            convertView.setTag(holder);
        } else {
            holder = (CommentaryHolder) convertView.getTag();
        }

        Commentary commentary = (Commentary) getItem(position);

        // Both fields are overwritten on every bind, so a recycled row never keeps another entry's
        // text.
        holder.Time.setText(commentary.Time);
        holder.Desc.setText(commentary.Desc);

        return convertView;
    }

    private class CommentaryHolder {
        public TextView Time;
        public TextView Desc;
    }
}
