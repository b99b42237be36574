/*
 * Checks, on the shared server test base, how the ad parsers turn JSON into list entries and how
 * those entries bind as NewsDataAdapter rows. It also checks how the enquiry form validates, posts
 * and reports the server's answer. Each test gets a fresh activity whose Android id is device-1.
 * The enquiry tests drive the dialog through send, which runs serve before filling the form and
 * again after pressing Send, so the server round trips finish before any assertion. One test swaps
 * in a local HttpServer with a fixed answer, which the After hook stops.
 */
package com.quavolor;

import static com.quavolor.ListRows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolor.adapters.NewsDataAdapter;
import com.quavolor.datamodel.*;
import com.quavolor.utils.CustomerAdEnquiryUtil;
import com.quavolor.utils.database.*;
import com.quavolor.viewHolders.*;
import com.sun.net.httpserver.HttpServer;

import org.json.*;
import org.junit.*;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.*;

/** Video, banner and customer ads: their parsers, their rows in the news list, and the enquiry form. */
public class AdListTest extends ServerTestBase {
    /**
     * The fields in the order send fills them: name, mobile, message. The validation test checks
     * each one's error in the same order.
     */
    private static final int[] FIELDS = {R.id.tilName, R.id.tilMobile, R.id.tilMessage};
    private AppCompatActivity activity;
    /**
     * Only eachAnswerToAnEnquiryShowsItsToast sets this; it stays null in every other test, which
     * is why the After hook checks it.
     */
    private HttpServer fixedAnswer;

    @Before
    public void start() {
        activity = activity();
        // theEnquiryButtonOfAParsedCustomerAdCountsTheVisitAndSendsTheEnquiry registers this id
        // with the server, so its enquiry is accepted; eachAnswerToAnEnquiryShowsItsToast
        // registers nothing and is refused as unregistered.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void stopFixedAnswer() {
        if (fixedAnswer != null) fixedAnswer.stop(0);
    }

    /**
     * Parses a response with one story, the given ads and an empty list under the other ad key,
     * then shows it; the ads come out at rows 0 and 1, ahead of the story.
     */
    private RecyclerView newsLedBy(String adsKey, JSONObject... ads) {
        // For "videoad" the empty list goes under "bannerad", and for any other key it goes under
        // "videoad".
        String json = item("news", list(item()), adsKey, list(ads), adsKey.equals("videoad") ? "bannerad" : "videoad", list()).toString();
        return show(activity, new NewsDataAdapter(activity, new NewsDatabaseUtil(activity).ParseJsonNewsListExtended(json, new ArrayList<>(), true), 0));
    }

    @Test
    public void videoAdRowsLeadTheNewsAndTheirPictureOpensTheVideo() {
        // Only the first ad asks for the enquiry form, so its button is visible and the second
        // row's is gone.
        RecyclerView list = newsLedBy("videoad", item("youtube_video_id", "abc123", "required_enquiry_form", 1), item());
        VideoAdViewHolder first = row(list, 0);
        assertEquals(View.VISIBLE, first.btnEnquiry.getVisibility());
        assertEquals(View.GONE, ((VideoAdViewHolder) row(list, 1)).btnEnquiry.getVisibility());
        first.ivPhoto.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        // Tapping the picture starts a VIEW intent on the watch link built from the id abc123.
        assertEquals(Intent.ACTION_VIEW + " https://www.youtube.com/watch?v=abc123", video.getAction() + " " + video.getData());
    }

    @Test
    public void bannerAdRowsLeadTheNewsInTheirHighlightColour() {
        // Only the first banner is highlighted and names a picture; the second, a default item, is
        // expected on a white card with its picture hidden.
        RecyclerView list = newsLedBy("bannerad", item("gallery_image", "seeds.jpg", "is_highlighted", 1, "highlight_color", "#E3F2FD"), item());
        BannerAdViewHolder first = row(list, 0), second = row(list, 1);
        assertEquals(Color.parseColor("#E3F2FD"), first.cvRow.getCardBackgroundColor().getDefaultColor());
        assertEquals(View.VISIBLE, first.ivPhoto.getVisibility());
        assertEquals(Color.WHITE, second.cvRow.getCardBackgroundColor().getDefaultColor());
        assertEquals(View.GONE, second.ivPhoto.getVisibility());
    }

