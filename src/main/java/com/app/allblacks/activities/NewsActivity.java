/*
 * Lists news articles from the application's shared ArticlesList and opens one in ArticleActivity
 * when it is tapped. onCreate builds the list from what the shared list already holds, then starts
 * LoadNews. LoadNews fetches in the background only when online, and afterwards updates the list
 * and refreshes the adapter. The progress bar is visible while the task runs and hidden when it
 * ends or is cancelled.
 */
package com.app.allblacks.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.app.allblacks.AllBlacksApplication;
import com.app.allblacks.R;
import com.app.allblacks.adapters.ArticlesAdapter;
import com.app.allblacks.data.Article;
import com.app.allblacks.data.ArticlesList;
import com.app.allblacks.helpers.LoadTask;

public class NewsActivity extends MenuActivity {
    public final static String ARTICLE_ID = "com.app.allblacks.ARTICLE_ID";

    private ListView mListView;
    private ArticlesAdapter mAdapter;
    private ArticlesList mArticles;
    private ProgressBar mProgressBar;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news);
        AllBlacksApplication application = (AllBlacksApplication) getApplication();
        mArticles = application.News;
        initProgressBar();
        initList();

        // Runs after initProgressBar and initList, because the task's callbacks use mProgressBar
        // and mAdapter.
        new LoadNews(this).execute();
    }

    private void initProgressBar() {
        mProgressBar = (ProgressBar) findViewById(R.id.news_progress_bar);
    }

    private void initList() {
        // update runs before the adapter is built, so the adapter starts from the list's current
        // content instead of waiting for the load.
        mArticles.update();
        mAdapter = new ArticlesAdapter(this, mArticles.getArticles());
        mListView = (ListView) findViewById(R.id.news_list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);
    }

    private class LoadNews extends LoadTask {
        public LoadNews(Context context) {
            super(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // When offline nothing is fetched, but onPostExecute still runs and hides the progress
            // bar.
            super.doInBackground(params);
            if (isOnline()) {
                mArticles.load(NewsActivity.this);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mArticles.update();
            mAdapter.notifyDataSetChanged();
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

    /**
     * Field initializers run before onCreate, so this listener already exists when initList
     * attaches it.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Article article = (Article) mAdapter.getItem(position);

            Intent intent = new Intent(view.getContext(), ArticleActivity.class);
            // ArticleActivity receives only the article's Id under ARTICLE_ID, not the article
            // itself.
            intent.putExtra(ARTICLE_ID, article.Id);
            startActivity(intent);
        }
    };
}
