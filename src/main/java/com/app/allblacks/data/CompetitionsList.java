/*
 * Central store of competitions, built from the schedule, match-detail, live-score and standings
 * feeds. MatchesXmlHandler and StandingsXmlHandler are created once and handed this object, so
 * parsing can add entries to mCompetitions or look them up. loadMatches rebuilds the competitions
 * from the schedule and detail feeds only while mNeedLoadMatches is set, and then refreshes live
 * scores on every call. loadStandings parses standings only while mNeedLoadStandings is set and
 * then orders each table. The remaining methods walk the competitions to answer live-scoring and
 * team questions.
 */
package com.app.allblacks.data;

import android.content.Context;
import android.util.SparseArray;

import com.app.allblacks.helpers.FileLoader;
import com.app.allblacks.xml.MatchesXmlHandler;
import com.app.allblacks.xml.StandingsXmlHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class CompetitionsList {

	public static final String MATCH_ID = "com.app.allblacks.MATCH_ID";
	/**
	 * Public because CommentaryList parses this same feed for its commentary entries.
	 */
	public static final String URL_LIVE_SCORES = "http://score.team.example/023RugbyUnionLiveScoresFeed.xml";
	private static final String sUrlSchedule = "http://score.team.example/023RugbyUnionScheduleFeed.xml";
	private static final String sUrlMatchDetail = "http://score.team.example/023RugbyUnionMatchDetailFeed.xml";
	private static final String sUrlStandings = "http://score.team.example/023RugbyUnionStandingsFeed.xml";

	/**
	 * Starts true so that the first loadMatches reads the full schedule; loadMatches sets it to
	 * false, and only setNeedLoadMatches sets it back.
	 */
	private boolean mNeedLoadMatches = true;
	private SparseArray<Competition> mCompetitions = new SparseArray<Competition>();

	private MatchesXmlHandler mMatchesXmlHandler;
	private StandingsXmlHandler mStandingsXmlHandler;
	/**
	 * Nothing in this class clears this flag, so loadStandings re-reads standings on every call
	 * until a caller passes false to setNeedLoadStandings.
	 */
	private boolean mNeedLoadStandings;

	public CompetitionsList() {
		mMatchesXmlHandler = new MatchesXmlHandler(this);
		mStandingsXmlHandler = new StandingsXmlHandler(this);
		mNeedLoadStandings = true;
	}

	public Competition getCompetition(int id) {
		return mCompetitions.get(id);
	}

	public void addCompetition(Competition competition) {
		mCompetitions.append(competition.getId(), competition);
	}

	public boolean needLoadMatches() {
		return mNeedLoadMatches;
	}

	public boolean needLoadStandings() {
		return mNeedLoadStandings;
	}

	public void setNeedLoadMatches(boolean value) {
		mNeedLoadMatches = value;
	}

	public void setNeedLoadStandings(boolean value) {
		mNeedLoadStandings = value;
	}

	public void loadStandings(Context context) {

		if (needLoadStandings()) {
			File file = FileLoader.open(sUrlStandings, context);
			readStandings(file);
			// Sorting must follow the parse because rows are appended in the order the feed lists
			// them.
			sortStandings();
		}
	}

	private void sortStandings() {
		int index = 0;
		while (index < mCompetitions.size()) {
			Competition competition = mCompetitions.valueAt(index);
			competition.sortStandings();
			index++;
		}
	}

	private void readStandings(File file) {
		try {
			/* Get a SAXParser from the SAXParserFactory. */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();

			sp.parse(file, mStandingsXmlHandler);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void loadMatches(Context context) {

		if (needLoadMatches()) {
			// Drops competitions from a previous load so that the schedule parse rebuilds the set
			// from scratch.
			mCompetitions.clear();
			// The schedule and detail feeds go through the same handler with live-score parsing
			// switched off, and both are parsed into the same competitions.
			mMatchesXmlHandler.setParseLiveScore(false);
			File file = FileLoader.open(sUrlSchedule, context);
			readMatches(file);

			file = FileLoader.open(sUrlMatchDetail, context);
			readMatches(file);

			// Cleared once both parses have been attempted, whatever their outcome, because
			// readMatches prints errors instead of throwing them.
			mNeedLoadMatches = false;
		}

		// Runs on every call, including calls that skipped the schedule reload.
		updateLiveMatches(context);
	}

	public void updateLiveMatches(Context context) {

		// Demotes every Live match to Copmplete first, so after the parse the only Live statuses
		// are those written while reading the live feed.
		resetLiveStatusForAllMatches();
		// Switches the shared handler into live-score mode; loadMatches switches it back before
		// the next schedule parse.
		mMatchesXmlHandler.setParseLiveScore(true);
		File file = FileLoader.open(URL_LIVE_SCORES, context);
		readMatches(file);
	}

	private void resetLiveStatusForAllMatches() {
		int index = 0;
		while (index < mCompetitions.size()) {
			Competition competition = mCompetitions.valueAt(index);
			SparseArray<Match> matches = competition.getMatches();
			int i = 0;
			while (i < matches.size()) {
				Match match = matches.valueAt(i);
				if (match.Status == Match.MatchStatus.Live) {
					match.Status = Match.MatchStatus.Copmplete;
				}
				i++;
			}
			index++;
		}
	}

	private void readMatches(File file) {
		try {
			/* Get a SAXParser from the SAXParserFactory. */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();

			sp.parse(file, mMatchesXmlHandler);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both checks are made per competition but not per match: a competition with an upcoming match
	 * flagged by isAllBlack and a different match that is live still returns true.
	 */
	public boolean isLiveScoringAllBlack() {
		int index = 0;
		while (index < mCompetitions.size()) {
			Competition c = mCompetitions.valueAt(index);
			if (c.containsAllBlacks() && c.containsLiveScoring()) {
				return true;
			}
			index++;
		}
		return false;
	}

	public boolean isLiveScoringSuperRugby() {
		int index = 0;
		while (index < mCompetitions.size()) {
			Competition c = mCompetitions.valueAt(index);
			if (c.isSuperRugby() && c.containsLiveScoring()) {
				return true;
			}
			index++;
		}
		return false;
	}
	
	/**
	 * Results come in ascending competition id, which is the order in which SparseArray.valueAt
	 * walks its entries.
	 */
	public ArrayList<Competition> getAllBlacksCompetitions() {
		ArrayList<Competition> result = new ArrayList<Competition>();
		int index = 0;
		while (index < mCompetitions.size()) {
			Competition c = mCompetitions.valueAt(index);
			if (c.containsAllBlacks()) {
				result.add(c);
			}
			index++;
		}
		return result;		
	}

	public ArrayList<Competition> getSuperRugbyCompetitions() {
		ArrayList<Competition> result = new ArrayList<Competition>();
		int index = 0;
		while (index < mCompetitions.size()) {
			Competition c = mCompetitions.valueAt(index);
			if (c.isSuperRugby()) {
				result.add(c);
			}
			index++;
		}
		return result;		
	}
	
	/**
	 * Competitions are searched in ascending id order, and the first one holding the match id
	 * wins; null means no competition has it.
	 */
	public Match getMatch(int id) {
		Match result = null;
		int index = 0;
		while (index < mCompetitions.size()) {
			Competition c = mCompetitions.valueAt(index);
			result = c.getMatch(id);
			if (result != null) {
				break;
			}
			index++;
		}
		return result;
	}
}
