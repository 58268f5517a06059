/*
 * Holds one news item: its text fields, a publish date, a flag saying whether that date falls on
 * the current calendar day, and a short weekday label for display. Each new instance takes the
 * next id from a static counter and starts out dated to the moment it was constructed.
 */
package com.app.allblacks.data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class Article {

	public String UrlImage;
	private Date mPublished;
	private boolean mToday;
	public String Title;
	public String Credit;
	public String Author;
	public String Content;
	public int Id;
	private static int sIdCounter = 0;
	private static DateFormat sDayFormat;

	public Article() {
		sDayFormat = new SimpleDateFormat("EEE");
		sDayFormat.setTimeZone(TimeZone.getDefault());
		setPublished(new GregorianCalendar().getTime());
		// Ids start at 1 and rise by one per instance, and ArticlesList keys its published
		// articles by this value.
		Id = ++sIdCounter;
	}

	@SuppressWarnings("deprecation")
	public void setPublished(Date date) {
		mPublished = date;

		// mToday is worked out once, here, by comparing day of month, year and month with the
		// clock at call time; it is not recomputed when the day later rolls over.
		mToday = false;
		Date today = new GregorianCalendar().getTime();
		if ((mPublished.getDate() == today.getDate()) && (mPublished.getYear() == today.getYear()) && (mPublished.getMonth() == today.getMonth())) {
			mToday = true;
		}
	}

	public Date getPublished() {
		return mPublished;
	}

	public boolean isToday() {
		return mToday;
	}

	/**
	 * Uses the pattern EEE in the default time zone, so a date on a Tuesday gives TUE in an
	 * English locale.
	 */
	public String getDay() {
		return sDayFormat.format(mPublished).toUpperCase();
	}
}
