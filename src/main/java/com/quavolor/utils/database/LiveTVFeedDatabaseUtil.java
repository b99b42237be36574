package com.quavolor.utils.database;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains the application logic for processing the JSON data that
 * is received from the server and joins the live TV feed entries into a
 * single string.
 */
public class LiveTVFeedDatabaseUtil {

	private Context mContext;

	public LiveTVFeedDatabaseUtil(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Parses a JSON array string and appends the "livetv_adfeed" value of
	 * each element, each followed by " | ".
	 *
	 * @param json      the JSON formatted string that is to be parsed
	 * @return the joined feed text, or an empty string if nothing was parsed
	 */
	public String ParseJsonLiveTVFeedData(String json) {
		String liveTVFeedItemUpdates = "";
		try {
			JSONArray jSONArray = new JSONArray(json);
			for (int i = 0; i < jSONArray.length(); i++) {
				JSONObject jSONObj = jSONArray.getJSONObject(i);
				liveTVFeedItemUpdates = liveTVFeedItemUpdates+jSONObj.getString("livetv_adfeed")+" | ";
			}
		} catch (JSONException e) {
		}
		return liveTVFeedItemUpdates;
	}
}
