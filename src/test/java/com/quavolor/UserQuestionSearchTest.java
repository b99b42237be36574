/*
 * Runs the answered-question search end to end under Robolectric. criteria() sets up the criteria
 * screen and calls serve(). save() types a search string, clicks the save menu item, idles the
 * main looper and returns the intent the click started, or null when save refused. The first test
 * follows that intent into the results screen and checks the one matching row. The second test
 * probes both bounds of the search string's length.
 */
package com.quavolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quavolor.viewHolders.FaqDataViewHolder;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The search through the users' answered questions. */
public class UserQuestionSearchTest extends ServerTestBase {

    /**
     * serve() runs after setup and before the activity is returned, so callers such as the
     * category-count check see the screen as it is after serve().
     */
    private UserQuestionSearchCriteriaActivity criteria() {
        UserQuestionSearchCriteriaActivity activity = Robolectric.buildActivity(UserQuestionSearchCriteriaActivity.class).setup().get();
        serve();
        return activity;
    }

    /**
     * Idling the main looper lets work posted by the click, such as a snackbar or a startActivity,
     * run before the result is read. getNextStartedActivity removes the intent it returns, so each
     * save returns only what its own click started.
     */
    private Intent save(UserQuestionSearchCriteriaActivity activity, String text) {
        activity._tilSearchString.setText(text);
        shadowOf(activity).clickMenuItem(R.id.mnuSave);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void findsTheAnsweredQuestionsOfTheCategory() {
        UserQuestionSearchCriteriaActivity activity = criteria();
        // The spinner is left at its default selection, and the intent from the following save
        // carries category_id 1 for it.
        assertEquals(4, activity._spnrCategory.getAdapter().getCount());
        Intent intent = save(activity, "wheat");
        assertEquals(UserQuestionSearchActivity.class.getName(), intent.getComponent().getClassName());
        // 0 is the fallback of getIntExtra, so getting 1 also proves the extra was put.
        assertEquals(1, intent.getIntExtra("category_id", 0));

        // The results screen is built from the exact intent the criteria screen started, so it
        // gets the same search string and category. serve() then runs before its adapter is read.
        UserQuestionSearchActivity results = Robolectric.buildActivity(UserQuestionSearchActivity.class, intent).setup().get();
        serve();
        assertEquals("Search questions", results.getSupportActionBar().getTitle().toString());
        assertEquals(1, results.resultAdapter.getItemCount());
        FaqDataViewHolder row = (FaqDataViewHolder) results._rvFaq.findViewHolderForAdapterPosition(0);
        assertEquals("My wheat leaves are turning yellow. What should I do?", row.tvQuestion.getText().toString());
        // The answer is displayed with an "Answer: " prefix, so the expected text includes it.
        assertEquals("Answer: Yellow leaves often mean too little nitrogen: give a top dressing of urea after irrigation.",
                row.tvAnswer.getText().toString());
    }

    @Test
    public void saveTakesFourToFiveHundredCharactersAndElseShowsTheMessage() {
        UserQuestionSearchCriteriaActivity activity = criteria();
        // Holds 501 'a's. The prefixes of 4 and 500 are the two accepted bounds, and the whole
        // array is one past the upper bound.
        char[] text = new char[501];
        Arrays.fill(text, 'a');

        // "tea" has 3 characters, one below the minimum, so nothing starts and both the snackbar
        // and the field error appear.
        assertNull(save(activity, "tea"));
        assertEquals("Please correct the marked fields", snackbarText(activity._coordinatorLayout));
        assertEquals("Enter 4 to 500 characters", activity._tilSearchString.getError().toString());
        // A valid save also clears the field error left by the refused one, which the next
        // assertion checks.
        assertEquals("aaaa", save(activity, new String(text, 0, 4)).getStringExtra("search_string"));
        assertNull(activity._tilSearchString.getError());
        assertEquals(500, save(activity, new String(text, 0, 500)).getStringExtra("search_string").length());
        // 501 characters is refused just like 3: no activity is started.
        assertNull(save(activity, new String(text)));
    }
}
