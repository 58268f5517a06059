/*
 * Adds a cancelable progress dialog to the connectivity task. onPreExecute shows it when the
 * subclass's needShowDialog() returns true. It is dismissed on cancellation, and on completion
 * after the parent's offline-alert step.
 */
package com.app.allblacks.helpers;

import android.app.ProgressDialog;
import android.content.Context;

import com.app.allblacks.R;

public abstract class LoadTaskWithDialog extends LoadTask {

	ProgressDialog mDialog;

	public LoadTaskWithDialog(Context context) {
		super(context);
		mDialog = new ProgressDialog(getContext());
		mDialog.setMessage(getContext().getString(R.string.loading_please_wait));
		mDialog.setCancelable(true);
	}

	@Override
	protected Void doInBackground(Void... params) {
		super.doInBackground(params);
		return null;
	}

	@Override
	protected void onCancelled() {
		dismissDialog(); 
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		dismissDialog(); 
	}

	private void dismissDialog() {
		mDialog.dismiss();
	}

	@Override
	protected  void onPreExecute() {
		if(needShowDialog())
			mDialog.show();
	}

	/**
	 * Consulted once, in onPreExecute, before the background work starts.
	 */
	public abstract boolean needShowDialog();
}