    @Test
    public void theVideoListParserAddsAdMobItemsAndCustomerAdsWithoutEnquiry() {
        // Seven inputs give six entries. The entry without youtube_video_id adds null and parsing
        // goes on. The GoogleAdMobItem lands before the fifth entry. The entry without is_ad and
        // the one after it add nothing, so the list ends at video 5.
        ArrayList<Object> items = new VideoDatabaseUtil(activity).ParseJsonVideoList(array(item(), item("is_ad", 1, "news_id", 2,
                "required_enquiry_form", 1), without("youtube_video_id"), item(), item("video_id", 5), without("is_ad"), item()), new ArrayList<>(), true);
        assertEquals("VideoItem CustomerAdItem null VideoItem GoogleAdMobItem VideoItem", classes(items));
        CustomerAdItem ad = (CustomerAdItem) items.get(1);
        // The ad takes its id from news_id and is of kind 2, and its enquiry flag stays 0 even
        // though the JSON asks for the form.
        assertEquals("2 2 0", ad.getAdId() + " " + ad.getAdFor() + " " + ad.getIsInquiryFormRequired());
        assertEquals(5L, (long) ((VideoItem) items.get(5)).getVideoId());
    }

    @Test
    public void theExtendedVideoListStartsWithAllVideoAdsOrAllBannerAdsChosenAtRandom() {
        String json = withAds("video", item(), item(), item(), item(), item());
        assertVideoOrBannerAdsFirst(() -> new VideoDatabaseUtil(activity).ParseJsonVideoListExtended(json, new ArrayList<>(), true),
                "VideoItem VideoItem VideoItem VideoItem GoogleAdMobItem VideoItem");
        // With false, no AdMob item is added, and with only a "video" key the result is just the
        // two videos.
        assertEquals("VideoItem VideoItem", classes(new VideoDatabaseUtil(activity).ParseJsonVideoListExtended(
                item("video", list(item(), item())).toString(), new ArrayList<>(), false)));
    }

    @Test
    public void theVideoAdAndBannerAdListsTakeOnlyTheFirstAdAndNullForAMissingKey() {
        // Each list holds two ads, but only the first is kept. A list whose single item lacks
        // no_of_inquiry adds null. Both parsers append to the same list, so the order follows the
        // calls.
        ArrayList<Object> ads = new VideoAdDatabaseUtil(activity).ParseJsonVideoAdList(array(item("videoad_id", 7), item()), new ArrayList<>());
        new BannerAdDatabaseUtil(activity).ParseJsonBannerAdList(array(item("bannerad_id", 9), item()), ads);
        new VideoAdDatabaseUtil(activity).ParseJsonVideoAdList(array(without("no_of_inquiry")), ads);
        new BannerAdDatabaseUtil(activity).ParseJsonBannerAdList(array(without("no_of_inquiry")), ads);
        assertEquals("VideoAdItem BannerAdItem null null", classes(ads));
        VideoAdItem video = (VideoAdItem) ads.get(0);
        BannerAdItem banner = (BannerAdItem) ads.get(1);
        // The video ad is kind 4 and the banner kind 3, set by the parser rather than read from
        // the JSON.
        assertEquals("7 4 9 3", video.getVideoAdId() + " " + video.getAdFor() + " " + banner.getBannerAdId() + " " + banner.getAdFor());
    }

    @Test
    public void theVideoFeedJoinsEveryEntryWithBars() {
        // Each entry is followed by " | ", so the result ends with the bar and a space.
        assertEquals("Rain | Frost | ", new VideoFeedDatabaseUtil(activity).ParseJsonVideoFeedData("[{\"video_adfeed\":\"Rain\"},{\"video_adfeed\":\"Frost\"}]"));
    }

    /** Lets the open enquiry form show, fills name, mobile and message, presses Send and lets the server answer. */
    private AlertDialog send(String... fields) {
        // Lets the open form show before the dialog is looked up.
        serve();
        AlertDialog dialog = (AlertDialog) latestDialog();
        for (int i = 0; i < 3; i++) ((EditText) dialog.findViewById(FIELDS[i])).setText(fields[i]);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the post and its answer finish before the caller checks the dialog and the toast.
        serve();
        return dialog;
    }

