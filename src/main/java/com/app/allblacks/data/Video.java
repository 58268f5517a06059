/*
 * Describes one video for display and opens it through a view intent. Duration and view count are
 * turned into text at the moment they are set, so their getters return ready-made strings; both
 * start empty.
 */
package com.app.allblacks.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

public class Video {

	public String Title = "";
	public float Rating = 4.5f;
	public String UrlThumbnailImage = "";
	public String UrlYouTube = "";
	public Bitmap ThumbnailImage;
	private String mViewsCount = "";
	private String mDuration = "";

	public Video() {

	}

	/**
	 * Converts seconds to mm:ss with zero padding and no hours; for example, 125 gives 02:05 and
	 * 3725 gives 62:05.
	 */
	private String convertDuration(int duration) {

		int numberSeconds = duration % 60;
		int numberMinutes = duration / 60;

		String seconds = ((numberSeconds < 10) ? "0" : "") + numberSeconds;
		String minutes = ((numberMinutes < 10) ? "0" : "") + numberMinutes;
		return minutes + ":" + seconds;
	}

	public void setDuration(int duration) {
		mDuration = convertDuration(duration);
	}

	public String getDuration() {
		return mDuration;
	}

	public void setViewsCount(int viewsCount) {
		mViewsCount = "" + viewsCount + " views";
	}

	public String getViewsCount() {
		return mViewsCount;
	}

	public void startActivity(Context context) {
		// Does nothing when no URL is set; otherwise the URI goes to whichever app handles it.
		if (!TextUtils.isEmpty(UrlYouTube)) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(UrlYouTube));
			context.startActivity(i);
		}
	}
}
