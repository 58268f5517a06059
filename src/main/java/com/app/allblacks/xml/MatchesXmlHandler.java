/*
 * Merges a matches XML feed into an existing CompetitionsList. Each Competition and Match element
 * is looked up by id and created only when absent, so repeated parses update the same objects. The
 * current competition, match and stat team are kept as state across callbacks. Start tags read
 * ids, dates, scores and team statistics from attributes, and end tags copy text into the venue,
 * team names, score and player lists. setParseLiveScore must be called before parsing to force
 * matches to Live.
 */
package com.app.allblacks.xml;

import android.text.TextUtils;

import com.app.allblacks.data.Competition;
import com.app.allblacks.data.CompetitionsList;
import com.app.allblacks.data.Match;
import com.app.allblacks.data.Team;
import com.app.allblacks.helpers.StringHelper;

import org.xml.sax.Attributes;

public class MatchesXmlHandler extends XmlHandler {
  private CompetitionsList mCompetitionsList;
  private Competition mCompetition;
  private Match mMatch;
  private Team mTeam;
  private boolean mParseLiveScore;

  public MatchesXmlHandler(CompetitionsList competitionsList) {
    mCompetitionsList = competitionsList;
  }

  @Override
  void endElement(String name,String value) {
    // End tags are ignored until the first Match start sets mMatch; it is not reset when a Match
    // closes, so later tags still apply to the last match.
    if(mMatch == null)
      return;

    if(name.equalsIgnoreCase("Venue")) {
      mMatch.Venue = value;
    }
    else if(name.equalsIgnoreCase("HomeTeam")) {
      mMatch.HomeTeam.Name = value;
    }
    else if(name.equalsIgnoreCase("AwayTeam")) {
      mMatch.AwayTeam.Name = value;
    }
    else if(isScoreLocalName(name)) {
      mMatch.Score = value;
    }
    else if( name.equalsIgnoreCase("AwayTeamStat") || name.equalsIgnoreCase("HomeTeamStat")) {
      // Clearing mTeam when a stat block closes means Player names are only recorded between a
      // HomeTeamStat or AwayTeamStat start and its end.
      mTeam = null;
    }
    else {
      if(mTeam != null) {
        if(name.equalsIgnoreCase("Player")) {
          mTeam.Players.add(value);
        }
      }
    }
  }

  @Override
  void startElement(String name,Attributes attrs) {
    // Competition and Match are tested before the null-match guard because they set up the current
    // objects that every other tag writes into.
    if(name.equalsIgnoreCase("Competition")) {
      startElementCompetition(attrs);
    }
    else if(name.equalsIgnoreCase("Match")) {
      startElementMatch(attrs);
    }
    else if(mMatch == null) {
      return;
    }
    else if(name.equalsIgnoreCase("MatchDate")) {
      String value = attrs.getValue("startDateUTC");
      mMatch.setStartDateUtc(value);
    }
    else if(name.equalsIgnoreCase("HomeTeam")) {
      // A missing or non-numeric attribute gives 0 through convertToInt.
      mMatch.HomeTeam.Id = StringHelper.convertToInt(attrs.getValue("id"));
      mMatch.HomeTeam.AlternateId = StringHelper.convertToInt(attrs.getValue("alternateId"));
    }
    else if(name.equalsIgnoreCase("AwayTeam")) {
      mMatch.AwayTeam.Id = StringHelper.convertToInt(attrs.getValue("id"));
      mMatch.AwayTeam.AlternateId = StringHelper.convertToInt(attrs.getValue("alternateId"));
    }
    else if(isScoreLocalName(name)) {
      startElementScore(attrs);
    }
    else if(name.equalsIgnoreCase("HomeTeamStat")) {
      startElementTeamStat(mMatch.HomeTeam, attrs);
      // Set after the attributes are read so that Player end tags inside this block add to the
      // home team.
      mTeam = mMatch.HomeTeam;
    }
    else if(name.equalsIgnoreCase("AwayTeamStat")) {
      startElementTeamStat(mMatch.AwayTeam, attrs);
      mTeam = mMatch.AwayTeam;
    }
  }