    /**
     * Only the latest toast is compared, so earlier toasts in the same test go unchecked.
     */
    private void assertToast(int message) {
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theEnquiryButtonOfAParsedCustomerAdCountsTheVisitAndSendsTheEnquiry() {
        server.users.add(item("android_id", "device-1"));
        String json = array(item("news_id", 104, "is_ad", 1, "required_enquiry_form", 1), item("is_ad", 1));
        RecyclerView list = show(activity, new NewsDataAdapter(activity, new NewsDatabaseUtil(activity).ParseJsonNewsList(json, new ArrayList<>(), false), 0));
        // The second ad has no required_enquiry_form, so its button is gone.
        assertEquals(View.GONE, ((CustomerAdViewHolder) row(list, 1)).btnEnquiry.getVisibility());
        ((CustomerAdViewHolder) row(list, 0)).btnEnquiry.performClick();

        assertFalse(send("Ramesh Kumar", "9876543210", "Price of the seeds?").isShowing());
        // Opening the form counted one visit under the news counter, as this ad is kind 1.
        assertEquals(1, (int) server.counters.get("news_visits_for_customer_ad:104"));
        JSONObject enquiry = server.enquiries.get(0);
        // The enquiry carries the ad's id taken from news_id, its kind 1 and the name typed.
        assertEquals("104 1 Ramesh Kumar", enquiry.opt("id") + " " + enquiry.opt("ad_for") + " " + enquiry.opt("name"));
        assertToast(R.string.msg_submit_enquiry_success);
    }

    @Test
    public void fieldsOutsideTheirLengthsKeepTheFormOpenAndSendNothing() {
        CustomerAdEnquiryUtil.showEnquiryDialog(activity, 104L, 1);
        // Both sets miss the allowed lengths in every field: 2-letter name, 9-digit mobile,
        // 3-character message, then 101 letters, 12 digits, 501 characters.
        // eachAnswerToAnEnquiryShowsItsToast passes with 3 letters, 11 digits and 4 characters.
        for (String[] fields : new String[][]{{"Ra", "987654321", "Hi!"}, {"a".repeat(101), "987654321012", "a".repeat(501)}}) {
            AlertDialog dialog = send(fields);
            assertTrue(dialog.isShowing());
            for (int id : FIELDS) assertNotNull(((EditText) dialog.findViewById(id)).getError());
        }
        // Refused forms post nothing and show no toast, because validation stops the form before
        // any request.
        assertTrue(server.enquiries.isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Each of the two presses of Send counted a share even though both forms were refused, so
        // the count is 2.
        assertEquals(2, (int) server.counters.get("news_share_for_customer_ad:104"));
    }

    @Test
    public void eachAnswerToAnEnquiryShowsItsToast() throws Exception {
        CustomerAdEnquiryUtil.showEnquiryDialog(activity, 104L, 1);
        // No user with this device's id is registered here, so the server refuses the app and
        // nothing is stored.
        send("Ram", "98765432101", "Seed");
        assertToast(R.string.msg_submit_fail_app_unregistered);
        assertTrue(server.enquiries.isEmpty());
        // The stand-in answers 3 and 4 to no form that passes the app's own checks: a server that answers only that.
        for (int[] answer : new int[][]{{3, R.string.err_validation}, {4, R.string.msg_submit_fail}}) {
            // Stops the previous round's server before a new one takes its place.
            stopFixedAnswer();
            fixedAnswer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            fixedAnswer.createContext("/", exchange -> {
                // The body gives success 3 or 4 with an empty message; the asserted toasts show 3
                // maps to the validation error and 4 to the general failure.
                byte[] body = ("{\"success\":" + answer[0] + ",\"message\":\"\"}").getBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            fixedAnswer.start();
            // The app takes its server address from this setting, so the next form posts to the
            // fixed server.
            System.setProperty("quavolor.server", "http://127.0.0.1:" + fixedAnswer.getAddress().getPort());
            CustomerAdEnquiryUtil.showEnquiryDialog(activity, 104L, 1);
            send("Ram", "9876543210", "Seed");
            assertToast(answer[1]);
        }
    }

    @Test
    public void theVisitIsCountedUnderTheCounterOfTheAdsKind() {
        // Kinds 1 to 4 each open a form for ad 9; after one serve, each visit shows up under its
        // own counter and no other counter is touched.
        for (int adFor = 1; adFor <= 4; adFor++) CustomerAdEnquiryUtil.showEnquiryDialog(activity, 9L, adFor);
        serve();
        assertEquals(new HashSet<>(Arrays.asList("news_visits_for_customer_ad:9", "video_visits_for_customer_ad:9",
                "bannerad_visits_for_customer_ad:9", "videoad_visits_for_customer_ad:9")), server.counters.keySet());
    }

    @Test
    public void offersAreCustomerAdsWithAnAdMobItemBeforeTheFifthAndNullForAMissingKey() {
        ArrayList<Object> offers = new OffersDatabaseUtil(activity).ParseJsonNewsList(array(item("ad_id", 1, "ad_for", 3,
                "required_enquiry_form", 1), without("photo_path"), item(), item(), item("ad_id", 5)), new ArrayList<>());
        // Five inputs give six entries: the one without photo_path adds null, and a
        // GoogleAdMobItem goes before the fifth entry.
        assertEquals("CustomerAdItem null CustomerAdItem CustomerAdItem GoogleAdMobItem CustomerAdItem", classes(offers));
        CustomerAdItem first = (CustomerAdItem) offers.get(0);
        // Unlike the video parser, this one keeps the enquiry flag 1 and the ad_for 3 given in the
        // JSON; the ad at index 5 is the one with ad_id 5.
        assertEquals("1 3 1 5", first.getAdId() + " " + first.getAdFor() + " " + first.getIsInquiryFormRequired() + " " + ((CustomerAdItem) offers.get(5)).getAdId());
    }
}
