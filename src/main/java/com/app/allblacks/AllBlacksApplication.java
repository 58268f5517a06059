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
	/**
	 * 1024 * 1024 = 1,048,576 bytes (1 MiB).
	 */
	private static int sMaxCacheLength = 1024 * 1024;

	public ArticlesList News = new ArticlesList();
	public PlayersList Players = new PlayersList();
	public CompetitionsList CompetitionsList = new CompetitionsList();

	@Override
	public void onCreate() {
		super.onCreate();

		// Trims the cache once per process start.
		clearCache();
	}

	private long getDirLength(File Dir) {
		long Length = 0;
		for(File file : Dir.listFiles()) {
			if(file.isDirectory()) {
				Length += getDirLength(file);
			} else {
				Length += file.length();
			}
		}

		return Length;
	}

	// Deletes the oldest cache files until the cache is below the size limit
	private void clearCache() {
		File CacheDir = getCacheDir();
		long CacheLength = getDirLength(CacheDir);

		if(CacheLength >= sMaxCacheLength) {
			ArrayList<File> Files = new ArrayList<File>();

			for(File f : CacheDir.listFiles()) {
				Files.add(f);
			}

			Comparator<File> Comparator = new Comparator<File>() {
				@Override
				public int compare(File object1, File object2) {
					// Compares instead of subtracting, since the difference of two long timestamps
					// cast to int could overflow and flip the oldest-first order.
					return object1.lastModified() < object2.lastModified() ? -1 : object1.lastModified() > object2.lastModified() ?
						1 : 0;
				}
			};
			Collections.sort(Files, Comparator);

			for(int i = 0; i < Files.size(); i++) {
				File CurrentFile = Files.get(i);
				long CurrentFileLength = CurrentFile.length();

				// Size is only subtracted when the delete succeeds, so a failed delete moves on to
				// the next-oldest file.
				if(CurrentFile.delete()) {
					CacheLength -= CurrentFileLength;
				}

				if(CacheLength < sMaxCacheLength) {
					break;
				}
			}
		}
	}

}
