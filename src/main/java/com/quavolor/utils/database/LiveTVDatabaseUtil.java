package com.quavolor.utils.database;

import android.content.Context;

import com.quavolor.datamodel.LiveTVItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains the application logic for processing the JSON data that
 * is received from the server and converts it into an array list of LiveTVItem
 * objects.
 */
public class LiveTVDatabaseUtil {

	private Context mContext;

	public LiveTVDatabaseUtil(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Parses the first element of a JSON array string into a LiveTVItem
	 * object and adds it to the LiveTVItems ArrayList.
	 * 
	 * @param json
	 *            the JSON formatted string that is to be parsed
	 * 
	 * @return the LiveTVItems array list containing objects for that section
	 *         of the app
	 */
	public ArrayList<Object> ParseJsonLiveTVList(String json) {
		ArrayList<Object> LiveTVVideoItems = new ArrayList<Object>();
		try {
			JSONArray jSONArray = new JSONArray(json);
			LiveTVVideoItems.add(setLiveTVItemData(jSONArray.getJSONObject(0)));
		} catch (JSONException e) {
		}
		return LiveTVVideoItems;
	}

	/**
	 * Parses a JSON object argument and extracts data from that object. That
	 * data is then stored in a LiveTVItem object.
	 * 
	 * @param jSONObj
	 *            JSON object sent from the server
	 * 
	 * @return a LiveTVItem object containing data extracted from the jSONObj
	 *         argument, or null if a field is missing
	 */
	private LiveTVItem setLiveTVItemData(JSONObject jSONObj) {
		LiveTVItem liveTVVideo = null;
		try {
			liveTVVideo = new LiveTVItem();

			liveTVVideo.setLiveTVId(jSONObj.getLong("livetv_id"));
		} catch (JSONException e) {
			liveTVVideo = null;
		}
		return liveTVVideo;
	}
}
