/*
 * Reads commentary for one match out of the live-scores feed into a list held by this object. A
 * single CommentariesXmlHandler is built around that list and reused by every load. Each load sets
 * the match id on the handler before parsing, and getCommentaries returns the same list the
 * handler was given.
 */
package com.app.allblacks.data;

import android.content.Context;

import com.app.allblacks.helpers.FileLoader;
import com.app.allblacks.xml.CommentariesXmlHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class CommentaryList {

	private ArrayList<Commentary> mCommentaries = new ArrayList<Commentary>();
	/**
	 * The handler receives mCommentaries itself rather than a copy of it.
	 */
	private CommentariesXmlHandler mCommentariesXmlHandler = new CommentariesXmlHandler(mCommentaries);


	public void load(Context context, int matchId) {
		// Set before the parse so that the reused handler works with this match id rather than the
		// id from a previous load.
		mCommentariesXmlHandler.setMatchId(matchId);
		File file = FileLoader.open(CompetitionsList.URL_LIVE_SCORES, context);
		readCommentaries(file);
	}
	
	private void readCommentaries(File file) {
		try {
			/* Get a SAXParser from the SAXParserFactory. */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();

			// Errors are printed and not rethrown, so load returns normally even when the feed
			// could not be read.
			sp.parse(file, mCommentariesXmlHandler);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public ArrayList<Commentary> getCommentaries() {
		return mCommentaries;
	}
}
