package com.quavolor.utils.database;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains the application logic for processing the JSON data that
 * is received from the server and joins the flash news feed entries into a
 * single string.
 */
public class FlashNewsFeedDatabaseUtil {

	private Context mContext;

	public FlashNewsFeedDatabaseUtil(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Parses a JSON array string and appends the "flash_news_adfeed" value of
	 * each element, each followed by " | ".
	 *
	 * @param json      the JSON formatted string that is to be parsed
	 * @return the joined feed text, or an empty string if nothing was parsed
	 */
	public String ParseJsonFlashNewsFeedData(String json) {
		String flashNewsFeedItemUpdates = "";
		try {
			JSONArray jSONArray = new JSONArray(json);
			for (int i = 0; i < jSONArray.length(); i++) {
				JSONObject jSONObj = jSONArray.getJSONObject(i);
				flashNewsFeedItemUpdates = flashNewsFeedItemUpdates+jSONObj.getString("flash_news_adfeed")+" | ";
			}
		} catch (JSONException e) {
		}
		return flashNewsFeedItemUpdates;
	}
}
