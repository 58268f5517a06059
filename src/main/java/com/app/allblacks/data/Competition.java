/*
 * Groups the matches and standings table of one competition, identified by the id given at
 * construction. Matches are kept in a SparseArray keyed by match id, while standings rows are
 * appended in arrival order and then put in order by sortStandings. The contains and is checks
 * scan the matches or the name to report a match involving a team flagged by Team.isAllBlack, any
 * live match, or the Super Rugby name.
 */
package com.app.allblacks.data;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Competition {

	private int mId;
	private SparseArray<Match> mMatches = new SparseArray<Match>();
	private ArrayList<Position> mStandingsTable = new ArrayList<Position>();
	private String mName = "";

	public Competition(int id) {
		mId = id;
	}

	public Match getMatch(int id) {
		return mMatches.get(id);
	}

	public void addMatch(Match match) {
		// SparseArray.append falls back to put when the id is not larger than the last key, so a
		// repeated match id replaces the earlier match.
		mMatches.append(match.getId(), match);
	}

	public int getId() {
		return mId;
	}
	
	public void setName(String name) {
		mName = name;
		// Null is stored as an empty string so that isSuperRugby can call equalsIgnoreCase without
		// a null check.
		if (mName == null) {
			mName = "";
		}
	}
	
	public String getName() {
		return mName;
	}
	
	public boolean isSuperRugby() {
		// The comparison ignores case but must match the whole name: super rugby matches, while
		// Super Rugby 2024 does not.
		return mName.equalsIgnoreCase("Super Rugby");
	}

	public boolean containsAllBlacks() {
		int index = 0;
		while (index < mMatches.size()) {
			Match match = mMatches.valueAt(index);
			if (match.isAllBlacks()) {
				return true;
			}
			++index;
		}
		return false;
	}

	public boolean containsLiveScoring() {
		int index = 0;
		while (index < mMatches.size()) {
			Match match = mMatches.valueAt(index);
			if (match.Status == Match.MatchStatus.Live) {
				return true;
			}
			++index;
		}
		return false;
	}

	public SparseArray<Match> getMatches() {
		return mMatches;
	}

	public void addPosition(Position position) {
		mStandingsTable.add(position);
	}

	public ArrayList<Position> getStandingsTable() {
		return mStandingsTable;
	}

	/**
	 * Sorts ascending by Sequence, and rows with equal Sequence keep their relative order because
	 * Collections.sort is stable; for example, sequences 3, 1, 2 become 1, 2, 3.
	 */
	public void sortStandings() {
		Comparator<Position> comparator = new Comparator<Position>() {
			public int compare(Position object1, Position object2) {

				if (object1.Sequence < object2.Sequence) {
					return -1;
				} else if (object1.Sequence > object2.Sequence) {
					return 1;
				} else {
					return 0;
				}
			}
		};
		Collections.sort(mStandingsTable, comparator);
	}
}
