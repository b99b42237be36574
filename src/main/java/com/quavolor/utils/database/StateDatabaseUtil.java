package com.quavolor.utils.database;

import android.content.Context;

import com.quavolor.datamodel.CustomSpinnerItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains the application logic for processing the JSON list of
 * states that is received from the server.
 */
public class StateDatabaseUtil {

	private Context mContext;

	public StateDatabaseUtil(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Parses a JSON string argument and adds each element from that string
	 * into an instance of a CustomSpinnerItem object. Each subsequent object is
	 * then added to the stateItems ArrayList.
	 *
	 * @param json the JSON formatted string that is to be parsed
	 * @return the stateItems array list containing objects for spinner
	 */
	public ArrayList<CustomSpinnerItem> ParseJsonStateListForSpinner(String json,
																	 ArrayList<CustomSpinnerItem> stateItems) {
		try {
			JSONArray jSONArray = new JSONArray(json);
			for (int i = 0; i < jSONArray.length(); i++) {
				JSONObject jSONObj = jSONArray.getJSONObject(i);
				stateItems.add(new CustomSpinnerItem(jSONObj.getInt("state_id"), jSONObj.getString("state")));
			}
		} catch (JSONException e) {
		}
		return stateItems;
	}
}
