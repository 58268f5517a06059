/*
 * Fills a list of videos from a VideoList, inflating one row layout per new view and keeping the
 * thumbnail, title, rating bar, duration and view count views in a holder stored as the tag. Each
 * bind copies the video's bitmap, title, rating, and formatted duration and view count into that
 * holder. Every row is enabled, but all rows share id 0.
 */
package com.app.allblacks.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.allblacks.R;
import com.app.allblacks.data.Video;
import com.app.allblacks.data.VideoList;

public class VideosAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    private VideoList mVideoList;

    public VideosAdapter(LayoutInflater inflater, VideoList videoList) {
        mInflater = inflater;
        mVideoList = videoList;
    }

    @Override
    public int getCount() {
        return mVideoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions map directly to VideoList indices, so the list's order is the display order.
        return mVideoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row can be clicked, unlike the commentary list, which disables all of its rows.
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoHolder holder = null;

        // A null convertView means a new row is inflated with parent for layout parameters, not
        // attached, and its five views are looked up once; otherwise the holder comes from the
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.video_item, parent,
                    false);

            holder = new VideoHolder();

            holder.Thumbnail = (ImageView) convertView.findViewById(R.id.vi_thumbnail);
            holder.Title = (TextView) convertView.findViewById(R.id.vi_title);
            holder.RatingBar = (RatingBar) convertView
                    .findViewById(R.id.vi_rating);
            holder.Duration = (TextView) convertView
                    .findViewById(R.id.vi_duration);
            holder.ViewsCount = (TextView) convertView
                    .findViewById(R.id.vi_views_count);

            convertView.setTag(holder);
        } else {
            holder = (VideoHolder) convertView.getTag();
        }

        Video video = (Video) getItem(position);

        // Every view is rewritten on each bind, so a recycled row carries nothing over from the
        // video it showed before.
        holder.Thumbnail.setImageBitmap(video.ThumbnailImage);
        holder.Title.setText(video.Title);
        holder.RatingBar.setRating(video.Rating);
        holder.Duration.setText(video.getDuration());
        holder.ViewsCount.setText(video.getViewsCount());

        return convertView;
    }

    private class VideoHolder {
        public ImageView Thumbnail;
        public TextView Title;
        public RatingBar RatingBar;
        public TextView Duration;
        public TextView ViewsCount;
    }
}
