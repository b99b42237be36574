/*
 * Builds sub category sections from JSON for list and spinner screens. Each sub category entry
 * carries its own news and newsnoimage arrays as text. setSubCategoryItemData hands that text to
 * NewsDatabaseUtil.ParseJsonNewsList with ads off, and drops a section with no news in either
 * list. ParseJsonSubCategoryList can place a GoogleAdMobItem between sections, while the spinner
 * parser only reads id and name pairs.
 */
package com.quavolor.utils.database;

import android.content.Context;

import com.quavolor.datamodel.CustomSpinnerItem;
import com.quavolor.datamodel.GoogleAdMobItem;
import com.quavolor.datamodel.SubCategoryItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubCategoryDatabaseUtil {
    private Context mContext;
    public SubCategoryDatabaseUtil(Context c) {
        mContext = c;
    }

    public ArrayList<Object> ParseJsonSubCategoryList(String jsonString, ArrayList<Object> homeItems, boolean showAds) {
        JSONObject jsonObject = null;
        try {
            JSONArray array = new JSONArray(jsonString);
            int adPosition = 0;
            for (int i = 0; i < array.length(); i++) {
                jsonObject = array.getJSONObject(i);

                // Ads fall every third section here. With seven sections and showAds, the list is
                // 0,1,2, ad, 3,4,5, ad, 6. Stepping i back re-reads the same entry on the next
                // pass, when adPosition equals i.
                if (i % 3 == 0 && adPosition != i && showAds) {
                    homeItems.add(new GoogleAdMobItem(1));
                    adPosition = i;
                    i--;
                } else {
                    // The mapper runs twice for each kept entry, once for the null test and once
                    // for the add, so its nested news parsing is done twice.
                    if (setSubCategoryItemData(jsonObject)  != null) {
                        homeItems.add(setSubCategoryItemData(jsonObject));
                    }
                }
            }
        } catch (JSONException e) {
        }

        return homeItems;
    }

    public ArrayList<CustomSpinnerItem> ParseJsonSubCategoryListForSpinner(String jsonString, ArrayList<CustomSpinnerItem> items) {
        JSONObject jsonObject = null;
        try {
            JSONArray array = new JSONArray(jsonString);
            for (int i = 0; i < array.length(); i++) {
                jsonObject = array.getJSONObject(i);
                // A missing id or name stops the loop, keeping the spinner items added before it.
                items.add(new CustomSpinnerItem(jsonObject.getInt("sub_category_id"),jsonObject.getString("sub_category")));
            }
        } catch (JSONException e) {
        }
        return items;
    }

    public SubCategoryItem ParseJsonSubCategoryData(String jsonString) {
        SubCategoryItem item=null;
        try {
            JSONArray array=new JSONArray(jsonString);
            // Only the first element is mapped; an empty array gives null.
            item = setSubCategoryItemData(array.getJSONObject(0));
        } catch (JSONException e) {
            item=null;
        }
        return item;
    }

    private SubCategoryItem setSubCategoryItemData(JSONObject jsonObject) {
        ArrayList<Object> allItemsInSection=new ArrayList<>();
        ArrayList<Object> allItemsInSectionNoImage=new ArrayList<>();
        SubCategoryItem item=null;
        try {
            item = new SubCategoryItem();

            item.setSubCategoryId(jsonObject.getLong("sub_category_id"));
            item.setSubCategory(jsonObject.getString("sub_category"));

            // Both news and newsnoimage keys must be present, since a missing key throws and the
            // catch below turns the item into null. Text that is not a JSON array gives an empty
            // list, because ParseJsonNewsList swallows the error.
            if (!jsonObject.getString("news").isEmpty()){
                allItemsInSection=new NewsDatabaseUtil(mContext).ParseJsonNewsList(jsonObject.getString("news"),allItemsInSection,false);
                item.setAllItemsInSection(allItemsInSection);
            }

            if (!jsonObject.getString("newsnoimage").isEmpty()){
                allItemsInSectionNoImage=new NewsDatabaseUtil(mContext).ParseJsonNewsList(jsonObject.getString("newsnoimage"),allItemsInSectionNoImage,false);
                item.setAllItemsInSectionNoImage(allItemsInSectionNoImage);
            }

            // a sub category without any news is dropped
            if(allItemsInSection!=null || allItemsInSectionNoImage!=null){
                if (!(allItemsInSection.size() > 0 || allItemsInSectionNoImage.size() > 0)) {
                    item=null;
                }
            }else{
                item=null;
            }
        } catch (Exception e) {
            item=null;
        }
        return item;
    }

}
