/*
 * Holds a list of videos that is refilled on each load from two JSON feeds. After clear(), the
 * single-video search result is parsed first and the playlist second, and each parser is handed
 * this list itself. Each file is fetched through FileLoader and read fully into a string before it
 * is parsed.
 */
package com.app.allblacks.data;

import android.content.Context;

import com.app.allblacks.helpers.FileLoader;
import com.app.allblacks.json.PlaylistJsonParser;
import com.app.allblacks.json.VideoJsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class VideoList extends ArrayList<Video> {

	private static final long serialVersionUID = -3090222555580811259L;
	private static final String sUrlYouTubePlaylist = "http://gdata.youtube.com/feeds/api/playlists/D1FA4687572EDB23?v=2&alt=jsonc";
	private static final String sUrlYouTubeHaka = "http://gdata.youtube.com/feeds/api/videos?v=2&alt=jsonc&q=Y5san-WG86o";

	public VideoList() {
	}

	public void load(Context context) {

		// Each load starts from an empty list.
		clear();
		
		File file = FileLoader.open(sUrlYouTubeHaka, context);
		loadSingleVideo(file);

		file = FileLoader.open(sUrlYouTubePlaylist, context);
		loadPlaylist(file);
	}

	/**
	 * Only IOException is caught here; anything else thrown while parsing propagates to the caller
	 * of load.
	 */
	private void loadSingleVideo(File file) {
		try {
			VideoJsonParser videoJsonParser = new VideoJsonParser(this);
			videoJsonParser.parse(readTextFile(file));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void loadPlaylist(File file) {
		try {
			PlaylistJsonParser playlistJsonParser = new PlaylistJsonParser(this);
			playlistJsonParser.parse(readTextFile(file));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Read the text file */
	public static String readTextFile(File inputFile) throws IOException {
		// Reads in 1024-character chunks until read returns -1; FileReader decodes the file with
		// the platform's default charset.
		StringBuffer outputBuffer = new StringBuffer(1024);
		char[] chars = new char[1024];
		int numRead;

		BufferedReader infile = new BufferedReader(new FileReader(inputFile));
		while ((numRead = infile.read(chars)) > -1) {
			outputBuffer.append(String.valueOf(chars, 0, numRead));
		}
		infile.close();
		return outputBuffer.toString();
	}

}
