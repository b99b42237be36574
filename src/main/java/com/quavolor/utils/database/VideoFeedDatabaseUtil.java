/*
 * Joins the "video_adfeed" string of every element in a JSON array into one line, each one
 * followed by " | ". Empty or unparsable text gives an empty string. An error partway through
 * returns the text built so far.
 */
package com.quavolor.utils.database;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFeedDatabaseUtil {
    private Context mContext;

    public VideoFeedDatabaseUtil(Context _context) {
        mContext = _context;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //=========================Parse Json Video Feed Details==========================//
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    public String ParseJsonVideoFeedData(String jsonString)
    {
        String videoFeedItemUpdates = "";
        try {
            JSONArray jsonarray = new JSONArray(jsonString);
            int noOfRecords = jsonarray.length();
            for(int i=0; i < noOfRecords; i++) {
                JSONObject jObj = jsonarray.getJSONObject(i);
                // Every record adds a trailing separator, so two records "a" and "b" give "a | b |
                // ", ending with the separator. A record without "video_adfeed" ends the loop.
                videoFeedItemUpdates += jObj.getString("video_adfeed") + " | ";
            }
        } catch (JSONException e) {
        }

        return videoFeedItemUpdates;
    }
}
