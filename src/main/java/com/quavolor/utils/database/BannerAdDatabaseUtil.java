package com.quavolor.utils.database;

import android.content.Context;

import com.quavolor.datamodel.BannerAdItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains the application logic for processing the JSON data that
 * is received from the server and converts it into BannerAdItem objects.
 */
public class BannerAdDatabaseUtil {

	private Context mContext;

	public BannerAdDatabaseUtil(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Parses the first element of a JSON array string into a BannerAdItem
	 * object and adds it to the BannerAdItems ArrayList.
	 *
	 * @param bannerAdItems the bannerAd item list shown in fragment
	 * @param json          the JSON formatted string that is to be parsed
	 * @return the BannerAdItems array list containing objects for that section
	 * of the app
	 */
	public ArrayList<Object> ParseJsonBannerAdList(String json,
			ArrayList<Object> bannerAdItems) {
		try {
			JSONArray jSONArray = new JSONArray(json);
			JSONObject jSONObj = jSONArray.getJSONObject(0);
			bannerAdItems.add(setBannerAdItemData(jSONObj));
		} catch (JSONException e) {
		}
		return bannerAdItems;
	}

	/**
	 * Parses a JSON object argument and extracts data from that object. That
	 * data is then stored in a BannerAdItem object.
	 *
	 * @param jSONObj JSON object sent from the server
	 * @return a BannerAdItem object containing data extracted from the jSONObj
	 * argument, or null if a field is missing
	 */
	public BannerAdItem setBannerAdItemData(JSONObject jSONObj) {
		BannerAdItem bannerAd = null;
		try {
			bannerAd = new BannerAdItem();

			bannerAd.setBannerAdId(jSONObj.getLong("bannerad_id"));
			bannerAd.setCustomerName(jSONObj.getString("customer_name"));
			bannerAd.setCustomerAddress(jSONObj.getString("customer_address"));
			bannerAd.setCustomerEmail(jSONObj.getString("customer_email"));
			bannerAd.setCustomerMobile(jSONObj.getString("customer_mobile"));
			bannerAd.setBannerPhoto(jSONObj.getString("gallery_image"));
			bannerAd.setBookedBy(jSONObj.getString("booked_by"));
			bannerAd.setBookingDate(jSONObj.getString("booking_date"));
			bannerAd.setStartDate(jSONObj.getString("start_date"));
			bannerAd.setEndDate(jSONObj.getString("end_date"));
			bannerAd.setBannerAdPlacementAreaId(jSONObj.getInt("ad_placement_area_id"));
			bannerAd.setIsHighlight(jSONObj.getInt("is_highlighted"));
			bannerAd.setHighlightColor(jSONObj.getString("highlight_color"));
			bannerAd.setIsInquiryFormRequired(jSONObj.getInt("required_enquiry_form"));
			bannerAd.setAdFor(3);

			bannerAd.setBannerAdAppId(jSONObj.getLong("bannerad_app_id"));
			bannerAd.setNoOfImpression(jSONObj.getLong("no_of_impression"));
			bannerAd.setNoOfClick(jSONObj.getLong("no_of_click"));
			bannerAd.setNoOfInquiry(jSONObj.getLong("no_of_inquiry"));


		} catch (JSONException e) {
			bannerAd = null;
		}
		return bannerAd;
	}
}
