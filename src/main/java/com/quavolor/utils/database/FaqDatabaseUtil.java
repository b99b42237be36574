package com.quavolor.utils.database;

import android.content.Context;

import com.quavolor.datamodel.FaqItem;
import com.quavolor.datamodel.GoogleAdMobItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqDatabaseUtil {

    private Context mContext;

    public FaqDatabaseUtil(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Parses a JSON string argument and adds each element from that string
     * into an instance of a FaqItem object. Each subsequent object is
     * then added to the FaqItems ArrayList.
     *
     * @param 'showAds' checks whether to display ads or not boolean value
     * @param json the JSON formatted string that is to be parsed
     * @return the FaqItems array list containing objects for that section
     * of the app
     */
    public ArrayList<Object> ParseJsonFaqList(String json, ArrayList<Object> faqItems, boolean showAds) {
        try {
            JSONArray jSONArray = new JSONArray(json);
            int adPosition = 0;
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObj = jSONArray.getJSONObject(i);
                // Insert an ad before every fourth item; i-- makes the loop revisit the current item
                if (i % 4 == 0 && adPosition != i && showAds) {
                    adPosition = i;
                    i--;
                    faqItems.add(new GoogleAdMobItem(1));
                } else {
                    faqItems.add(setFaqItemData(jSONObj));
                }
            }
        } catch (JSONException e) {
        }
        return faqItems;
    }

    /**
     * Parses the "faq" array of a JSON object string and adds each element
     * into an instance of a FaqItem object. Each subsequent object is
     * then added to the FaqItems ArrayList.
     *
     * @param 'showAds' checks whether to display ads or not boolean value
     * @param json the JSON formatted string that is to be parsed
     * @return the FaqItems array list containing objects for that section
     * of the app
     */
    public ArrayList<Object> ParseJsonFaqListExtended(String json, ArrayList<Object> faqItems, boolean showAds) {
        try {
            JSONObject jObj = new JSONObject(json);
            JSONArray faqArray = jObj.getJSONArray("faq");
            if (faqArray != null) {
                int adPosition = 0;
                for (int i = 0; i < faqArray.length(); i++) {
                    JSONObject jSONObj = faqArray.getJSONObject(i);

                    if (i % 4 == 0 && adPosition != i && showAds) {
                        adPosition = i;
                        i--;
                        faqItems.add(new GoogleAdMobItem(1));
                    } else {
                        faqItems.add(setFaqItemData(jSONObj));
                    }
                }
            }
        } catch (JSONException e) {
        }
        return faqItems;
    }

    /**
     * Parses the first element of a JSON array string and stores its data
     * in a FaqItem object.
     *
     * @param s JSON array string sent from the server
     * @return a FaqItem object containing data extracted from the first
     * element of the array
     */
    public FaqItem ParseJsonFaqData(String s) {
        FaqItem faq = null;
        try {
            JSONArray jSONArray = new JSONArray(s);
            faq = setFaqItemData(jSONArray.getJSONObject(0));
        } catch (JSONException e) {
        }
        return faq;
    }

    /**
     * Parses a JSON object argument and extracts data from that object. That
     * data is then stored in a FaqItem object.
     *
     * @param jSONObj JSON object sent from the server
     * @return a FaqItem object containing data extracted from the jSONObj
     * argument, or null if a field is missing
     */
    private FaqItem setFaqItemData(JSONObject jSONObj) {
        FaqItem faq = null;
        try {
            faq = new FaqItem();

            faq.setFaqId(jSONObj.getLong("faq_id"));
            faq.setQuestion(jSONObj.getString("question"));
            faq.setAnswer(jSONObj.getString("answer"));
            faq.setFaqAppId(jSONObj.getLong("faq_app_id"));
            faq.setCategoryId(jSONObj.getInt("category_id"));
            faq.setCategory(jSONObj.getString("category"));
            faq.setSubCategoryId(jSONObj.getInt("sub_category_id"));
            faq.setSubCategory(jSONObj.getString("sub_category"));
            faq.setRating1(jSONObj.getInt("rating1"));
            faq.setRating2(jSONObj.getInt("rating2"));
            faq.setRating3(jSONObj.getInt("rating3"));
            faq.setRating4(jSONObj.getInt("rating4"));
            faq.setRating5(jSONObj.getInt("rating5"));
            faq.setNoOfVisit(jSONObj.getLong("no_of_visit"));
            faq.setLike(jSONObj.getLong("like"));
            faq.setDislike(jSONObj.getLong("dislike"));
            faq.setShare(jSONObj.getLong("share"));
            faq.setShareVisits(jSONObj.getLong("share_visits"));
        } catch (JSONException e) {
            faq = null;
        }
        return faq;
    }
}
