/*
 * Maps video-ad JSON records to VideoAdItem objects. ParseJsonVideoAdList takes a bare array and
 * appends an item for its first element only. setVideoAdItemData is public, and VideoDatabaseUtil
 * calls it on each element of its "videoad" array. Parse errors are swallowed, and the caller's
 * list is returned as it stands.
 */
package com.quavolor.utils.database;

import android.content.Context;

import com.quavolor.datamodel.VideoAdItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoAdDatabaseUtil {
    private Context mContext;

    public VideoAdDatabaseUtil(Context _context) {
        mContext = _context;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //=========================Parse Json Video Ad Details==========================//
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    public ArrayList<Object> ParseJsonVideoAdList(String jsonString, ArrayList<Object> lstObjDetails)
    {
        // Only index 0 is read. An empty array or malformed text throws before anything is added,
        // so the list is returned unchanged. A record with a missing key adds a null entry.
        try {
            JSONArray jsonarray = new JSONArray(jsonString);
            JSONObject jObj = jsonarray.getJSONObject(0);
            lstObjDetails.add(setVideoAdItemData(jObj));
        } catch (JSONException e) {
        }

        return lstObjDetails;
    }

    /**
     * All listed keys are required. Any missing or mistyped key returns null rather than a partial
     * item.
     */
    public VideoAdItem setVideoAdItemData(JSONObject jObj)
    {
        try {
            VideoAdItem _item = new VideoAdItem();

            _item.setVideoAdId(jObj.getLong("videoad_id"));
            _item.setCustomerName(jObj.getString("customer_name"));
            _item.setCustomerAddress(jObj.getString("customer_address"));
            _item.setCustomerEmail(jObj.getString("customer_email"));
            _item.setCustomerMobile(jObj.getString("customer_mobile"));
            _item.setYouTubeVideoId(jObj.getString("youtube_video_id"));
            _item.setBookedBy(jObj.getString("booked_by"));
            // Booking, start and end dates are kept as the raw strings from the JSON, and no date
            // parsing happens here.
            _item.setBookingDate(jObj.getString("booking_date"));
            _item.setStartDate(jObj.getString("start_date"));
            _item.setEndDate(jObj.getString("end_date"));
            _item.setVideoAdPlacementAreaId(jObj.getInt("video_ad_placement_area_id"));
            _item.setIsHighlight(jObj.getInt("is_highlighted"));
            _item.setHighlightColor(jObj.getString("highlight_color"));
            _item.setIsInquiryFormRequired(jObj.getInt("required_enquiry_form"));
            _item.setAllowPopupAd(jObj.getInt("allow_popupad"));

            // AdFor is always 4 for items built here, whatever the JSON holds. VideoDatabaseUtil
            // sets 2 on its CustomerAdItem entries.
            _item.setAdFor(4);

            _item.setVideoAdAppId(jObj.getLong("videoad_app_id"));
            _item.setNoOfImpression(jObj.getLong("no_of_impression"));
            _item.setNoOfClick(jObj.getLong("no_of_click"));
            _item.setNoOfInquiry(jObj.getLong("no_of_inquiry"));

            return _item;
        } catch (JSONException e) {
            return null;
        }
    }
}
