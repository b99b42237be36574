/*
 * Robolectric tests of how NewsDatabaseUtil turns news JSON into a list of item objects, and of
 * how NewsDataAdapter and NewsDataAdMobAdapter turn such a list into RecyclerView rows. JSON is
 * built with the ListRows helpers and parsed by a fresh NewsDatabaseUtil on the shared activity.
 * The result is then either checked by class name or shown in a list whose rows are read back. The
 * ads flag passed to the parser decides whether GoogleAdMobItem entries are placed among the news.
 */
package com.quavolor;

import static com.quavolor.ListRows.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolor.adapters.*;
import com.quavolor.datamodel.*;
import com.quavolor.utils.database.*;
import com.quavolor.viewHolders.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity.
     */
    private final AppCompatActivity activity = activity();

    /**
     * Parses into a fresh empty list. With ads true, an AdMob item goes before every fourth entry
     * after the first, as the second test shows.
     */
    private ArrayList<Object> parse(String json, boolean ads) {
        return new NewsDatabaseUtil(activity).ParseJsonNewsList(json, new ArrayList<>(), ads);
    }

    /**
     * Entries get news_id 0 to count-1 and titles "News 0" onward, so a position can be traced
     * back to its entry.
     */
    private static JSONObject[] news(int count) {
        JSONObject[] items = new JSONObject[count];
        for (int i = 0; i < count; i++) items[i] = item("news_id", i, "title", "News " + i);
        return items;
    }

    @Test
    public void parsedNewsShowInRowsWithAnAdMobRowBeforeTheFifth() {
        // There are five entries: a full first one, a customer ad with an enquiry form third, and
        // defaults otherwise. With ads on, the AdMob item lands before the fifth entry.
        String json = array(item("title", "Sow wheat", "category", "Crops", "no_of_visit", 15400, "share", 1500000, "like", 320,
                "is_breaking_news", 1, "highlight_color", "#FFF59D"), item(), item("is_ad", 1, "required_enquiry_form", 1), item(), item());
        RecyclerView list = show(activity, new NewsDataAdapter(activity, parse(json, true), 0));

        // Five entries plus one AdMob row.
        assertEquals(6, list.getChildCount());
        NewsDataViewHolder first = row(list, 0);
        // Counts are shortened: 15400 shows as 15.4K and 1500000 as 1.5M, while 320 stays as it
        // is. The absent dislike count shows 0, and the category fills the date and reporter
        // field.
        assertEquals("Sow wheat Crops 15.4K 1.5M 320 0", text(first.tvHeadLine, first.tvDateReporter, first.tvVisits, first.tvShare, first.tvLike, first.tvDislike));
        assertEquals(View.GONE, first.ivPhoto.getVisibility());
        // The entry's highlight_color becomes the card background.
        assertEquals(Color.parseColor("#FFF59D"), first.cvRow.getCardBackgroundColor().getDefaultColor());
        assertEquals(View.VISIBLE, ((CustomerAdViewHolder) row(list, 2)).btnEnquiry.getVisibility());
        // Rows 0 to 3 are the first four entries, so row 4 is the inserted ad and the fifth entry
        // moves to row 5.
        assertTrue(row(list, 4) instanceof AdMobViewHolder);
    }

    @Test
    public void anAdMobItemGoesBeforeEveryFourthEntryButNotTheFirst() {
        // Nine entries give two AdMob items, after entries 3 and 7, for eleven items in all.
        ArrayList<Object> items = parse(array(news(9)), true);
        assertEquals("NewsItem NewsItem NewsItem NewsItem GoogleAdMobItem NewsItem NewsItem NewsItem NewsItem GoogleAdMobItem NewsItem",
                classes(items));
        // Items 5 and 10 carry ids 4 and 8, so the ads are added between entries and none is lost.
        assertEquals("4 8", ((NewsItem) items.get(5)).getNewsId() + " " + ((NewsItem) items.get(10)).getNewsId());
        assertEquals(9, parse(array(news(9)), false).size());
    }

    @Test
    public void anEntryMissingAKeyIsNullAndOneWithoutIsAdEndsTheList() {
        // The first entry is complete; the next three each miss share, required_enquiry_form or
        // is_ad.
        String json = array(item(), without("share"), without("required_enquiry_form", "is_ad", 1), without("is_ad"), item());
        // The entries missing share and required_enquiry_form each become null in place. The one
        // without is_ad stops parsing, so the fifth entry is never read.
        assertEquals("NewsItem null null", classes(parse(json, false)));
    }

    @Test
    public void theExtendedListStartsWithTheVideoAdsOrTheBannerAds() {
        String json = withAds("news", news(5));
        // Past the leading video or banner ads, the news follow the same rule as the plain list:
        // an AdMob item before the fifth entry.
        assertVideoOrBannerAdsFirst(() -> new NewsDatabaseUtil(activity).ParseJsonNewsListExtended(json, new ArrayList<>(), true),
                "NewsItem NewsItem NewsItem NewsItem GoogleAdMobItem NewsItem");
        // Without ads, only the news array is read, giving one item per entry.
        assertEquals("NewsItem NewsItem", classes(new NewsDatabaseUtil(activity).ParseJsonNewsListExtended(
                item("news", list(item(), item())).toString(), new ArrayList<>(), false)));
    }

    @Test
    public void oneNewsItemIsTheFirstEntryOrNull() {
        // Only the first of the two entries is returned.
        assertEquals("News 0", new NewsDatabaseUtil(activity).ParseJsonNewsData(array(news(2))).getHeadline());
        assertNull(new NewsDatabaseUtil(activity).ParseJsonNewsData("[]"));
    }

    @Test
    public void theFeedJoinsTheEntriesWithBars() {
        // Every entry, the last included, is followed by " | ".
        assertEquals("Rain | Frost | ", new NewsFeedDatabaseUtil(activity).ParseJsonNewsFeedData("[{\"news_adfeed\":\"Rain\"},{\"news_adfeed\":\"Frost\"}]"));
    }

    @Test
    public void eachItemClassGetsItsRowAndEachLayoutTypeItsNewsLayout() {
        RecyclerView parent = parent(activity);
        // A NewsItem maps to view type 1, and a null item to -1 with an empty row.
        assertEquals(ADS + "1 NewsData, -1 empty", rowTypes(new NewsDataAdapter(activity, everyKind(new NewsItem()), 0), parent));
        ArrayList<Object> one = parse(array(item("title", "Frost", "category", "Weather", "like", 5)), false);
        // The same single entry is shown under layout types 3, 4, 5 and 0. Type 4 drops the
        // category, and type 5 shows only the headline and category, without counts.
        assertEquals("3: 260 Frost Weather 0 0 5 0, 4: 180 Frost  0 0 5 0, 5: -1 Frost Weather, 0: -1 Frost Weather 0 0 5 0, ",
                layouts(type -> new NewsDataAdapter(activity, one, type), parent, 3, 4, 5, 0));
    }

    @Test
    public void theAdMobAdapterLoadsAnAdAtEveryFourthPositionAndShowsEveryEntryBetween() {
        // With ads on, positions 0 and 4 are ad rows, so four entries need six rows.
        RecyclerView list = show(activity, new NewsDataAdMobAdapter(activity, parse(array(news(4)), false), true, 0));
        assertEquals(6, list.getChildCount());
        for (int ad : new int[]{0, 4}) assertNotNull(((AdMobViewHolder) row(list, ad)).adView.getAdUnitId());
        StringBuilder shown = new StringBuilder();
        // Entries keep their order in the positions the ads leave free.
        for (int i : new int[]{1, 2, 3, 5}) shown.append(text(((NewsDataViewHolder) row(list, i)).tvHeadLine)).append(", ");
        assertEquals("News 0, News 1, News 2, News 3, ", shown.toString());

        NewsItem n = new NewsItem();
        // Nine items mixing news, a customer ad, an AdMob item and a null.
        ArrayList<Object> items = new ArrayList<>(Arrays.asList(n, n, new CustomerAdItem(), n, n, new GoogleAdMobItem(1), null, n, n));
        list = show(activity, new NewsDataAdMobAdapter(activity, items, true, 0));
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) types.append(row(list, i).getItemViewType()).append(' ');
        // Thirteen rows hold the nine items plus four rows at positions 0, 4, 8 and 12. The AdMob
        // item, at row 7, comes out as type 1, and the null, at row 9, as -1.
        assertEquals("2 1 1 3 2 1 1 1 -1 -1 1 1 2 ", types.toString());
        // Built without the ads flag, the adapter adds no rows and gives each item the type of its
        // class, so the AdMob item maps to 4 here.
        assertEquals("1 NewsData, 1 NewsData, 3 CustomerAd, 1 NewsData, 1 NewsData, 4 AdMob, -1 empty, 1 NewsData, 1 NewsData",
                rowTypes(new NewsDataAdMobAdapter(activity, items, 0), list));
    }
}
