/*
 * Lists videos and starts a tapped one through the video's own startActivity. LoadVideoListTask
 * loads the list in the background, then fetches a thumbnail for each video that lacks one, and
 * finally notifies the adapter. The adapter wraps mVideoList itself, so the loaded entries appear
 * once it is notified.
 */
package com.app.allblacks.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.allblacks.R;
import com.app.allblacks.adapters.VideosAdapter;
import com.app.allblacks.data.Video;
import com.app.allblacks.data.VideoList;
import com.app.allblacks.helpers.ImageLoader;
import com.app.allblacks.helpers.LoadTaskWithDialog;

public class VideosActivity extends MenuActivity implements AdapterView.OnItemClickListener {
    VideosAdapter mAdapter;
    ListView mListView;
    VideoList mVideoList = new VideoList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video);
        initList();
        // The adapter is attached before the load starts, so the list shows whatever mVideoList
        // holds until the task finishes.
        new LoadVideoListTask(this).execute();
    }

    private void initList() {
        mAdapter = new VideosAdapter(getLayoutInflater(), mVideoList);
        mListView = (ListView) findViewById(R.id.video_list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Video video = (Video) mAdapter.getItem(position);
        video.startActivity(this);
    }

    private class LoadVideoListTask extends LoadTaskWithDialog {
        public LoadVideoListTask(Context context) {
            super(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            super.doInBackground(params);
            mVideoList.load(VideosActivity.this);

            // Thumbnails are fetched one after another on the background thread, and videos that
            // already have one are skipped.
            for (Video video : mVideoList) {
                if (video.ThumbnailImage == null) {
                    video.ThumbnailImage = ImageLoader.load(video.UrlThumbnailImage, VideosActivity.this);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mAdapter.notifyDataSetChanged();
            super.onPostExecute(result);
        }

        @Override
        public boolean needShowDialog() {
            return true;
        }
    }

}
