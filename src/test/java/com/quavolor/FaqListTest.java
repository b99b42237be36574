/*
 * Checks FaqDatabaseUtil's parsers and FaqDataAdapter, building JSON with ListRows. Rows show the
 * question and an "Answer: " answer in a section that starts hidden and toggles when the question
 * or the arrow is tapped; a missing answer shows a pink not-answered string. The parser tests fix
 * where the AdMob item goes and that an entry missing a key gives null in its slot.
 */
package com.quavolor;

import static com.quavolor.ListRows.*;
import static org.junit.Assert.*;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolor.adapters.FaqDataAdapter;
import com.quavolor.datamodel.FaqItem;
import com.quavolor.utils.database.FaqDatabaseUtil;
import com.quavolor.viewHolders.FaqDataViewHolder;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FaqListTest {
    private final AppCompatActivity activity = activity();

    @Test
    public void parsedFaqsShowTheirQuestionAndTheAnswerOpensAndClosesOnTap() {
        // The second question has no answer, so the list holds one filled row and one without an
        // answer.
        String json = array(item("question", "When to sow wheat?", "answer", "In November."), item("question", "Second?"));
        ArrayList<Object> faqs = new FaqDatabaseUtil(activity).ParseJsonFaqList(json, new ArrayList<>(), false);
        RecyclerView list = show(activity, new FaqDataAdapter(activity, faqs, 0));

        assertEquals(2, list.getChildCount());
        FaqDataViewHolder first = row(list, 0);
        // The answer view's text starts with "Answer: " before the parsed answer.
        assertEquals("When to sow wheat? Answer: In November.", text(first.tvQuestion, first.tvAnswer));
        assertEquals(View.GONE, first.llAnswer.getVisibility());
        // The question and the arrow toggle the same answer section, so one tap on each returns it
        // to GONE.
        first.tvQuestion.performClick();
        assertEquals(View.VISIBLE, first.llAnswer.getVisibility());
        first.ivExpandCollapseButton.performClick();
        assertEquals(View.GONE, first.llAnswer.getVisibility());
    }

    @Test
    public void anEmptyAnswerShowsThePinkNotAnsweredText() {
        ArrayList<Object> faqs = new FaqDatabaseUtil(activity).ParseJsonFaqList(array(item("question", "Why?")), new ArrayList<>(), false);
        FaqDataViewHolder row = bound(new FaqDataAdapter(activity, faqs, 0), parent(activity), 0);
        // With no answer key the row shows the user_question_answer_null string in pink instead of
        // an empty answer.
        assertEquals(activity.getString(R.string.user_question_answer_null), text(row.tvAnswer));
        assertEquals(ContextCompat.getColor(activity, R.color.pink), row.tvAnswer.getCurrentTextColor());
    }

    @Test
    public void eachItemClassGetsItsRow() {
        // ADS is the shared prefix for the ad row types, so only the FAQ row and the -1 empty row
        // are specific to this adapter.
        assertEquals(ADS + "1 FaqData, -1 empty", rowTypes(new FaqDataAdapter(activity, everyKind(new FaqItem()), 0), parent(activity)));
    }

    @Test
    public void theListParserAddsAnAdMobItemBeforeTheFifthEntryAndNullForAMissingKey() {
        ArrayList<Object> faqs = new FaqDatabaseUtil(activity).ParseJsonFaqList(
                array(item(), without("answer"), item(), item(), item("faq_id", 5)), new ArrayList<>(), true);
        assertEquals("FaqItem null FaqItem FaqItem GoogleAdMobItem FaqItem", classes(faqs));
        assertEquals(5L, (long) ((FaqItem) faqs.get(5)).getFaqId());
    }

    @Test
    public void theExtendedListReadsTheFaqArrayWithTheSameAdSlots() {
        // withAds puts the entries under the key faq; the ad goes in the same place as with the
        // plain parser, before the fifth entry.
        String json = withAds("faq", item(), item(), item(), item(), item("faq_id", 5));
        ArrayList<Object> faqs = new FaqDatabaseUtil(activity).ParseJsonFaqListExtended(json, new ArrayList<>(), true);
        assertEquals("FaqItem FaqItem FaqItem FaqItem GoogleAdMobItem FaqItem", classes(faqs));
        assertEquals(5L, (long) ((FaqItem) faqs.get(5)).getFaqId());
    }

    @Test
    public void oneFaqIsTheFirstEntryOrNull() {
        assertEquals("First?", new FaqDatabaseUtil(activity).ParseJsonFaqData(array(item("question", "First?"), item())).getQuestion());
        // An empty array gives null rather than an exception.
        assertNull(new FaqDatabaseUtil(activity).ParseJsonFaqData("[]"));
    }
}
