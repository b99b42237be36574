/*
 * Joins the news_adfeed text of each element of a JSON array, each followed by " | ", so entries A
 * and B give "A | B | ". On bad JSON or a missing key it returns what it had built so far, which
 * may be an empty string.
 */
package com.quavolor.utils.database;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFeedDatabaseUtil {
    private Context mContext;
    public NewsFeedDatabaseUtil(Context c) {
        mContext = c;
    }

    public String ParseJsonNewsFeedData(String jsonString) {
        JSONObject jsonObject = null;
        String data="";
        try {
            JSONArray array = new JSONArray(jsonString);
            for (int i = 0; i < array.length(); i++) {
                jsonObject = array.getJSONObject(i);
                data+=jsonObject.getString("news_adfeed")+" | ";

            }
        } catch (JSONException e) {
        }
        return data;
    }
}
