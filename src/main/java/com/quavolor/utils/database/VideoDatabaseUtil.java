/*
 * Builds a mixed list for a video feed from JSON. Each record becomes a CustomerAdItem when its
 * "is_ad" is 1, and a VideoItem otherwise. With showAds, a GoogleAdMobItem goes before every
 * fourth record. The Extended variant takes a root object. Before the first video, it appends
 * either every "videoad" entry, through VideoAdDatabaseUtil, or every "bannerad" entry, through
 * BannerAdDatabaseUtil, picked at random. Any JSONException ends the parse silently and keeps what
 * was already appended.
 */
package com.quavolor.utils.database;

import android.content.Context;

import com.quavolor.datamodel.CustomerAdItem;
import com.quavolor.datamodel.GoogleAdMobItem;
import com.quavolor.datamodel.VideoItem;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoDatabaseUtil {
    private Context mContext;

    public VideoDatabaseUtil(Context _context) {
        mContext = _context;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //=========================Parse Json Video Details==========================//
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    public ArrayList<Object> ParseJsonVideoList(String jsonString, ArrayList<Object> lstObjDetails, boolean showAds)
    {
        // Malformed text or a bad element stops the loop, and the entries appended so far stay in
        // the list.
        try {
            JSONArray jsonarray = new JSONArray(jsonString);
            int totalRawItems = jsonarray.length();
            int adPosition = 0;
            for (int i = 0; i < totalRawItems; i++) {
                JSONObject jObj = jsonarray.getJSONObject(i);

                // "is_ad" is read before the AdMob check, so a record without it throws even on
                // the pass that would only insert an ad, and that ends the whole parse.
                int is_ad = jObj.getInt("is_ad");
                //add google admob advertisement after every 4 items...
                if (((i % 4) == 0) && (adPosition != i) && (showAds))
                {
                    lstObjDetails.add(new GoogleAdMobItem(1));
                    adPosition = i;
                    i--;
                }
                else
                {
                    // Only the value 1 marks a customer ad. 0 or any other value is parsed as a
                    // video and must carry all the video keys.
                    if(is_ad == 1)
                    {
                        lstObjDetails.add(setCustomerAdItemData(jObj));
                    }
                    else
                    {
                        lstObjDetails.add(setVideoItemData(jObj));
                    }
                }
            }
        } catch (JSONException e) {
        }

        // The caller's own list is returned, now holding the new entries.
        return lstObjDetails;
    }

    /**
     * Expects a root object holding a "video" array. "videoad" or "bannerad" is also read once the
     * video array is non-empty; a missing one adds no ads. Any other missing key throws and keeps
     * only what was already added.
     */
    public ArrayList<Object> ParseJsonVideoListExtended(String jsonString, ArrayList<Object> lstObjDetails, boolean showAds)
    {
        try {
            JSONObject jsonRootObject = new JSONObject(jsonString);
            JSONArray jsonarray = jsonRootObject.getJSONArray("video");
            if(jsonarray == null)
                return  lstObjDetails;

            int totalRawItems = jsonarray.length();
            int adPosition = 0;

            for (int i = 0; i < totalRawItems; i++) {

                // randomly put either the video ads or the banner ads at the top of the list
                if (i == 0) {
                    // This block runs once, because the AdMob branch never fires at i == 0, so i
                    // is never decremented back to 0. An empty "video" array skips it, so no top
                    // ads appear.
                    // nextInt(70) + 10 gives 10 to 79, which holds 35 even and 35 odd values, so
                    // video ads and banner ads each lead about half the time. Every entry of the
                    // chosen array goes in before the first video.
                    int random = new Random().nextInt(70) + 10;
                    if (random % 2 == 0) {
                        JSONArray jsonAdArray = jsonRootObject.optJSONArray("videoad");
                        if (jsonAdArray != null) {
                            for (int j = 0; j < jsonAdArray.length(); j++) {
                                JSONObject jsonAdObj = jsonAdArray.getJSONObject(j);
                                // Each top ad uses a new VideoAdDatabaseUtil. An incomplete ad
                                // record is still appended, as null. A non-object entry throws
                                // here and ends the parse before any video is added.
                                lstObjDetails.add(new VideoAdDatabaseUtil(mContext).setVideoAdItemData(jsonAdObj));
                            }
                        }
                    } else {
                        JSONArray jsonAdArray = jsonRootObject.optJSONArray("bannerad");
                        if (jsonAdArray != null) {
                            for (int j = 0; j < jsonAdArray.length(); j++) {
                                JSONObject jsonAdObj = jsonAdArray.getJSONObject(j);
                                // One entry is appended for each element of the "bannerad" array,
                                // through BannerAdDatabaseUtil.
                                lstObjDetails.add(new BannerAdDatabaseUtil(mContext).setBannerAdItemData(jsonAdObj));
                            }
                        }
                    }

                }
                // The current record is read after the top ads, so at i == 0 those ads come before
                // both the first video and any AdMob entry.
                JSONObject jObj = jsonarray.getJSONObject(i);

                int is_ad = jObj.getInt("is_ad");
                //add google admob advertisement after every 4 items...
                if (((i % 4) == 0) && (adPosition != i) && (showAds))
                {
                    lstObjDetails.add(new GoogleAdMobItem(1));
                    adPosition = i;
                    i--;
                }
                else
                {
                    if(is_ad == 1)
                    {
                        // Customer ads need only the five keys read in setCustomerAdItemData, not
                        // the video keys.
                        lstObjDetails.add(setCustomerAdItemData(jObj));
                    }
                    else
                    {
                        lstObjDetails.add(setVideoItemData(jObj));
                    }
                }
            }
        } catch (JSONException e) {
        }

        return lstObjDetails;
    }

    /**
     * Uses the first array element only. An empty array, malformed text or an incomplete record
     * returns null.
     */
    public VideoItem ParseJsonVideoData(String jsonString)
    {
        try {
            JSONArray jsonarray = new JSONArray(jsonString);
            JSONObject jObj = jsonarray.getJSONObject(0);
            return setVideoItemData(jObj);
        } catch (JSONException e) {
        }

        return null;
    }

    /**
     * The JSON key "title" fills the headline and "reported_by" fills the reporter name. Every key
     * is required, and any missing or mistyped key returns null.
     */
    private VideoItem setVideoItemData(JSONObject jObj)
    {
        try {
            VideoItem _item = new VideoItem();

            _item.setVideoId(jObj.getLong("video_id"));
            _item.setHeadline(jObj.getString("title"));
            _item.setReporterName(jObj.getString("reported_by"));
            _item.setReportedDate(jObj.getString("reported_date"));
            _item.setIsHighlighted(jObj.getInt("is_highlighted"));
            _item.setHighlightColor(jObj.getString("highlight_color"));
            _item.setSummary(jObj.getString("summary"));
            _item.setYouTubeVideoId(jObj.getString("youtube_video_id"));

            _item.setVideoAppId(jObj.getLong("video_app_id"));
            _item.setCategoryId(jObj.getInt("category_id"));
            _item.setCategory(jObj.getString("category"));
            _item.setSubCategoryId(jObj.getInt("sub_category_id"));
            _item.setSubCategory(jObj.getString("sub_category"));
            _item.setRating1(jObj.getInt("rating1"));
            _item.setRating2(jObj.getInt("rating2"));
            _item.setRating3(jObj.getInt("rating3"));
            _item.setRating4(jObj.getInt("rating4"));
            _item.setRating5(jObj.getInt("rating5"));

            _item.setNoOfVisit(jObj.getLong("no_of_visit"));
            _item.setLike(jObj.getLong("like"));
            _item.setDislike(jObj.getLong("dislike"));
            _item.setShare(jObj.getLong("share"));
            _item.setShareVisits(jObj.getLong("share_visits"));

            return _item;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Builds an ad entry from a feed record. The id comes from "news_id", the wide-layout flag
     * from "is_wide_layout" and the highlight from "is_breaking_news". Any missing key returns
     * null.
     */
    private CustomerAdItem setCustomerAdItemData(JSONObject jObj)
    {
        try {
            CustomerAdItem _item = new CustomerAdItem();

            _item.setAdId(jObj.getLong("news_id"));
            _item.setIsSkyScrapperAd(jObj.getInt("is_wide_layout"));
            _item.setIsHighlight(jObj.getInt("is_breaking_news"));
            _item.setHighlightColor(jObj.getString("highlight_color"));
            // For these entries the inquiry form is always off and AdFor is always 2, whatever the
            // JSON says.
            _item.setIsInquiryFormRequired(0);
            _item.setAdFor(2);
            _item.setPhotoPath(jObj.getString("gallery_image"));

            return _item;
        } catch (JSONException e) {
            return null;
        }
    }
}
