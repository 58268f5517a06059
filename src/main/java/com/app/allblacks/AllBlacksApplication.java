/*
 * Holds shared news, player and competition lists, and on startup trims the app's cache directory
 * by deleting its oldest top-level entries until the recursively measured size drops below one
 * megabyte.
 */
package com.app.allblacks;

import android.app.Application;

import com.app.allblacks.data.ArticlesList;
import com.app.allblacks.data.CompetitionsList;
import com.app.allblacks.data.PlayersList;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AllBlacksApplication extends Application {
	private static int sMaxCacheLength = 1024 * 1024;

	public ArticlesList News = new ArticlesList();
	public PlayersList Players = new PlayersList();
	public CompetitionsList CompetitionsList = new CompetitionsList();

	@Override
	public void onCreate() {
		super.onCreate();

		clearCache();
	}

	/**
	 * Sums sizes recursively, so files in nested folders count toward the total.
	 */
	private long getDirLength(File dir) {
		long length = 0;
		for(File file : dir.listFiles()) {
			if(file.isDirectory()) {
				length += getDirLength(file);
			} else {
				length += file.length();
			}
		}

		return length;
	}

	// Deletes the oldest cache files until the cache is below the size limit
	private void clearCache() {
		File cacheDir = getCacheDir();
		long cacheLength = getDirLength(cacheDir);

		if(cacheLength >= sMaxCacheLength) {
			ArrayList<File> files = new ArrayList<File>();

			for(File f : cacheDir.listFiles()) {
				files.add(f);
			}

			Comparator<File> comparator = new Comparator<File>() {
				@Override
				public int compare(File object1, File object2) {
					// Sorts ascending by modification time, so index 0 is the oldest entry.
					return object1.lastModified() < object2.lastModified() ? -1 : object1.lastModified() > object2.lastModified() ?
						1 : 0;
				}
			};
			Collections.sort(files, comparator);

			for(int i = 0; i < files.size(); i++) {
				File currentFile = files.get(i);
				long currentFileLength = currentFile.length();

				// Only a successful delete lowers the running total.
				if(currentFile.delete()) {
					cacheLength -= currentFileLength;
				}

				// Checked after each delete: 1,100,000 bytes minus a 100,000-byte file leaves
				// 1,000,000, under the 1,048,576 limit, so deletion stops.
				if(cacheLength < sMaxCacheLength) {
					break;
				}
			}
		}
	}

}
