/*
 * Turns a JSON response into Video objects appended to the supplied VideoList. parse locates
 * data.items and passes each item to parseVideo, which reads strings through getValue and converts
 * numbers through StringHelper. A missing scalar field becomes "" or 0, while a missing thumbnail
 * or player object ends that video's parsing early.
 */
package com.app.allblacks.json;

import com.app.allblacks.data.Video;
import com.app.allblacks.data.VideoList;
import com.app.allblacks.helpers.StringHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VideoJsonParser {
  private VideoList mVideoList;

  public VideoJsonParser(VideoList videoList) {
    mVideoList = videoList;
  }

  public void parse(String jsonString) {
    try {
      JSONTokener tokener = new JSONTokener(jsonString);
      JSONObject json = (JSONObject)tokener.nextValue();
      json = json.getJSONObject(Json.Names.DATA);
      JSONArray videoList = json.getJSONArray(Json.Names.ITEMS);

      for(int i = 0; i < videoList.length(); i++) {
        JSONObject videoJson = videoList.getJSONObject(i);
        parseVideo(videoJson);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns "" instead of throwing when the key is absent, so one missing field does not abort the
   * rest of the video.
   */
  private String getValue(JSONObject json,String key) {
    String result = "";
    try {
      result = json.getString(key);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }

  public void parseVideo(JSONObject videoJson) {
    try {
      Video info = new Video();
      // The video is added before its fields are read, so it stays in the list with whatever was
      // set before a JSONException.
      mVideoList.add(info);
      info.Title = getValue(videoJson,Json.Names.TITLE);
      info.setDuration(StringHelper.convertToInt(getValue(videoJson,Json.Names.DURATION)));
      info.setViewsCount(StringHelper.convertToInt(getValue(videoJson,Json.Names.VIEW_COUNT)));
      info.Rating = StringHelper.convertToFloat(getValue(videoJson,Json.Names.RATING));

      JSONObject thumbnail = videoJson.getJSONObject(Json.Names.THUMBNAIL);
      info.UrlThumbnailImage = getValue(thumbnail,Json.Names.SQ_DEFAULT);

      JSONObject player = videoJson.getJSONObject(Json.Names.PLAYER);
      info.UrlYouTube = getValue(player,Json.Names.DEFAULT);

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
