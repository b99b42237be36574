/*
 * Parses an offers JSON array into CustomerAdItem objects for a feed, with a GoogleAdMobItem
 * before entries 4, 8, 12 and so on. Entries are read with the ad record's own keys (ad_id,
 * photo_path and so on), unlike the news-shaped ads read in NewsDatabaseUtil.
 */
package com.quavolor.utils.database;

import android.content.Context;

import com.quavolor.datamodel.CustomerAdItem;
import com.quavolor.datamodel.GoogleAdMobItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OffersDatabaseUtil {
    private Context mContext;
    public OffersDatabaseUtil(Context c) {
        mContext = c;
    }

    public ArrayList<Object> ParseJsonNewsList(String jsonString, ArrayList<Object> feedItems) {
        JSONObject jsonObject = null;
        try {
            JSONArray array = new JSONArray(jsonString);
            int adPosition = 0;
            for (int i = 0; i < array.length(); i++) {
                jsonObject = array.getJSONObject(i);
                // There is no showAds switch here, so the AdMob slot is unconditional. Stepping i
                // back means entry 4 is still added on the next pass, once adPosition equals 4.
                if (i % 4 == 0 && adPosition != i) {
                    feedItems.add(new GoogleAdMobItem(1));
                    adPosition = i;
                    i--;
                } else {
                    feedItems.add(setCustomerAdItemData(jsonObject));
                }
            }
        } catch (JSONException e) {
        }
        return feedItems;
    }


    /**
     * Any missing key throws and the item becomes null, and the caller adds that null to the list.
     */
    private CustomerAdItem setCustomerAdItemData(JSONObject jsonObject) {
        CustomerAdItem item = null;
        try {
            item = new CustomerAdItem();

            item.setAdId(jsonObject.getLong("ad_id"));
            item.setIsSkyScrapperAd(jsonObject.getInt("is_sky_scrapper_ad"));
            item.setIsHighlight(jsonObject.getInt("is_highlight"));
            item.setHighlightColor(jsonObject.getString("highlight_color"));
            item.setIsInquiryFormRequired(jsonObject.getInt("required_enquiry_form"));
            item.setAdFor(jsonObject.getInt("ad_for"));
            item.setPhotoPath(jsonObject.getString("photo_path"));
        } catch (JSONException e) {
            item = null;
        }
        return item;
    }
}
