/*
 * An AsyncTask that checks connectivity on the background thread and, back on the UI thread, shows
 * an alert built from string resources when there is no network. Subclasses read the result
 * through isOnline() once doInBackground has run.
 */
package com.app.allblacks.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.app.allblacks.R;

/*
 * Task to check for internet connection
 */
public class LoadTask extends AsyncTask<Void, Void, Void> {
	private Context mContext;
	/**
	 * Written in doInBackground and read in onPostExecute; it stays false until the check has run.
	 */
	private boolean mIsOnline = false;

	public LoadTask(Context context) {
		mContext = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// check for internet connection                                                                                
		mIsOnline = FileLoader.isOnline(mContext);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// show error message
		if(!mIsOnline) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
			dialog.setTitle(R.string.msg_connection_title);
			dialog.setMessage(R.string.msg_connection_info);
			dialog.setPositiveButton(R.string.msg_connection_button, null);
			dialog.create().show();
		}
	}

	protected boolean isOnline() {
		return mIsOnline;
	}

	public Context getContext() {
		return mContext;
	}
}
