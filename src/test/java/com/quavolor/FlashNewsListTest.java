/*
 * Checks FlashNewsDatabaseUtil's parsers, FlashNewsDataAdapter and the flash-news feed parser.
 * Rows show headline, category and the body without its HTML tags, with share, like and dislike
 * counts shortened to K and M. Tapping like, dislike or share raises the shown count by one,
 * records one counter each on the server and opens a share chooser. The parser tests fix that
 * is_ad entries become CustomerAdItems, that an AdMob item goes before the fifth entry and that an
 * entry missing a key gives null.
 */
package com.quavolor;

import static com.quavolor.ListRows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolor.adapters.FlashNewsDataAdapter;
import com.quavolor.datamodel.*;
import com.quavolor.utils.database.*;
import com.quavolor.viewHolders.*;

import org.junit.*;

import java.util.ArrayList;

public class FlashNewsListTest extends ServerTestBase {
    private final AppCompatActivity activity = activity();

    private ArrayList<Object> parse(String json, boolean ads) {
        // Each call parses into a fresh list; ads turns the AdMob insertion on or off.
        return new FlashNewsDatabaseUtil(activity).ParseJsonFlashNewsList(json, new ArrayList<>(), ads);
    }

    private static String counts(FlashNewsDataViewHolder row) {
        return text(row.tvShare, row.tvLike, row.tvDislike);
    }

    @Test
    public void parsedFlashNewsShowWithCountsAndTheirTapsPostCountersAndShare() {
        // Entry 2 has is_ad 1 and the other four are plain entries, so the list mixes news, a
        // customer ad and an inserted AdMob row.
        String json = array(item("flash_news_id", 11, "title", "Rain today", "category", "Weather", "flash_news", "<b>Heavy</b> rain", "share", 1234,
                "like", 2500000, "dislike", 999, "is_breaking_flash_news", 1, "highlight_color", "#FFF59D"), item(), item("is_ad", 1), item(), item());
        RecyclerView list = show(activity, new FlashNewsDataAdapter(activity, parse(json, true), 0));

        // Five entries plus one AdMob row make six: the is_ad entry keeps its place as a customer
        // ad row, and the AdMob row comes before the fifth entry.
        assertEquals(6, list.getChildCount());
        assertTrue(row(list, 2) instanceof CustomerAdViewHolder);
        assertTrue(row(list, 4) instanceof AdMobViewHolder);
        FlashNewsDataViewHolder first = row(list, 0);
        assertEquals("Rain today Weather Heavy rain", text(first.tvHeadLine, first.tvDateReporter, first.tvFlashNews));
        // 1234 shows as 1.23K and 2500000 as 2.5M, while 999, below a thousand, stays as it is.
        assertEquals("1.23K 2.5M 999", counts(first));
        // highlight_color becomes the card's background color.
        assertEquals(Color.parseColor("#FFF59D"), first.cvRow.getCardBackgroundColor().getDefaultColor());

        first.ivLike.performClick();
        first.ivDislike.performClick();
        first.ivShare.performClick();
        serve();
        // After the taps each count is the raw value plus one and is no longer shortened: 1235,
        // 2500001, 1000.
        assertEquals("1235 2500001 1000", counts(first));
        for (String counter : new String[]{"flash_news_like:11", "flash_news_dislike:11", "flash_news_share:11"}) {
            // Counters are keyed "kind:id", here with flash_news_id 11, and each tap records
            // exactly one.
            assertEquals(counter, 1, (int) server.counters.get(counter));
        }
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text starts with the headline, a blank line, the body without tags, then
        // another blank line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Rain today\n\nHeavy rain\n\n"));
    }

    @Test
    public void countsFromAThousandShowAsKAndFromAMillionAsM() {
        ArrayList<Object> items = parse(array(item("share", 1000000, "like", 1000, "dislike", 1000)), false);
        // Exactly a million shows as 1.0M and exactly a thousand as 1.0K, so each boundary takes
        // the larger unit.
        assertEquals("1.0M 1.0K 1.0K", counts(bound(new FlashNewsDataAdapter(activity, items, 0), parent(activity), 0)));
    }

