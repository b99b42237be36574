/*
 * Runs the FAQ search end to end: the criteria screen is built and served, a category is chosen,
 * the search text is saved through the menu, and the Intent this starts builds the results screen.
 * The results are checked by subtitle, count and texts, and by the arrow, which switches drawables
 * as the answer opens and closes. The second test fixes the 4 to 500 character rule and the red
 * snackbar and field error shown when it fails.
 */
package com.quavolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quavolor.viewHolders.FaqDataViewHolder;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The FAQ search, from the criteria screen to the answers. */
public class FaqSearchTest extends ServerTestBase {

    private FaqSearchCriteriaActivity criteria() {
        // The category spinner's count is read only after serve(), which follows setup().
        FaqSearchCriteriaActivity activity = Robolectric.buildActivity(FaqSearchCriteriaActivity.class).setup().get();
        serve();
        return activity;
    }

    /** Saves the search text; the Intent it started, or null. */
    private Intent save(FaqSearchCriteriaActivity activity, String text) {
        activity._tilSearchString.setText(text);
        shadowOf(activity).clickMenuItem(R.id.mnuSave);
        // Idling runs the work the click posted, so a started activity is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int arrow(FaqDataViewHolder row) {
        // The resource id the arrow's drawable was built from tells the expand and collapse arrows
        // apart.
        return shadowOf(row.ivExpandCollapseButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void findsTheFaqsOfTheCategoryAndOpensAndClosesAnAnswer() {
        FaqSearchCriteriaActivity activity = criteria();
        assertEquals(4, activity._spnrCategory.getAdapter().getCount());
        // Position 3 of the four entries; the subtitle checked below shows it is Livestock.
        activity._spnrCategory.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = save(activity, "should");
        assertEquals(FaqSearchActivity.class.getName(), intent.getComponent().getClassName());

        // The results screen is built from the saved Intent, so it gets the search text and the
        // chosen category.
        FaqSearchActivity results = Robolectric.buildActivity(FaqSearchActivity.class, intent).setup().get();
        serve();
        // "should" is also in a Crops question: only the Livestock one is found.
        assertEquals("Livestock: should", results.getSupportActionBar().getSubtitle().toString());
        assertEquals(1, results.resultAdapter.getItemCount());
        FaqDataViewHolder row = (FaqDataViewHolder) results._rvFaq.findViewHolderForAdapterPosition(0);
        assertEquals("What should cattle eat in winter?", row.tvQuestion.getText().toString());
        assertEquals("Answer: Green fodder with dry fodder, mineral mixture and clean lukewarm water.",
                row.tvAnswer.getText().toString());
        assertEquals(View.GONE, row.llAnswer.getVisibility());

        row.tvQuestion.performClick();
        assertEquals(View.VISIBLE, row.llAnswer.getVisibility());
        // An open answer shows the collapse arrow, and closing it switches back to the expand
        // arrow.
        assertEquals(R.drawable.collapsearrow24, arrow(row));
        row.ivExpandCollapseButton.performClick();
        assertEquals(View.GONE, row.llAnswer.getVisibility());
        assertEquals(R.drawable.expandarrow24, arrow(row));
    }

    @Test
    public void saveTakesFourToFiveHundredCharactersAndElseShowsTheRedMessage() {
        FaqSearchCriteriaActivity activity = criteria();
        // 501 characters is one past the limit; its first 500 give the longest text that is
        // accepted.
        char[] long501 = new char[501];
        Arrays.fill(long501, 'a');

        // Three characters fail: no Intent is started, and the snackbar message and the field
        // error appear.
        assertNull(save(activity, "ric"));
        assertEquals("Please correct the marked fields", snackbarText(activity._coordinatorLayout));
        // The snackbar's message view is found from the root view by the id snackbar_text.
        TextView message = activity._coordinatorLayout.getRootView().findViewById(R.id.snackbar_text);
        assertEquals(Color.RED, message.getCurrentTextColor());
        assertEquals("Enter 4 to 500 characters", activity._tilSearchString.getError().toString());

        assertEquals("rice", save(activity, "rice").getStringExtra("search_string"));
        // A valid save clears the error left by the failed one.
        assertNull(activity._tilSearchString.getError());
        assertEquals(500, save(activity, new String(long501, 0, 500)).getStringExtra("search_string").length());
        assertNull(save(activity, new String(long501)));
    }
}
