/*
 * Collects the events of a single match, chosen through setMatchId before parsing, into the
 * supplied list. Each finished Event is inserted at index 0, so the list ends up in reverse
 * document order. Tags outside the matching Match are ignored.
 */
package com.app.allblacks.xml;

import com.app.allblacks.data.Commentary;
import com.app.allblacks.helpers.StringHelper;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class CommentariesXmlHandler extends XmlHandler{
	private static final String sTagMatch = "Match";
	private static final String sTagEvent = "Event";
	private static final String sTagEventTime = "EventTime";
	private static final String sTagEventDesc = "EventDesc";
	private static final String sAttrId = "id";

	private ArrayList<Commentary> mCommentaries;
	/**
	 * Defaults to 0, the same value convertToInt returns for a missing or non-numeric id
	 * attribute.
	 */
	private int mMatchId;
	private boolean mMatchFound;
	private Commentary mCommentary;

	public CommentariesXmlHandler(ArrayList<Commentary> commentaries) {
		mCommentaries = commentaries;
	}

	@Override
	void startElement(String name, Attributes attrs) {
		if(name.equalsIgnoreCase(sTagMatch)) {
			int id = StringHelper.convertToInt(attrs.getValue(sAttrId));
			// A matching id clears the list, so a repeated Match with the same id replaces the
			// earlier events; any other Match switches collection off.
			if(mMatchId == id) {
				mMatchFound = true;
				mCommentaries.clear();
			}
			else {
				mMatchFound = false;
			}
		}
		else if(mMatchFound && name.equalsIgnoreCase(sTagEvent)) {
			mCommentary = new Commentary();
		}
	}

	@Override
	void endElement(String name, String value) {
		if(mMatchFound) {
			if(name.equalsIgnoreCase(sTagEvent)) {
				mCommentaries.add(0, mCommentary);
			}
			else if(name.equalsIgnoreCase(sTagEventTime)) {
				mCommentary.Time = value;
			}
			else if(name.equalsIgnoreCase(sTagEventDesc)) {
				mCommentary.Desc = value;
			}
		}
	}

	public void setMatchId(int id) {
		mMatchId = id;
	}

}
