/*
 * Holds one side in a match: its name, score, line-up names and match statistics kept as text,
 * plus two numeric ids that isAllBlack checks.
 */
package com.app.allblacks.data;

import java.util.ArrayList;

public class Team {

	public String Score;
	public String Name;
	public ArrayList<String> Players;
	public String Tries;
	public String Conversions;
	public String Penalties;
	public String Possession;
	public String LineBreaks;
	public String HandlingErrors;
	public String TurnOvers;
	public String LineOutWins;
	public String ScrumWins;
	public String PenaltiesConceded;
	public String MissedTackles;
	public String LineOutNotStraight;
	public String GeneralPlayKicks;
	public String TotalRucksAndMauls;
	public String PackWeight;
	public int Id;
	public int AlternateId;
	
	public Team() {
		Players = new ArrayList<String>();
	}
	
	public boolean isAllBlack() {
		// Either id alone is enough: the check passes when Id is 17 or AlternateId is 403.
		return Id == 17 || AlternateId == 403;
	}
}
