/*
 * Holds, as string constants grouped into Tags and Attributes, the element and attribute names
 * that the XML handlers match against.
 */
package com.app.allblacks.xml;

public class Xml
{
	/**
	 * The handlers compare tags with equalsIgnoreCase, so the mixed case here does not
	 * affect those matches.
	 */
	public static class Tags
	{
		public static final String NEWS = "news";

		public static final String ITEM = "item";
		public static final String TITLE = "title";
		public static final String CONTENT = "content";	
		public static final String DESCRIPTION = "description";
		public static final String AUTHOR = "author";
		public static final String CREDIT = "credit";
		public static final String IMAGE = "image";
		/**
		 * StandingsXmlHandler looks for position tags only while a competition is current, and
		 * reads one standings row from the attributes of each.
		 */
		public static final String POSITION = "position";
		public static final String VENUE = "Venue";
		public static final String SCORE_FLOW = "ScoreFlow";
		/**
		 * Matched at both start and end in StandingsXmlHandler: the start tag supplies the team's
		 * ids and the end tag's text supplies its name. Matching compares the whole name, so
		 * HomeTeam and AwayTeam never match this.
		 */
		public static final String TEAM = "Team";
		public static final String MATCH = "Match";
		public static final String PLAYERS = "players";
		public static final String PLAYER = "Player";
		public static final String NAME = "name";
		public static final String BORN = "born";
		public static final String MATCH_DATE = "MatchDate";
		public static final String SCORE = "Score";
		public static final String HOME_TEAM = "HomeTeam";
		public static final String AWAY_TEAM = "AwayTeam";
		public static final String HOME_TEAM_STAT = "HomeTeamStat";
		public static final String AWAY_TEAM_STAT = "AwayTeamStat";
		public static final String PROVINCIAL_TEAM = "provincialTeam";
		public static final String SUPER14_TEAM = "super14Team";
		public static final String PROVINCIAL_DEBUT = "provincialDebut";
		public static final String SUPER14_DEBUT = "super14Debut";
		public static final String TEST_DEBUT = "testDebut";
		public static final String PROVINCIAL_CAPS = "provincialCaps";
		public static final String PROVINCIAL_POINTS = "provincialPoints";
		public static final String SUPER14_CAPS = "super14Caps";
		public static final String SUPER14_POINTS = "super14Points";
		public static final String TEST_CAPS = "testCaps";
		public static final String TEST_POINTS = "testPoints";
		/**
		 * Starting this tag in StandingsXmlHandler selects the competition by id and clears its
		 * standings, so every later position belongs to it.
		 */
		public static final String COMPETITION = "Competition";
		public static final String PHYSICAL = "physical";
	}
	
	/**
	 * Unlike tags, these names are looked up with SAX Attributes.getValue, which matches names
	 * exactly, so their case must match the feed, and an absent attribute yields null. The class
	 * shares its simple name with org.xml.sax.Attributes; StandingsXmlHandler imports the SAX one
	 * and reaches this one as Xml.Attributes.
	 */
	public static class Attributes
	{
		/**
		 * Converted through StringHelper.convertToInt for competitions and teams; a competition's
		 * id is the key used to find it in the list.
		 */
		public static final String ID = "id";
		public static final String ALTERNATE_ID = "alternateId";
		public static final String CURRENT_TEAM = "currentTeam";
		public static final String CURRENT_JERSEY = "currentJersey";
		public static final String CURRENT_GAME = "currentGame";
		public static final String STATUS = "status";
		public static final String START_DATE_UTC = "startDateUTC";
		public static final String HOME_SCORE = "homeScore";
		public static final String AWAY_SCORE = "awayScore";
		public static final String POSSESSION = "possessionPct";
		public static final String HOME_TRIES = "homeTries";
		public static final String HOME_CONVERSIONS = "homeConversions";
		public static final String HOME_PENALTIES = "homePenalties";
		public static final String AWAY_TRIES = "awayTries";
		public static final String AWAY_CONVERSIONS = "awayConversions";
		public static final String AWAY_PENALTIES = "awayPenalties";
		public static final String SCRUM_WINS = "scrumWins";
		public static final String LINE_OUT_WINS = "lineOutWins";
		public static final String TURN_OVERS = "turnOvers";
		public static final String HANDLING_ERRORS = "handlingErrors";
		public static final String PENALTIES_CONCEDED = "penaltiesConceded";
		public static final String TACKLES = "tackles";
		public static final String MISSED_TACKLES = "missedTackles";
		public static final String GENERAL_PLAY_KICKS = "generalPlayKicks";
		public static final String PACK_WEIGHT = "packWeight";
		public static final String GROUP = "group";
		/**
		 * Converted to an int for Position.Sequence, while COMPETITION_POINTS, PLAYED, WON, DRAWN
		 * and LOST are stored as the raw strings that getValue returns.
		 */
		public static final String SEQ = "seq";
		public static final String PUBLISHED = "published";
		public static final String COMPETITION_POINTS = "competitionPoints";
		public static final String PLAYED = "played";
		public static final String WON = "won";
		public static final String DRAWN = "drawn";
		public static final String LOST = "lost";
		/**
		 * Same text as Tags.NAME but a separate constant; it is read only when a competition is
		 * first created, so an existing competition keeps its name.
		 */
		public static final String NAME = "name";
		public static final String TOTAL_RUCKS_AND_MAULS = "totalRucksAndMauls";
		public static final String LINE_BREAKS = "lineBreaks";
		public static final String LINE_OUT_NOT_STRAIGHT = "lineOutNotStraight";
	}
}
