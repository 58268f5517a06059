/*
 * Key names that the video JSON parsers use to walk from the root data object to items, and inside
 * each video to its title, counts, thumbnail and player URLs.
 */
package com.app.allblacks.json;

public class Json {
  public class Names {
    public static final String SQ_DEFAULT = "sqDefault";
    public static final String DEFAULT = "default";
    public static final String VIEW_COUNT = "viewCount";
    public static final String RATING = "rating";
    public static final String DURATION = "duration";
    public static final String PLAYER = "player";
    public static final String THUMBNAIL = "thumbnail";
    public static final String VIDEO = "video";
    public static final String TITLE = "title";
    public static final String ITEMS = "items";
    public static final String DATA = "data";

  }
}
