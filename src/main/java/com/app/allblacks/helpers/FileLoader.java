/*
 * Keeps downloaded resources in the app's cache directory, one file per URL, named after the last
 * segment of the URL's path. openFromCache only works out that path. open also connects and copies
 * the response through downloadFile when the local size differs from the size the server reports.
 * isOnline reports whether a network is available. Errors are printed, not thrown: a malformed URL
 * gives null, and other I/O errors still return the computed File.
 */
package com.app.allblacks.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileLoader {
	public static File openFromCache(String url,Context context) {
		File result = null;

		try {
			URL urlSource = new URL(url);
			// getFile keeps the query, so a URL with path /a/photo.jpg and query s=1 maps to a
			// cache file named photo.jpg?s=1, and URLs that end in the same name share one file.
			result = new File(context.getCacheDir(),new File(urlSource.getFile()).getName());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static File open(String url,Context context) {
		File result = null;
		HttpURLConnection urlConnection = null;

		try {
			URL urlSource = new URL(url);
			result = new File(context.getCacheDir(),new File(urlSource.getFile()).getName());
			urlConnection = (HttpURLConnection) urlSource.openConnection();

			// download only when the cached copy differs in size
			if(result.length() != urlConnection.getContentLength()) {
				downloadFile(result,urlConnection.getInputStream());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			// Runs on both success and failure, so the connection is released after the copy has
			// finished reading the stream.
			if(urlConnection!=null)
				urlConnection.disconnect();
		}

		return result;
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) 
			return true;

		return false;
	}

	/**
	 * Copies the stream in 256-byte chunks until read returns 0 or -1; opening the
	 * FileOutputStream truncates any existing cached copy first.
	 */
	private static void downloadFile(File dest, InputStream input) {
		try {
			dest.createNewFile();
			FileOutputStream output = new FileOutputStream(dest);
			byte data[] = new byte[256];
			int count;
			while ((count = input.read(data)) > 0){
				output.write(data, 0, count);
			}

			output.flush();
			output.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
