/*
 * Plain holder for one standings row; Sequence gives its place and is the value
 * Competition.sortStandings orders by.
 */
package com.app.allblacks.data;

public class Position {

	public Team Team;
	public String Won;
	public String Drawn;
	public String Lost;
	public String Played;
	public String Points;
	public int Sequence;
}
