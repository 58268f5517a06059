/*
 * Parses a playlist response in which each entry of data.items wraps its video under a "video"
 * key, unwrapping it before calling the inherited parseVideo. A JSONException stops the loop, and
 * videos already added stay in the list.
 */
package com.app.allblacks.json;

import com.app.allblacks.data.VideoList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PlaylistJsonParser extends VideoJsonParser {
  public PlaylistJsonParser(VideoList videoList) {
    super(videoList);
  }

  @Override
  public void parse(String jsonString) {
    try {
      JSONTokener tokener = new JSONTokener(jsonString);
      JSONObject json = (JSONObject)tokener.nextValue();
      json = json.getJSONObject(Json.Names.DATA);
      JSONArray videoList = json.getJSONArray(Json.Names.ITEMS);

      for(int i = 0; i < videoList.length(); i++) {
        JSONObject videoJson = videoList.getJSONObject(i);
        videoJson = videoJson.getJSONObject(Json.Names.VIDEO);
        parseVideo(videoJson);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
