/*
 * A named group of players: the list starts empty, addPlayer appends in call order, and getPlayers
 * returns the live list itself.
 */
package com.app.allblacks.data;

import java.util.ArrayList;

public class PlayersGroup {

	private String mName;
	private ArrayList<Player> mPlayers = new ArrayList<Player>();

	public PlayersGroup(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public void addPlayer(Player player) {
		mPlayers.add(player);
	}

	public ArrayList<Player> getPlayers() {
		return mPlayers;
	}
}