  // only the Score element directly inside Match holds the match score
  private boolean isScoreLocalName(String name) {
    return name.equalsIgnoreCase("Score") &&  getParentLocalName().equalsIgnoreCase("Match");
  }

  private void startElementTeamStat(Team team,Attributes attrs) {
    team.PenaltiesConceded = attrs.getValue("penaltiesConceded");
    team.ScrumWins = attrs.getValue("scrumWins");
    team.PackWeight = attrs.getValue("packWeight");
    team.TotalRucksAndMauls = attrs.getValue("totalRucksAndMauls");
    team.LineOutWins = attrs.getValue("lineOutWins");
    team.LineOutNotStraight = attrs.getValue("lineOutNotStraight");
    team.TurnOvers = attrs.getValue("turnOvers");
    team.MissedTackles = attrs.getValue("missedTackles");
    team.Possession = attrs.getValue("possessionPct");
    team.HandlingErrors = attrs.getValue("handlingErrors");
    team.GeneralPlayKicks = attrs.getValue("generalPlayKicks");
    team.LineBreaks = attrs.getValue("lineBreaks");
  }

  /**
   * Puts each comma-separated entry on its own line, e.g. "A,B" becomes A and B on two lines; null
   * or empty input is returned unchanged.
   */
  public String replaceCommaWithNewLine(String value) {
    if(TextUtils.isEmpty(value))
      return value;
    return value.replace(",", "\n");
  }

  /**
   * Fills both teams from the attributes of the match-level Score element; an absent attribute
   * leaves that field null.
   */
  private void startElementScore(Attributes attrs) {
    mMatch.HomeTeam.Score = attrs.getValue("homeScore");
    mMatch.AwayTeam.Score = attrs.getValue("awayScore");

    mMatch.HomeTeam.Tries = replaceCommaWithNewLine(attrs.getValue("homeTries"));
    mMatch.AwayTeam.Tries = replaceCommaWithNewLine(attrs.getValue("awayTries"));

    mMatch.HomeTeam.Conversions = replaceCommaWithNewLine(attrs.getValue("homeConversions"));
    mMatch.AwayTeam.Conversions = replaceCommaWithNewLine(attrs.getValue("awayConversions"));

    mMatch.HomeTeam.Penalties = replaceCommaWithNewLine(attrs.getValue("homePenalties"));
    mMatch.AwayTeam.Penalties = replaceCommaWithNewLine(attrs.getValue("awayPenalties"));
  }

  private void startElementMatch(Attributes attrs) {
    int id = StringHelper.convertToInt(attrs.getValue("id"));
    // Requires an earlier Competition start, since mCompetition is dereferenced here; reusing an
    // existing match lets a later feed update its fields in place.
    mMatch = mCompetition.getMatch(id);
    if(mMatch == null) {
      mMatch = new Match(id);
      mCompetition.addMatch(mMatch);
    }
    String value = attrs.getValue("status");
    // The status changes only when the attribute is present, so a feed without it keeps the
    // previous status.
    if(value != null)
      mMatch.Status = Match.MatchStatus.fromString(value);

    // Checked after the attribute, so in live-score mode Live overrides any status value in the
    // feed.
    if(isParseLiveScore()) {
      mMatch.Status = Match.MatchStatus.Live;
    }
  }

  private void startElementCompetition(Attributes attrs) {
    int id = StringHelper.convertToInt(attrs.getValue("id"));
    mCompetition = mCompetitionsList.getCompetition(id);
    if(mCompetition == null) {
      mCompetition = new Competition(id);
      mCompetitionsList.addCompetition(mCompetition);
    }
    String value = attrs.getValue("name");
    // The name is overwritten on every parse and becomes null if the attribute is absent.
    mCompetition.setName(value);
  }

  public void setParseLiveScore(boolean isLive) {
    mParseLiveScore = isLive;
  }

  public boolean isParseLiveScore() {
    return mParseLiveScore;
  }
}
