/*
 * Supplies rows for a list of news articles held in a SparseArray, inflating one row layout per
 * new view and caching its four text views in a holder stored as the view's tag. Count, item and
 * id lookups each lock on the shared array, so code that fills the array can synchronize on the
 * same object. A row's item is the array value at that position and its id is the matching key.
 * Each row shows the title and content, plus either a today marker or the article's day, never
 * both.
 */
package com.app.allblacks.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.allblacks.R;
import com.app.allblacks.data.Article;

public class ArticlesAdapter extends BaseAdapter {
	/**
	 * Held by reference to the caller's array; its index order is the display order and its keys
	 * become row ids.
	 */
	SparseArray<Article> mArticles;
	private LayoutInflater mInflater;

	public ArticlesAdapter(Context context, SparseArray<Article> articles) {
		mArticles = articles;

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Locking on the array itself means a writer holding the same monitor finishes before the
		// size is read.
		synchronized (mArticles) {
			return mArticles.size();
		}
	}

	@Override
	public Object getItem(int position) {
		synchronized (mArticles) {
			return mArticles.valueAt(position);
		}
	}

	@Override
	public long getItemId(int position) {
		synchronized (mArticles) {
			// The key is returned, not the index, so position 0 of an array keyed {7, 12} gets id
			// 7.
			return mArticles.keyAt(position);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsItemHolder holder = null;

		// A null convertView means there is no row to reuse, so one is inflated and its views
		// looked up once; otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.news_list_item, parent,
					false);
			holder = new NewsItemHolder();
			holder.Day = (TextView) convertView
					.findViewById(R.id.news_list_item_day);
			holder.Today = (TextView) convertView
					.findViewById(R.id.news_list_item_today);
			holder.Title = (TextView) convertView
					.findViewById(R.id.news_list_item_title);
			holder.Content = (TextView) convertView
					.findViewById(R.id.news_list_item_content);
			convertView.setTag(holder);
		} else {
			holder = (NewsItemHolder) convertView.getTag();
		}

		Article article = (Article) getItem(position);
		// A null value leaves a reused row showing whatever it displayed last.
		if (article != null) {
			holder.Title.setText(article.Title);
			holder.Content.setText(article.Content);
			// Both branches set both markers because a recycled row may carry the other state;
			// INVISIBLE rather than GONE keeps the hidden view's space in the layout.
			if (article.isToday()) {
				holder.Today.setVisibility(View.VISIBLE);
				holder.Day.setVisibility(View.INVISIBLE);
			} else {
				holder.Day.setVisibility(View.VISIBLE);
				holder.Day.setText(article.getDay());
				holder.Today.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}

	class NewsItemHolder {
		public TextView Day;
		public TextView Today;
		public TextView Title;
		public TextView Content;
	}
}
