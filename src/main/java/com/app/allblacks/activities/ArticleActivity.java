/*
 * Reads an article id from the launching intent, looks the article up in the application's News,
 * and fills the layout's text views with its source, title, publishing date and content. The image
 * is fetched by a background task that shows the progress bar while it runs and hides it when it
 * ends. If no article matches the id, the layout keeps its defaults and no image task starts.
 */
package com.app.allblacks.activities;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.allblacks.AllBlacksApplication;
import com.app.allblacks.R;
import com.app.allblacks.data.Article;
import com.app.allblacks.helpers.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * This class implements article activity.
 * The Activity displays a news article with its source, title, publishing date, content and image. 
 * 
 * @see R.layout#article
 */
public class ArticleActivity extends MenuActivity {

	/**
	 * Both views are set only when the article is found, before the image task starts, because the
	 * task uses them.
	 */
	ImageView mImageView;
	ProgressBar mProgressBar;

	// //////////////////////////////////////////////////////////////////////////////////////////////////////
	// METHOD
	// //////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.article);

		initViews();
	}

	/**
	 * Sets activity views data of the article passed in the intent.
	 */
	private void initViews() {
		// A missing extra yields id 0, which goes to the lookup like any other id.
		int id = getIntent().getIntExtra(NewsActivity.ARTICLE_ID, 0);

		AllBlacksApplication application = (AllBlacksApplication) getApplication();
		Article article = application.News.getArticleById(id);

		if (article != null) {
			TextView article_source = (TextView) findViewById(R.id.article_source);
			article_source.setText("Source: " + article.Author);

			TextView article_title = (TextView) findViewById(R.id.article_title);
			article_title.setText(article.Title);

			TextView article_published = (TextView) findViewById(R.id.article_published);
			// The weekday and month names come out in English whatever the device locale, and the
			// year is not shown.
			SimpleDateFormat df = new SimpleDateFormat("EEEE, d MMMM",
					Locale.US);
			article_published.setText("Published: "
					+ df.format(article.getPublished()));

			TextView article_content = (TextView) findViewById(R.id.article_content);
			article_content.setText(article.Content);

			// These must be set before execute(), since onPreExecute runs during that call and
			// touches the progress bar.
			mImageView = (ImageView) findViewById(R.id.article_image);
			mProgressBar = (ProgressBar) findViewById(R.id.article_progress_bar);

			// Load image in the separate threaded task.
			new DownloadImageTask().execute(article.UrlImage);
		}
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////////
	// INNER CLASS
	// //////////////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * This class implements image loading task.
	 * Task is executed in the background. 
	 * 
	 */
	class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... url) {
			// Runs off the UI thread and uses only the first URL passed.
			return ImageLoader.load(url[0], ArticleActivity.this);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// A null bitmap leaves the layout's image in place, but the progress bar is hidden
			// either way.
			if (null != result) {
				mImageView.setImageBitmap(result);
			}
			mProgressBar.setVisibility(View.INVISIBLE);
		}

		@Override
		protected void onPreExecute() {
			mProgressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onCancelled() {
			// onPostExecute is not called after cancellation, so the bar is hidden here too.
			mProgressBar.setVisibility(View.INVISIBLE);
		}
	}
}
