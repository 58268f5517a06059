/*
 * Loads the players feed into a flat list and builds display groups from it on demand. load
 * fetches and parses only while mNeedLoad is set; a parse that finishes records the feed's
 * current-game text and clears the flag. getGroups walks the list in feed order and buckets
 * players by their Group text, optionally keeping only current-team players. getPlayer looks a
 * player up by its Player id.
 */
package com.app.allblacks.data;

import android.content.Context;

import com.app.allblacks.helpers.FileLoader;
import com.app.allblacks.xml.PlayersXmlHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class PlayersList {

	private ArrayList<Player> mPlayers = new ArrayList<Player>();
	/**
	 * Stays empty until a parse completes.
	 */
	private String mCurrentGame = "";

	private static final String sUrlPlayers = "http://www.team.example/xml/mobile/MobilePlayers.xml";
	private boolean mNeedLoad = true;

	public PlayersList() {
	}

	public boolean needLoad() {
		return mNeedLoad;
	}

	public void load(Context context) {
		if (needLoad()) {
			File file = FileLoader.open(sUrlPlayers, context);
			readPlayers(file);
		}
	}

	private void readPlayers(File file) {
		try {
			/* Get a SAXParser from the SAXParserFactory. */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();

			PlayersXmlHandler playersXmlHandler = new PlayersXmlHandler(mPlayers);
			sp.parse(file, playersXmlHandler);

			// Read only after parse returns, so a failed parse keeps the previous value.
			mCurrentGame = playersXmlHandler.getCurrentGame();
			// Only a file read to its end counts as loaded; after an error the next load tries again.
			mNeedLoad = false;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Groups appear in the order of their first player, and players keep list order within each
	 * group; for example, Forwards, Backs, forwards yields two groups, the first taking the
	 * spelling Forwards.
	 */
	public ArrayList<PlayersGroup> getGroups(boolean currentTeam) {

		ArrayList<PlayersGroup> groups = new ArrayList<PlayersGroup>();

		int i = 0;
		while (i < mPlayers.size()) {
			Player player = mPlayers.get(i);
			// With currentTeam false every player is kept; with true, only those whose CurrentTeam
			// flag is set are kept.
			if (!currentTeam || player.CurrentTeam) {
				addPlayerToGroups(groups, player);
			}
			i++;
		}

		return groups;
	}

	private void addPlayerToGroups(ArrayList<PlayersGroup> groups, Player player) {
		PlayersGroup foundGroup = null;
		int i = 0;

		// A linear search over the groups found so far keeps them in first-seen order.
		while (i < groups.size()) {
			PlayersGroup group = groups.get(i);
			if (group.getName().equalsIgnoreCase(player.Group)) {
				foundGroup = group;
				break;
			}
			i++;
		}

		if (foundGroup == null) {
			foundGroup = new PlayersGroup(player.Group);
			groups.add(foundGroup);
		}

		foundGroup.addPlayer(player);
	}

	/**
	 * A linear scan by Player.Id, which comes from the Player counter and is not a position in
	 * this list; returns null when no player matches.
	 */
	public Player getPlayer(int id) {
		int i = 0;
		while (i < mPlayers.size()) {
			if (mPlayers.get(i).Id == id) {
				return mPlayers.get(i);
			}
			i++;
		}
		return null;
	}

	public String getCurrentGame() {
		return mCurrentGame;
	}
}
