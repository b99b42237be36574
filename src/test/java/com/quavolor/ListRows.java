package com.quavolor;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolor.datamodel.*;

import org.json.*;
import org.robolectric.Robolectric;

import java.util.*;
import java.util.function.*;

/** Lists as the app's list screens show them: the parsers' items in a laid-out RecyclerView. */
final class ListRows {
    private static final String TEXTS = "title reported_by reported_date highlight_color summary news flash_news"
            + " gallery_image image_name1 image_name2 image_name3 image_name4 image_name5 category sub_category question"
            + " answer youtube_video_id customer_name customer_address customer_email customer_mobile booked_by"
            + " booking_date start_date end_date photo_path newsnoimage";
    private static final String NUMBERS = "news_id flash_news_id faq_id video_id videoad_id bannerad_id ad_id"
            + " news_app_id flash_news_app_id faq_app_id video_app_id videoad_app_id bannerad_app_id is_ad"
            + " is_breaking_news is_breaking_flash_news is_highlighted is_highlight is_wide_layout is_sky_scrapper_ad"
            + " required_enquiry_form ad_for category_id sub_category_id rating1 rating2 rating3 rating4 rating5"
            + " no_of_visit like dislike share share_visits video_ad_placement_area_id ad_placement_area_id"
            + " allow_popupad no_of_impression no_of_click no_of_inquiry";

    static AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** A list to be the parent of rows made outside a layout pass. */
    static RecyclerView parent(AppCompatActivity activity) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        return list;
    }

    /** The adapter in a list filling the activity, laid out tall enough to bind every row. */
    static RecyclerView show(AppCompatActivity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = parent(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    @SuppressWarnings("unchecked")
    static <T extends RecyclerView.ViewHolder> T row(RecyclerView list, int position) {
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    /** An item of each ad class, the given item, and null: rows ADS + its row + ", -1 empty". */
    static ArrayList<Object> everyKind(Object item) {
        return new ArrayList<>(Arrays.asList(new GoogleAdMobItem(1), new CustomerAdItem(), new BannerAdItem(), new VideoAdItem(), item, null));
    }

    static final String ADS = "4 AdMob, 3 CustomerAd, 6 BannerAd, 5 VideoAd, ";

    /** Each position's view type and the class of the holder the adapter makes for it. */
    static String rowTypes(RecyclerView.Adapter<?> adapter, RecyclerView parent) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, type);
            out.append(i > 0 ? ", " : "").append(type).append(' ')
                    .append(holder == null ? null : holder.getClass().isAnonymousClass() ? "empty" : holder.getClass().getSimpleName().replace("ViewHolder", ""));
        }
        return out.toString();
    }

    /** The holder the adapter makes for the position, bound as RecyclerView binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T extends RecyclerView.ViewHolder> T bound(RecyclerView.Adapter adapter, RecyclerView parent, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return (T) holder;
    }

    /** A row with every key the parsers read (texts "", numbers 0) and the given keys and values. */
    static JSONObject item(Object... keysAndValues) {
        try {
            JSONObject item = new JSONObject();
            for (String key : TEXTS.split(" ")) item.put(key, "");
            for (String key : NUMBERS.split(" ")) item.put(key, 0);
            for (int i = 0; i < keysAndValues.length; i += 2) item.put((String) keysAndValues[i], keysAndValues[i + 1]);
            return item;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** An item as item() makes it, without the given key. */
    static JSONObject without(String key, Object... keysAndValues) {
        JSONObject item = item(keysAndValues);
        item.remove(key);
        return item;
    }

    static JSONArray list(JSONObject... items) {
        return new JSONArray(Arrays.asList(items));
    }

    static String array(JSONObject... items) {
        return list(items).toString();
    }

    /** The simple class names of the items, null for a null item. */
    static String classes(ArrayList<Object> items) {
        StringBuilder out = new StringBuilder();
        for (Object item : items) out.append(out.length() > 0 ? " " : "").append(item == null ? null : item.getClass().getSimpleName());
        return out.toString();
    }

    /** For each layout type: the width and the texts of the row its adapter binds at 0. */
    static String layouts(IntFunction<RecyclerView.Adapter<?>> adapterFor, RecyclerView parent, int... layoutTypes) {
        StringBuilder out = new StringBuilder();
        for (int type : layoutTypes) {
            View row = bound(adapterFor.apply(type), parent, 0).itemView;
            out.append(type).append(": ").append(row.getLayoutParams().width).append(texts(row)).append(", ");
        }
        return out.toString();
    }

    private static String texts(View view) {
        if (view instanceof TextView) return " " + ((TextView) view).getText();
        String out = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out += texts(((ViewGroup) view).getChildAt(i));
        return out;
    }

    /** The texts of the views, joined by spaces. */
    static String text(View... views) {
        ArrayList<CharSequence> texts = new ArrayList<>();
        for (View view : views) texts.add(((TextView) view).getText());
        return String.join(" ", texts);
    }

    /** {key: the items, "videoad": two video ads, "bannerad": one banner ad}, as the extended lists come. */
    static String withAds(String key, JSONObject... items) {
        return item(key, list(items), "videoad", list(item("videoad_id", 7), item()), "bannerad", list(item("bannerad_id", 9))).toString();
    }

    /** In 30 parses each list starts with both video ads or the banner ad, then rest; both are seen. */
    static void assertVideoOrBannerAdsFirst(Supplier<ArrayList<Object>> parse, String rest) {
        Set<String> seen = new HashSet<>();
        for (int run = 0; run < 30; run++) {
            String items = classes(parse.get());
            assertTrue(items, items.equals("VideoAdItem VideoAdItem " + rest) || items.equals("BannerAdItem " + rest));
            seen.add(items);
        }
        assertEquals(2, seen.size());
    }
}
