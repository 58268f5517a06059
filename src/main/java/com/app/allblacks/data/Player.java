/*
 * Holds one squad member's profile as read from the players feed, with an id taken from a static
 * counter that starts at 1. The birth date is stored as a Date parsed from yyyy-MM-dd text and
 * handed back as display text such as 3 Feb 1990. removeNulls swaps nulls for empty strings in
 * twelve of the text fields before display.
 */
package com.app.allblacks.data;

import com.app.allblacks.helpers.StringHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Player {

	public String Group;
	public String Name;
	public String Position;
	public String Number;
	public String Description;
	private Date mBorn;
	public String TestDebut;
	public String TestCaps;
	public String TestPoints;
	public String ProvincialTeam;
	public String ProvincialDebut;
	public String ProvincialCaps;
	public String ProvincialPoints;
	public String Physical;
	public String Super14Team;
	public String Super14Debut;
	public String Super14Caps;
	public String Super14Points;
	public String UrlImage;
	public int Id;
	/**
	 * Defaults to false; PlayersList.getGroups(true) keeps only players that have this flag set.
	 */
	public boolean CurrentTeam = false;
	private static int sIdCounter = 0;
	/**
	 * The parse format uses the default locale, while the display format is pinned to Locale.US so
	 * that month names always come out in English.
	 */
	private static SimpleDateFormat sBornParseFormat = new SimpleDateFormat("yyyy-MM-dd");
	private static SimpleDateFormat sBornGetFormat = new SimpleDateFormat("d MMM yyyy", Locale.US);

	public Player() {
		Id = ++sIdCounter;
	}
	
	/**
	 * The provincial and Super14 debut, caps and points fields are not covered here and can stay
	 * null.
	 */
	public void removeNulls() {
		Group = setEmptyIfNull(Group);
		Name = setEmptyIfNull(Name);
		Position = setEmptyIfNull(Position);
		Number = setEmptyIfNull(Number);
		Description = setEmptyIfNull(Description);
		TestDebut = setEmptyIfNull(TestDebut);
		TestCaps = setEmptyIfNull(TestCaps);
		TestPoints = setEmptyIfNull(TestPoints);
		ProvincialTeam = setEmptyIfNull(ProvincialTeam);
		Physical = setEmptyIfNull(Physical);
		Super14Team = setEmptyIfNull(Super14Team);
		UrlImage = setEmptyIfNull(UrlImage);					
	}
	
	private String setEmptyIfNull(String str) {
		return StringHelper.setEmptyIfNull(str);
	}


	/**
	 * Text that does not match yyyy-MM-dd leaves mBorn unchanged, so getBorn keeps returning the
	 * earlier value or an empty string.
	 */
	public void setBorn(String bornStr) {
		try {
			mBorn = sBornParseFormat.parse(bornStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public String getBorn() {
		if (mBorn == null){
			return "";
		}
		// A birth date parsed from 1990-02-03 prints as 3 Feb 1990.
		return sBornGetFormat.format(mBorn);
	}

}
