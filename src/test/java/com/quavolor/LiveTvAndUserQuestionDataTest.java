/*
 * Tests that the user question parser turns server JSON into UserQuestionItem lists, that the live
 * TV parsers turn JSON into one channel item or a joined feed text, and how all of them behave on
 * incomplete or bad input. row and rows build question objects with every key the parser reads,
 * numbered by id so the order and values of parsed items can be checked. One test sends a real
 * request through ReadJsonDataFromServerByPOST and parses the answer in its callback, as the
 * question screen does.
 */
package com.quavolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavolor.datamodel.GoogleAdMobItem;
import com.quavolor.datamodel.LiveTVItem;
import com.quavolor.datamodel.UserQuestionItem;
import com.quavolor.interfaces.listeners.OnTaskCompleted;
import com.quavolor.utils.database.LiveTVDatabaseUtil;
import com.quavolor.utils.database.LiveTVFeedDatabaseUtil;
import com.quavolor.utils.database.ReadJsonDataFromServerByPOST;
import com.quavolor.utils.database.UserQuestionDatabaseUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The live TV parsers and the user question parser (list, extended, one item). */
public class LiveTvAndUserQuestionDataTest extends ServerTestBase {
    private final UserQuestionDatabaseUtil questions = new UserQuestionDatabaseUtil(RuntimeEnvironment.getApplication());

    /** A question row with every key the parser needs. */
    private static JSONObject row(long id) throws Exception {
        // The app id is 500 plus the id, so row 0 gives 500, and the sub-category is always 41;
        // the list test reads back both values.
        JSONObject row = new JSONObject().put("user_question_id", id).put("question", "q" + id).put("answer", "a" + id)
                .put("for_all_users", 1).put("user_question_app_id", 500 + id).put("category_id", 4)
                .put("category", "Livestock").put("sub_category_id", 41).put("sub_category", "Dairy");
        for (int i = 1; i <= 6; i++) row.put("photo" + i + "_name", "p" + i + ".jpg");
        for (String key : new String[]{"rating1", "rating2", "rating3", "rating4", "rating5"}) row.put(key, 0);
        return row.put("no_of_visit", 10).put("like", 11).put("dislike", 12).put("share", 13).put("share_visits", 14);
    }