    @Test
    public void eachItemClassGetsItsRowAndEachLayoutTypeItsFlashNewsLayout() {
        RecyclerView parent = parent(activity);
        assertEquals(ADS + "1 FlashNewsData, -1 empty", rowTypes(new FlashNewsDataAdapter(activity, everyKind(new FlashNewsItem()), 0), parent));
        ArrayList<Object> one = parse(array(item("title", "Frost", "category", "Weather", "flash_news", "Cold")), false);
        // Type 3 rows are 260 wide, type 4 rows are 180 wide and leave category and body empty,
        // and type 0 rows keep width -1 (match parent).
        assertEquals("3: 260 Frost Weather Cold 0 0 0, 4: 180 Frost   0 0 0, 0: -1 Frost Weather Cold 0 0 0, ",
                layouts(type -> new FlashNewsDataAdapter(activity, one, type), parent, 3, 4, 0));
    }

    @Test
    public void anAdMobItemGoesBeforeTheFifthEntryAndAdsAreCustomerAdsForFlashNews() {
        // Entry 1 (is_ad) becomes a CustomerAdItem and entry 2, which lacks summary, becomes null;
        // the AdMob item still comes before the fifth entry.
        ArrayList<Object> items = parse(array(item(), item("flash_news_id", 2, "is_ad", 1, "required_enquiry_form", 1),
                without("summary"), item(), item("flash_news_id", 5)), true);
        assertEquals("FlashNewsItem CustomerAdItem null FlashNewsItem GoogleAdMobItem FlashNewsItem", classes(items));
        CustomerAdItem ad = (CustomerAdItem) items.get(1);
        // The customer ad keeps flash_news_id 2 as its ad id and required_enquiry_form 1 as its
        // inquiry flag.
        assertEquals("2 5 1", ad.getAdId() + " " + ad.getAdFor() + " " + ad.getIsInquiryFormRequired());
        assertEquals(5L, (long) ((FlashNewsItem) items.get(5)).getFlashNewsId());
    }

    @Test
    public void theExtendedListStartsWithTheVideoAdsOrTheBannerAds() {
        String json = withAds("flashnews", item(), item(), item(), item(), item());
        // The given class list is what follows the leading video or banner ads.
        assertVideoOrBannerAdsFirst(() -> new FlashNewsDatabaseUtil(activity).ParseJsonFlashNewsListExtended(json, new ArrayList<>(), true),
                "FlashNewsItem FlashNewsItem FlashNewsItem FlashNewsItem GoogleAdMobItem FlashNewsItem");
        // With ads off, the extended parser only reads the flashnews array.
        assertEquals("FlashNewsItem FlashNewsItem", classes(new FlashNewsDatabaseUtil(activity).ParseJsonFlashNewsListExtended(
                item("flashnews", list(item(), item())).toString(), new ArrayList<>(), false)));
    }

    @Test
    public void oneFlashNewsItemIsTheFirstEntryOrNull() {
        assertEquals("First", new FlashNewsDatabaseUtil(activity).ParseJsonFlashNewsData(array(item("title", "First"), item())).getHeadline());
        // An empty array gives null rather than an exception.
        assertNull(new FlashNewsDatabaseUtil(activity).ParseJsonFlashNewsData("[]"));
    }

    @Test
    public void theFeedJoinsTheEntriesWithBars() {
        // Each feed entry is followed by " | ", the last one included.
        assertEquals("Rain | Frost | ", new FlashNewsFeedDatabaseUtil(activity)
                .ParseJsonFlashNewsFeedData("[{\"flash_news_adfeed\":\"Rain\"},{\"flash_news_adfeed\":\"Frost\"}]"));
    }
}
