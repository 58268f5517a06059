/*
 * Plain holder for one commentary entry: a time label and its description text.
 */
package com.app.allblacks.data;

public class Commentary {

	public String Time;
	public String Desc;
}