    private static JSONArray rows(int count) throws Exception {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < count; i++) rows.put(row(i));
        return rows;
    }

    @Test
    public void theUsersOwnQuestionsFromTheServerBecomeItemsAsMyQuestionsListsThem() throws Exception {
        final ArrayList<Object> list = new ArrayList<>();
        // As UserQuestionActivity asks for them (request 22) and parses the answer.
        new ReadJsonDataFromServerByPOST(RuntimeEnvironment.getApplication(), new OnTaskCompleted() {
            public void onTaskCompleted(int result, String response) { }
            public void onTaskCompleted(String response, int request) {
                // The list is only filled inside this callback, so the assertions below depend on
                // serve() having completed the request.
                questions.ParseJsonUserQuestionList(response, list, false);
            }
        }, "", "https://cp.farmapp.example/app/listuserquestions.php", 22, 1)
                .execute(new JSONObject().put("page", 1).put("mobile", "9000000002"));
        serve();

        assertEquals(2, list.size());
        UserQuestionItem first = (UserQuestionItem) list.get(0), second = (UserQuestionItem) list.get(1);
        assertEquals(2L, (long) first.getUserQuestionId());
        assertEquals("How often should a dairy shed be cleaned?", first.getQuestion());
        assertEquals("Clean it every day and keep the floor dry.", first.getAnswer());
        assertEquals("Livestock", first.getCategory());
        // An empty answer is kept as "" rather than replaced.
        assertEquals("", second.getAnswer());
    }

    @Test
    public void listsFromTheMainScreenGetAnAdMobSlotBeforeItems4And8() throws Exception {
        ArrayList<Object> plain = questions.ParseJsonUserQuestionList(rows(10).toString(), new ArrayList<>(), false);
        ArrayList<Object> list = questions.ParseJsonUserQuestionList(rows(10).toString(), new ArrayList<>(), true);
        ArrayList<Object> extended = questions.ParseJsonUserQuestionListExtended(
                new JSONObject().put("user_question", rows(10)).toString(), new ArrayList<>(), true);

        assertEquals(10, plain.size());
        for (ArrayList<Object> withAds : new ArrayList[]{list, extended}) {
            assertEquals(12, withAds.size());
            long next = 0;
            for (int i = 0; i < withAds.size(); i++) {
                // Ten questions become twelve items with AdMob slots at indices 4 and 9. Indices
                // 0–3 hold ids 0–3 and 5–8 hold ids 4–7, so the slots come before the rows with
                // ids 4 and 8.
                if (i == 4 || i == 9) {
                    assertTrue(withAds.get(i) instanceof GoogleAdMobItem);
                } else {
                    assertEquals(next++, (long) ((UserQuestionItem) withAds.get(i)).getUserQuestionId());
                }
            }
        }
        UserQuestionItem item = (UserQuestionItem) list.get(0);
        assertEquals("p1.jpg", item.getGalleryImage1());
        assertEquals("p6.jpg", item.getGalleryImage6());
        assertEquals(500L, (long) item.getUserQuestionAppId());
        assertEquals(41, item.getSubCategoryId());
        assertEquals(14L, (long) item.getShareVisits());
    }

    @Test
    public void incompleteOrBadAnswersKeepWhatCameBefore() throws Exception {
        ArrayList<Object> list = new ArrayList<>();
        list.add("earlier");
        // A row without all its keys is kept as null; bad JSON and a missing root key add nothing.
        questions.ParseJsonUserQuestionList(new JSONArray().put(row(1)).put(new JSONObject().put("user_question_id", 2)).toString(), list, false);
        questions.ParseJsonUserQuestionList("not json", list, false);
        // A root object without the "user_question" key adds nothing.
        questions.ParseJsonUserQuestionListExtended("{\"faq\":[]}", list, true);
        assertEquals(3, list.size());
        assertEquals("q1", ((UserQuestionItem) list.get(1)).getQuestion());
        assertNull(list.get(2));

        // One item: the first element of the array; none gives null.
        assertEquals("q0", questions.ParseJsonUserQuestionData(rows(2).toString()).getQuestion());
        assertNull(questions.ParseJsonUserQuestionData("[]"));
    }

    @Test
    public void theLiveTvListHoldsOnlyTheFirstChannel() throws Exception {
        LiveTVDatabaseUtil liveTV = new LiveTVDatabaseUtil(RuntimeEnvironment.getApplication());
        // Only the first channel of the array becomes an item, even when more are sent.
        ArrayList<Object> list = liveTV.ParseJsonLiveTVList("[{\"livetv_id\":7},{\"livetv_id\":8}]");
        assertEquals(1, list.size());
        assertEquals(7L, (long) ((LiveTVItem) list.get(0)).getLiveTVId());
        // A channel without "livetv_id" is still added, as a null entry.
        assertNull(liveTV.ParseJsonLiveTVList("[{\"name\":\"no id\"}]").get(0));
        assertEquals(0, liveTV.ParseJsonLiveTVList("[]").size());
    }

    @Test
    public void theLiveTvFeedJoinsEveryEntryUpToABadOne() {
        LiveTVFeedDatabaseUtil feed = new LiveTVFeedDatabaseUtil(RuntimeEnvironment.getApplication());
        assertEquals("Rain today | Mandi open | ",
                feed.ParseJsonLiveTVFeedData("[{\"livetv_adfeed\":\"Rain today\"},{\"livetv_adfeed\":\"Mandi open\"}]"));
        // Each entry is followed by " | ". Parsing stops at the first entry without
        // "livetv_adfeed", keeping the text joined so far, and an empty input gives "".
        assertEquals("Rain today | ", feed.ParseJsonLiveTVFeedData("[{\"livetv_adfeed\":\"Rain today\"},{}]"));
        assertEquals("", feed.ParseJsonLiveTVFeedData(""));
    }
}
