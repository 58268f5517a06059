/*
 * Fills a shared CompetitionsList with standings from the element callbacks of the XmlHandler
 * base. A Competition tag selects or creates the competition and empties its standings table. Each
 * Position tag then appends a new row to that table, and a Team tag inside a position attaches a
 * team whose name comes from the element's text at its end tag. mCompetition and mPosition carry
 * this context from one callback to the next, so positions are read only after a competition and
 * teams only after a position.
 */
package com.app.allblacks.xml;

import com.app.allblacks.data.Competition;
import com.app.allblacks.data.CompetitionsList;
import com.app.allblacks.data.Position;
import com.app.allblacks.data.Team;
import com.app.allblacks.helpers.StringHelper;

import org.xml.sax.Attributes;

public class StandingsXmlHandler extends XmlHandler
{
	@Override
	void endElement(String element, String chars)
	{
		// Only the team name is taken from text content; every other end tag is ignored.
		if (element.equalsIgnoreCase(Xml.Tags.TEAM))
		{
			mPosition.Team.Name = chars;
		}
	}
	
	@Override
	void startElement(String element, Attributes attributes)
	{
		if (element.equalsIgnoreCase(Xml.Tags.COMPETITION))
		{
			startElementCompetition(attributes);
		}
		else if (mCompetition != null)
		{
			if (element.equalsIgnoreCase(Xml.Tags.POSITION))
			{
				startElementPosition(attributes);
			}
			else if (mPosition != null && element.equalsIgnoreCase(Xml.Tags.TEAM))
			{
				startElementTeam(attributes);
			}
		}
	}
	
	private CompetitionsList mCompetitionsList;
	private Competition mCompetition;
	private Position mPosition;

	public StandingsXmlHandler(CompetitionsList competitionsList)
	{
		super();
		
		mCompetitionsList = competitionsList;
	}
	
	private void startElementTeam(Attributes attributes)
	{
		mPosition.Team = new Team();
		
		mPosition.Team.Id = StringHelper.convertToInt(attributes.getValue(Xml.Attributes.ID));
		mPosition.Team.AlternateId = StringHelper.convertToInt(attributes.getValue(Xml.Attributes.ALTERNATE_ID));
	}
	
	private void startElementPosition(Attributes attributes)
	{
		mPosition = new Position();
		
		mPosition.Sequence = StringHelper.convertToInt(attributes.getValue(Xml.Attributes.SEQ));
		mPosition.Points = attributes.getValue(Xml.Attributes.COMPETITION_POINTS);
		mPosition.Played = attributes.getValue(Xml.Attributes.PLAYED);
		mPosition.Won = attributes.getValue(Xml.Attributes.WON);
		mPosition.Drawn = attributes.getValue(Xml.Attributes.DRAWN);
		mPosition.Lost = attributes.getValue(Xml.Attributes.LOST);
		
		// The position is added before its Team child arrives, so the team is set on mPosition
		// afterwards.
		mCompetition.addPosition(mPosition);
	}
	
	private void startElementCompetition(Attributes attributes)
	{
		int id = StringHelper.convertToInt(attributes.getValue(Xml.Attributes.ID));

		mCompetition = mCompetitionsList.getCompetition(id);

		if (mCompetition == null)
		{
			mCompetition = new Competition(id);
			mCompetition.setName(attributes.getValue(Xml.Attributes.NAME));
			mCompetitionsList.addCompetition(mCompetition);
		}

		// Clearing happens for found and new competitions alike, so parsing a feed again replaces
		// the rows instead of appending to them.
		mCompetition.getStandingsTable().clear();
	}
}
