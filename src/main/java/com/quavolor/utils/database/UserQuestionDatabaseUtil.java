/*
 * Turns JSON text into UserQuestionItem objects and appends them to a list the caller passes in.
 * When asked, it also mixes GoogleAdMobItem placeholders into that list. The two list parsers
 * differ only in the input they take: a bare array, or a root object that holds a "user_question"
 * array. The list parsers and the single-item parser all map records through
 * setUserQuestionItemData. Parse errors are swallowed. A list parser returns the list with
 * whatever was appended before the error, and the single-item parser returns null.
 */
package com.quavolor.utils.database;

import android.content.Context;

import com.quavolor.datamodel.GoogleAdMobItem;
import com.quavolor.datamodel.UserQuestionItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserQuestionDatabaseUtil
{
    private Context mContext;

    public UserQuestionDatabaseUtil(Context _context) {
        mContext = _context;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //=========================Parse Json UserQuestion Details==========================//
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    public ArrayList<Object> ParseJsonUserQuestionList(String jsonString, ArrayList<Object> lstObjDetails, boolean showAds)
    {
        // A JSONException from malformed text or a non-object element ends the loop early. Entries
        // already appended stay in the caller's list, and the caller gets no signal that parsing
        // stopped.
        try {
            JSONArray jsonarray = new JSONArray(jsonString);
            int totalRawItems = jsonarray.length();
            int adPosition = 0;
            // With showAds, an ad goes before items 4, 8, 12 and so on. The i-- makes
            // the next pass revisit the same index, where adPosition == i lets the item through.
            // Index 0 never gets an ad because adPosition starts at 0. Example: 10 items give 12
            // entries: 4 items, ad, 4 items, ad, 2 items.
            for (int i = 0; i < totalRawItems; i++) {
                JSONObject jObj = jsonarray.getJSONObject(i);

                //add google admob advertisement after every 4 items...
                if (((i % 4) == 0) && (adPosition != i) && (showAds))
                {
                    lstObjDetails.add(new GoogleAdMobItem(1));
                    adPosition = i;
                    i--;
                }
                else
                {
                    // A record that is missing any required key is appended as null, because
                    // setUserQuestionItemData returns null instead of throwing.
                    lstObjDetails.add(setUserQuestionItemData(jObj));
                }
            }
        } catch (JSONException e) {
        }

        // This is the same list object the caller passed in, now filled, so the caller may ignore
        // the return value.
        return lstObjDetails;
    }

    /**
     * getJSONArray throws JSONException when "user_question" is missing or is not an array. That
     * exception is caught below, and the list comes back unchanged.
     */
    public ArrayList<Object> ParseJsonUserQuestionListExtended(String jsonString, ArrayList<Object> lstObjDetails, boolean showAds)
    {
        try {
            JSONObject jsonRootObject = new JSONObject(jsonString);
            JSONArray jsonarray = jsonRootObject.getJSONArray("user_question");
            if(jsonarray == null)
                return  lstObjDetails;

            int totalRawItems = jsonarray.length();
            int adPosition = 0;

            // Ads are placed exactly as in ParseJsonUserQuestionList, including the i-- revisit
            // after each ad.
            for (int i = 0; i < totalRawItems; i++) {
                JSONObject jObj = jsonarray.getJSONObject(i);

                //add google admob advertisement after every 4 items...
                if (((i % 4) == 0) && (adPosition != i) && (showAds))
                {
                    lstObjDetails.add(new GoogleAdMobItem(1));
                    adPosition = i;
                    i--;
                }
                else
                {
                    lstObjDetails.add(setUserQuestionItemData(jObj));
                }
            }
        } catch (JSONException e) {
        }

        return lstObjDetails;
    }
    /**
     * Reads only the first element of the array, and any extra elements are ignored. An empty
     * array makes getJSONObject(0) throw, so the method returns null, as it does for malformed
     * text or an incomplete record.
     */
    public UserQuestionItem ParseJsonUserQuestionData(String jsonString)
    {
        try {
            JSONArray jsonarray = new JSONArray(jsonString);
            JSONObject jObj = jsonarray.getJSONObject(0);
            return setUserQuestionItemData(jObj);
        } catch (JSONException e) {
        }

        return null;
    }

    /**
     * Every key below is required. If any one is missing or can't be read as the requested type,
     * the whole item is dropped and null is returned, never a partly filled item.
     */
    private UserQuestionItem setUserQuestionItemData(JSONObject jObj)
    {
        try {
            UserQuestionItem _item = new UserQuestionItem();

            _item.setUserQuestionId(jObj.getLong("user_question_id"));
            _item.setQuestion(jObj.getString("question"));
            _item.setAnswer(jObj.getString("answer"));
            _item.setForAllUsers(jObj.getInt("for_all_users"));
            _item.setGalleryImage1(jObj.getString("photo1_name"));
            _item.setGalleryImage2(jObj.getString("photo2_name"));
            _item.setGalleryImage3(jObj.getString("photo3_name"));
            _item.setGalleryImage4(jObj.getString("photo4_name"));
            _item.setGalleryImage5(jObj.getString("photo5_name"));
            _item.setGalleryImage6(jObj.getString("photo6_name"));
            _item.setUserQuestionAppId(jObj.getLong("user_question_app_id"));
            _item.setCategoryId(jObj.getInt("category_id"));
            _item.setCategory(jObj.getString("category"));
            _item.setSubCategoryId(jObj.getInt("sub_category_id"));
            _item.setSubCategory(jObj.getString("sub_category"));
            _item.setRating1(jObj.getInt("rating1"));
            _item.setRating2(jObj.getInt("rating2"));
            _item.setRating3(jObj.getInt("rating3"));
            _item.setRating4(jObj.getInt("rating4"));
            _item.setRating5(jObj.getInt("rating5"));

            // Visit, like, dislike and share counts are read as long, while ratings and category
            // ids are read as int.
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
}
