/*
 * Represents one fixture: its two teams, venue, score text, status and UTC start time, plus
 * formatting of that time as a local day and a short time. The start time arrives either as a Date
 * or as a string in the form yyyy-MM-dd HH:mm:ss, which is read as UTC. getDay and getTime render
 * it in the device's default time zone. Status text from a feed is mapped by
 * MatchStatus.fromString.
 */
package com.app.allblacks.data;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Match {

	private int mId;

	public enum MatchStatus {
		Upcoming, Copmplete, Live;

		/**
		 * Only complete and upcoming are recognised, ignoring case; any other text, such as half
		 * time, maps to Live, and a null string throws NullPointerException.
		 */
		public static MatchStatus fromString(String statusStr) {

			if (statusStr.equalsIgnoreCase("complete"))
				return MatchStatus.Copmplete;
			if (statusStr.equalsIgnoreCase("upcoming"))
				return MatchStatus.Upcoming;
			return MatchStatus.Live;
		}
	}

	public MatchStatus Status;
	private Date mStartDateUtc;
	public String Venue;
	public Team HomeTeam;
	public Team AwayTeam;
	public String Score;

	private static SimpleDateFormat sFormatStartDate;
	private static DateFormat sDayFormat;
	private static DateFormat sTimeFormat;

	public Match(int id) {
		sFormatStartDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sFormatStartDate.setTimeZone(TimeZone.getTimeZone("UTC"));

		HomeTeam = new Team();
		AwayTeam = new Team();
		// The score stays 0-0 until a feed supplies one.
		Score = "0-0";
		sDayFormat = new SimpleDateFormat("dd MMM");
		sDayFormat.setTimeZone(TimeZone.getDefault());

		sTimeFormat = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT);
		sTimeFormat.setTimeZone(TimeZone.getDefault());

		mId = id;
	}

	public int getId() {
		return mId;
	}

	public boolean isAllBlacks() {
		return HomeTeam.isAllBlack() || AwayTeam.isAllBlack();
	}

	public void setStartDateUtc(Date dateUtc) {
		mStartDateUtc = dateUtc;
	}

	/**
	 * A string that does not fit the pattern leaves the previous start date in place, which is
	 * null if none was ever set.
	 */
	public void setStartDateUtc(String dateUtcStr) {
		try {
			mStartDateUtc = sFormatStartDate.parse(dateUtcStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public Date getStartDateUtc() {
		return mStartDateUtc;
	}

	public String getName() {
		// A null team name shows up as the text null on either side, for example Home v null.
		StringBuilder sb = new StringBuilder(String.valueOf(HomeTeam.Name));
		sb.append(" v ");
		sb.append(AwayTeam.Name);
		return sb.toString();
	}

	/**
	 * Returns an empty string until a start date is set; otherwise it gives text like 05 Mar in
	 * the default zone, so a 23:00 UTC start shows the next day east of UTC.
	 */
	public String getDay() {
		String strDay = "";
		if (mStartDateUtc != null) {
			strDay = sDayFormat.format(mStartDateUtc);
		}
		return strDay;
	}

	public String getTime() {
		String strTime = "";
		if (mStartDateUtc != null) {
			strTime = sTimeFormat.format(mStartDateUtc);
		}
		return strTime;
	}
}
