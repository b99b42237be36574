package com.quavolor.utils.database;

import android.content.Context;

import com.quavolor.datamodel.CategoryItem;
import com.quavolor.datamodel.CustomSpinnerItem;
import com.quavolor.datamodel.GoogleAdMobItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains the application logic for processing the JSON data that
 * is received from the server and converts it into an array list of CategoryItem
 * objects.
 */
public class CategoryDatabaseUtil {

	private Context mContext;

	public CategoryDatabaseUtil(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Parses a JSON string argument and adds each element from that string
	 * into an instance of a CategoryItem object. Each subsequent object is
	 * then added to the CategoryItems ArrayList.
	 *
	 * @param 'showAds' checks whether to display ads or not boolean value
	 * @param json      the JSON formatted string that is to be parsed
	 * @return the CategoryItems array list containing objects for that section
	 * of the app
	 */
	public ArrayList<Object> ParseJsonCategoryList(String json,
			ArrayList<Object> categoryItems, boolean showAds) {
		try {
			JSONArray jSONArray = new JSONArray(json);
			int adPosition = 0;
			for (int i = 0; i < jSONArray.length(); i++) {
				JSONObject jSONObj = jSONArray.getJSONObject(i);
				// Insert an ad before every third item; i-- makes the loop revisit the current item
				if (i % 3 == 0 && adPosition != i && showAds) {
					adPosition = i;
					i--;
					categoryItems.add(new GoogleAdMobItem(1));
				} else {
					if (setCategoryItemData(jSONObj) != null) {
						categoryItems.add(setCategoryItemData(jSONObj));
					}
				}
			}
		} catch (JSONException e) {
		}
		return categoryItems;
	}

	/**
	 * Parses a JSON string argument and adds each element from that string
	 * into an instance of a CustomSpinnerItem object. Each subsequent object is
	 * then added to the categoryItems ArrayList.
	 *
	 * @param json the JSON formatted string that is to be parsed
	 * @return the categoryItems array list containing objects for spinner
	 */
	public ArrayList<CustomSpinnerItem> ParseJsonCategoryListForSpinner(String json,
																		ArrayList<CustomSpinnerItem> categoryItems) {
		try {
			JSONArray jSONArray = new JSONArray(json);
			for (int i = 0; i < jSONArray.length(); i++) {
				JSONObject jSONObj = jSONArray.getJSONObject(i);
				categoryItems.add(new CustomSpinnerItem(jSONObj.getInt("category_id"), jSONObj.getString("category")));
			}
		} catch (JSONException e) {
		}
		return categoryItems;
	}

	/**
	 * Parses the first element of a JSON array string and stores its data
	 * in a CategoryItem object.
	 *
	 * @param s JSON array string sent from the server
	 * @return a CategoryItem object containing data extracted from the first
	 * element of the array
	 */
	public CategoryItem ParseJsonCategoryData(String s) {
		CategoryItem category = null;
		try {
			JSONArray jSONArray = new JSONArray(s);
			category = setCategoryItemData(jSONArray.getJSONObject(0));
		} catch (JSONException e) {
		}
		return category;
	}

	/**
	 * Parses a JSON object argument and extracts data from that object. That
	 * data is then stored in a CategoryItem object.
	 *
	 * @param jSONObj JSON object sent from the server
	 * @return a CategoryItem object containing data extracted from the jSONObj
	 * argument, or null if the category has no news
	 */
	private CategoryItem setCategoryItemData(JSONObject jSONObj) {
		CategoryItem category = null;
		try {
			ArrayList<Object> allItemsInSection = new ArrayList<Object>();
			ArrayList<Object> allItemsInSectionNoImage = new ArrayList<Object>();
			category = new CategoryItem();

			category.setCategoryId(jSONObj.getLong("category_id"));
			category.setCategory(jSONObj.getString("category"));
			if (!jSONObj.getString("news").isEmpty()) {
				allItemsInSection = new NewsDatabaseUtil(mContext).ParseJsonNewsList(jSONObj.getString("news"), allItemsInSection, false);
				category.setAllItemsInSection(allItemsInSection);
			}
			if (!jSONObj.getString("newsnoimage").isEmpty()) {
				allItemsInSectionNoImage = new NewsDatabaseUtil(mContext).ParseJsonNewsList(jSONObj.getString("newsnoimage"), allItemsInSectionNoImage, false);
				category.setAllItemsInSectionNoImage(allItemsInSectionNoImage);
			}
			if ((allItemsInSection != null || allItemsInSectionNoImage != null)) {
				if (allItemsInSection.size() > 0 || allItemsInSectionNoImage.size() > 0) {
					return category;
				} else {
					return null;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}
}
