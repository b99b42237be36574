/*
 * Turns JSON text from the server into feed lists for the news screens. The list parsers walk a
 * news array in order. Each entry goes to setNewsItemData, or to setCustomerAdItemData when its
 * is_ad flag is 1. When showAds is set, a GoogleAdMobItem goes in before entries 4, 8, 12 and so
 * on. ParseJsonNewsListExtended also puts one batch of video or banner ad items, built by
 * VideoAdDatabaseUtil or BannerAdDatabaseUtil, ahead of the first news entry. The stored Context
 * is only passed on to those helpers, and a parse error leaves callers with whatever was added
 * before it.
 */
package com.quavolor.utils.database;

import android.content.Context;

import com.quavolor.datamodel.CustomerAdItem;
import com.quavolor.datamodel.GoogleAdMobItem;
import com.quavolor.datamodel.NewsItem;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDatabaseUtil {
    private Context mContext;
    public NewsDatabaseUtil(Context c) {
        mContext = c;
    }

    /**
     * Appends to the caller's feedItems list and returns that same list. jsonString must be a JSON
     * array. A syntax error, a non-object entry or an entry without is_ad throws JSONException,
     * which ends the loop silently and keeps the items already added. When a mapper fails it
     * returns null, and that null is appended as it stands.
     */
    public ArrayList<Object> ParseJsonNewsList(String jsonString, ArrayList<Object> feedItems, boolean showAds) {
        JSONObject jsonObject = null;
        try {
            JSONArray array = new JSONArray(jsonString);
            // adPosition starts at 0, so no ad comes before entry 0. Trace for nine entries with
            // showAds: entries 0-3 are added, then at i=4 an ad goes in and i drops to 3. The loop
            // brings i back to 4, and since adPosition now equals 4, entry 4 is added. Entries 5-7
            // follow, then an ad at i=8, then entry 8, eleven items in all.
            int adPosition = 0;
            for (int i = 0; i < array.length(); i++) {
                jsonObject = array.getJSONObject(i);

                // is_ad is read before the ad check, so an entry without it stops parsing even on
                // a pass that would only insert an ad.
                int isAd = jsonObject.getInt("is_ad");
                // every fourth position gets an AdMob item; the index is stepped back so the current entry is still added
                if (i % 4 == 0 && adPosition != i && showAds) {
                    feedItems.add(new GoogleAdMobItem(1));
                    adPosition = i;
                    i--;
                } else {
                    if (isAd == 1) {
                        feedItems.add(setCustomerAdItemData(jsonObject));
                    } else {
                        feedItems.add(setNewsItemData(jsonObject));
                    }
                }
            }
        } catch (JSONException e) {
        }
        return feedItems;
    }

    /**
     * Expects a JSON object whose news array holds the entries and whose optional videoad and
     * bannerad arrays hold sponsored items. If news is missing, the exception lands in the empty
     * catch and feedItems comes back unchanged. If news is an empty array, the loop never runs, so
     * no video or banner ads are added either.
     */
    public ArrayList<Object> ParseJsonNewsListExtended(String jsonString, ArrayList<Object> feedItems, boolean showAds) {
        JSONObject jsonObject = null;
        try {
            JSONArray array=new JSONObject(jsonString).getJSONArray("news");
            if (array != null) {
                JSONArray videoAdArray,bannerAdArray;
                int adPosition = 0;
                for (int i = 0; i < array.length(); i++) {
                    // This block runs once, because i only steps back from multiples of 4 above
                    // zero and never returns to 0.
                    if (i == 0) {
                        videoAdArray = new JSONObject(jsonString).optJSONArray("videoad");
                        bannerAdArray = new JSONObject(jsonString).optJSONArray("bannerad");
                        // A missing ad array counts as an empty one.
                        if (videoAdArray == null) videoAdArray = new JSONArray();
                        if (bannerAdArray == null) bannerAdArray = new JSONArray();

                        if (videoAdArray.length() > 0 && bannerAdArray.length() > 0) {
                            // pick video or banner ads at random when both are present
                            int random = new Random().nextInt(70) + 10;

                            if (random % 2 == 0) {
                                for (int j = 0; j < videoAdArray.length(); j++) {
                                    jsonObject = videoAdArray.getJSONObject(j);
                                    feedItems.add(new VideoAdDatabaseUtil(mContext).setVideoAdItemData(jsonObject));
                                }
                            } else {
                                for (int j = 0; j < bannerAdArray.length(); j++) {
                                    jsonObject = bannerAdArray.getJSONObject(j);
                                    feedItems.add(new BannerAdDatabaseUtil(mContext).setBannerAdItemData(jsonObject));
                                }
                            }
                        } else if (videoAdArray.length() > 0 && bannerAdArray.length() < 1) {
                            for (int j = 0; j < videoAdArray.length(); j++) {
                                jsonObject = videoAdArray.getJSONObject(j);
                                feedItems.add(new VideoAdDatabaseUtil(mContext).setVideoAdItemData(jsonObject));
                            }
                        } else if (videoAdArray.length() < 1 && bannerAdArray.length() > 0) {
                            for (int j = 0; j < bannerAdArray.length(); j++) {
                                jsonObject = bannerAdArray.getJSONObject(j);
                                feedItems.add(new BannerAdDatabaseUtil(mContext).setBannerAdItemData(jsonObject));
                            }
                        }
                    }
                    // Same interleaving as ParseJsonNewsList. The ad batch above is not counted in
                    // i, so AdMob slots still follow news indices.
                    jsonObject = array.getJSONObject(i);

                    int isAd = jsonObject.getInt("is_ad");
                    if (i % 4 == 0 && adPosition != i && showAds) {
                        feedItems.add(new GoogleAdMobItem(1));
                        adPosition = i;
                        i--;
                    } else {
                        if (isAd == 1) {
                            feedItems.add(setCustomerAdItemData(jsonObject));
                        } else {
                            feedItems.add(setNewsItemData(jsonObject));
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }
        return feedItems;
    }

    /**
     * Maps only the first element of a JSON array. An empty array, bad JSON or a failed mapping
     * gives null.
     */
    public NewsItem ParseJsonNewsData(String jsonString) {
        NewsItem item=null;
        try {
            JSONArray array = new JSONArray(jsonString);
           item = setNewsItemData(array.getJSONObject(0));
        } catch (JSONException e) {
            item=null;
        }
        return item;
    }

    /**
     * Every field is required: the get calls throw on a missing key, and one missing key turns the
     * whole item into null rather than a part-filled NewsItem.
     */
    private NewsItem setNewsItemData(JSONObject jsonObject) {
        NewsItem item = null;
        try {
            item = new NewsItem();

            item.setNewsId(jsonObject.getLong("news_id"));
            item.setHeadline(jsonObject.getString("title"));
            item.setReporterName(jsonObject.getString("reported_by"));
            item.setReportedDate(jsonObject.getString("reported_date"));
            item.setIsBreakingNews(jsonObject.getInt("is_breaking_news"));
            item.setHighlightColor(jsonObject.getString("highlight_color"));
            item.setIsWideLayout(jsonObject.getInt("is_wide_layout"));
            item.setSummary(jsonObject.getString("summary"));
            item.setNews(jsonObject.getString("news"));
            item.setCoverPhoto(jsonObject.getString("gallery_image"));
            item.setGalleryImage1(jsonObject.getString("image_name1"));
            item.setGalleryImage2(jsonObject.getString("image_name2"));
            item.setGalleryImage3(jsonObject.getString("image_name3"));
            item.setGalleryImage4(jsonObject.getString("image_name4"));
            item.setGalleryImage5(jsonObject.getString("image_name5"));
            item.setNewsAppId(jsonObject.getLong("news_app_id"));
            item.setCategoryId(jsonObject.getInt("category_id"));
            item.setCategory(jsonObject.getString("category"));
            item.setSubCategoryId(jsonObject.getInt("sub_category_id"));
            item.setSubCategory(jsonObject.getString("sub_category"));
            item.setRating1(jsonObject.getInt("rating1"));
            item.setRating2(jsonObject.getInt("rating2"));
            item.setRating3(jsonObject.getInt("rating3"));
            item.setRating4(jsonObject.getInt("rating4"));
            item.setRating5(jsonObject.getInt("rating5"));
            item.setNoOfVisit(jsonObject.getLong("no_of_visit"));
            item.setLike(jsonObject.getLong("like"));
            item.setDislike(jsonObject.getLong("dislike"));
            item.setShare(jsonObject.getLong("share"));
            item.setShareVisits(jsonObject.getLong("share_visits"));

        } catch (JSONException e) {
            item = null;
        }
        return item;
    }

    /**
     * Reads a sponsored entry that arrives in the news shape. news_id becomes the ad id,
     * is_wide_layout the skyscraper flag and is_breaking_news the highlight flag, while adFor is
     * fixed at 1. Any missing key yields null.
     */
    private CustomerAdItem setCustomerAdItemData(JSONObject jsonObject) {
        CustomerAdItem item = null;
        try {
            item = new CustomerAdItem();

            item.setAdId(jsonObject.getLong("news_id"));
            item.setIsSkyScrapperAd(jsonObject.getInt("is_wide_layout"));
            item.setIsHighlight(jsonObject.getInt("is_breaking_news"));
            item.setHighlightColor(jsonObject.getString("highlight_color"));
            item.setIsInquiryFormRequired(jsonObject.getInt("required_enquiry_form"));
            item.setAdFor(1);
            item.setPhotoPath(jsonObject.getString("gallery_image"));
        } catch (JSONException e) {
            item = null;
        }
        return item;
    }
}
