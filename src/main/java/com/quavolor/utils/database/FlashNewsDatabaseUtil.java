package com.quavolor.utils.database;

import android.content.Context;

import com.quavolor.datamodel.CustomerAdItem;
import com.quavolor.datamodel.FlashNewsItem;
import com.quavolor.datamodel.GoogleAdMobItem;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlashNewsDatabaseUtil {

    private Context mContext;

    public FlashNewsDatabaseUtil(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Parses a JSON string argument and adds each element from that string
     * into an instance of a FlashNewsItem object. Each subsequent object is
     * then added to the FlashNewsItems ArrayList.
     *
     * @param 'showAds' checks whether to display ads or not boolean value
     * @param json     the JSON formatted string that is to be parsed
     * @return the FlashNewsItems array list containing objects for that section
     * of the app
     */
    public ArrayList<Object> ParseJsonFlashNewsList(String json, ArrayList<Object> flashNewsItems, boolean showAds) {
        try {
            JSONArray jSONArray = new JSONArray(json);
            int adPosition = 0;
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObj = jSONArray.getJSONObject(i);
                int isAd = jSONObj.getInt("is_ad");
                // Insert an ad before every fourth item; i-- makes the loop revisit the current item
                if (i % 4 == 0 && adPosition != i && showAds) {
                    adPosition = i;
                    i--;
                    flashNewsItems.add(new GoogleAdMobItem(1));
                } else if (isAd == 1) {
                    //Flash News was an Advertisement
                    flashNewsItems.add(setCustomerAdItemData(jSONObj));
                } else {
                    flashNewsItems.add(setFlashNewsItemData(jSONObj));
                }
            }
        } catch (JSONException e) {
        }
        return flashNewsItems;
    }

    /**
     * Parses the "flashnews" array of a JSON object string and adds each element
     * into an instance of a FlashNewsItem object, preceded by either the video ads
     * or the banner ads of the same JSON object. Each subsequent object is
     * then added to the FlashNewsItems ArrayList.
     *
     * @param 'showAds' checks whether to display ads or not boolean value
     * @param json     the JSON formatted string that is to be parsed
     * @return the FlashNewsItems array list containing objects for that section
     * of the app
     */
    public ArrayList<Object> ParseJsonFlashNewsListExtended(String json, ArrayList<Object> flashNewsItems, boolean showAds) {
        try {
            JSONObject jObj = new JSONObject(json);
            JSONArray flashNewsArray = jObj.getJSONArray("flashnews");
            if (flashNewsArray != null) {
                int adPosition = 0;
                for (int i = 0; i < flashNewsArray.length(); i++) {
                    if (i == 0) {
                        int random = new Random().nextInt(70) + 10;
                        if (random % 2 == 0) {
                            //Add Video Ad
                            JSONArray jArrayElementVideo = new JSONObject(json).optJSONArray("videoad");
                            if (jArrayElementVideo != null) {
                                for (int p = 0; p < jArrayElementVideo.length(); p++) {
                                    JSONObject jSONObjVideoAd = jArrayElementVideo.getJSONObject(p);
                                    flashNewsItems.add(new VideoAdDatabaseUtil(mContext).setVideoAdItemData(jSONObjVideoAd));
                                }
                            }
                        } else {
                            //Add Banner Ad
                            JSONArray jArrayElementBanner = new JSONObject(json).optJSONArray("bannerad");
                            if (jArrayElementBanner != null) {
                                for (int p = 0; p < jArrayElementBanner.length(); p++) {
                                    JSONObject jSONObjBannerAd = jArrayElementBanner.getJSONObject(p);
                                    flashNewsItems.add(new BannerAdDatabaseUtil(mContext).setBannerAdItemData(jSONObjBannerAd));
                                }
                            }
                        }
                    }
                    JSONObject jSONObj = flashNewsArray.getJSONObject(i);
                    int isAd = jSONObj.getInt("is_ad");

                    if (i % 4 == 0 && adPosition != i && showAds) {
                        adPosition = i;
                        i--;
                        flashNewsItems.add(new GoogleAdMobItem(1));
                    } else if (isAd == 1) {
                        //Flash News was actually an Advertisement
                        flashNewsItems.add(setCustomerAdItemData(jSONObj));
                    } else {
                        flashNewsItems.add(setFlashNewsItemData(jSONObj));
                    }
                }
            }
        } catch (JSONException e) {
        }
        return flashNewsItems;
    }

    /**
     * Parses the first element of a JSON array string and stores its data
     * in a FlashNewsItem object.
     *
     * @param s JSON array string sent from the server
     * @return a FlashNewsItem object containing data extracted from the first
     * element of the array
     */
    public FlashNewsItem ParseJsonFlashNewsData(String s) {
        FlashNewsItem flashNews = null;
        try {
            JSONArray jSONArray = new JSONArray(s);
            flashNews = setFlashNewsItemData(jSONArray.getJSONObject(0));
        } catch (JSONException e) {
        }
        return flashNews;
    }

    /**
     * Parses a JSON object argument and extracts data from that object. That
     * data is then stored in a FlashNewsItem object.
     *
     * @param jSONObj JSON object sent from the server
     * @return a FlashNewsItem object containing data extracted from the jSONObj
     * argument, or null if a field is missing
     */
    private FlashNewsItem setFlashNewsItemData(JSONObject jSONObj) {
        FlashNewsItem flashNews = null;
        try {
            flashNews = new FlashNewsItem();

            flashNews.setFlashNewsId(jSONObj.getLong("flash_news_id"));
            flashNews.setHeadline(jSONObj.getString("title"));
            flashNews.setReporterName(jSONObj.getString("reported_by"));
            flashNews.setReportedDate(jSONObj.getString("reported_date"));
            flashNews.setIsBreakingFlashNews(jSONObj.getInt("is_breaking_flash_news"));
            flashNews.setHighlightColor(jSONObj.getString("highlight_color"));
            flashNews.setIsWideLayout(jSONObj.getInt("is_wide_layout"));
            flashNews.setSummary(jSONObj.getString("summary"));
            flashNews.setFlashNews(jSONObj.getString("flash_news"));
            flashNews.setCoverPhoto(jSONObj.getString("gallery_image"));
            flashNews.setGalleryImage1(jSONObj.getString("image_name1"));
            flashNews.setGalleryImage2(jSONObj.getString("image_name2"));
            flashNews.setGalleryImage3(jSONObj.getString("image_name3"));
            flashNews.setGalleryImage4(jSONObj.getString("image_name4"));
            flashNews.setGalleryImage5(jSONObj.getString("image_name5"));
            flashNews.setFlashNewsAppId(jSONObj.getLong("flash_news_app_id"));
            flashNews.setCategoryId(jSONObj.getInt("category_id"));
            flashNews.setCategory(jSONObj.getString("category"));
            flashNews.setSubCategoryId(jSONObj.getInt("sub_category_id"));
            flashNews.setSubCategory(jSONObj.getString("sub_category"));
            flashNews.setRating1(jSONObj.getInt("rating1"));
            flashNews.setRating2(jSONObj.getInt("rating2"));
            flashNews.setRating3(jSONObj.getInt("rating3"));
            flashNews.setRating4(jSONObj.getInt("rating4"));
            flashNews.setRating5(jSONObj.getInt("rating5"));
            flashNews.setNoOfVisit(jSONObj.getLong("no_of_visit"));
            flashNews.setLike(jSONObj.getLong("like"));
            flashNews.setDislike(jSONObj.getLong("dislike"));
            flashNews.setShare(jSONObj.getLong("share"));
            flashNews.setShareVisits(jSONObj.getLong("share_visits"));

        } catch (JSONException e) {
            flashNews = null;
        }
        return flashNews;
    }

    private CustomerAdItem setCustomerAdItemData(JSONObject jSONObj) {
        try {
            CustomerAdItem customerAd = new CustomerAdItem();

            customerAd.setAdId(jSONObj.getLong("flash_news_id"));
            customerAd.setIsSkyScrapperAd(jSONObj.getInt("is_wide_layout"));
            customerAd.setIsHighlight(jSONObj.getInt("is_breaking_flash_news"));
            customerAd.setHighlightColor(jSONObj.getString("highlight_color"));
            customerAd.setIsInquiryFormRequired(jSONObj.getInt("required_enquiry_form"));
            customerAd.setAdFor(5);

            customerAd.setPhotoPath(jSONObj.getString("gallery_image"));

            return customerAd;
        } catch (JSONException e) {
        }
        return null;
    }
}
