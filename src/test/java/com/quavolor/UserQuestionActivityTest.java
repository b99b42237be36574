/*
 * Opens the question list screen for a user whose mobile is stored in SessionUser, lets serve()
 * answer its load, and checks the rows and the add button. The mobile is set before the activity
 * is built, because the load that serve() runs is started while the activity is set up.
 */
package com.quavolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavolor.datamodel.SessionUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UserQuestionActivityTest extends ServerTestBase {

    /**
     * Reads a TextView from one visible row of the list.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheStoredUsersQuestionsWithTheirAnswersAndTheButtonAsksANewOne() {
        new SessionUser(RuntimeEnvironment.getApplication()).setMobile("9000000002");
        UserQuestionActivity activity = Robolectric.buildActivity(UserQuestionActivity.class).setup().get();
        serve();

        RecyclerView list = activity._rvUserQuestion;
        assertEquals(2, list.getChildCount());
        assertEquals("How often should a dairy shed be cleaned?", text(list, 0, R.id.tvQuestion));
        assertEquals("Answer: Clean it every day and keep the floor dry.", text(list, 0, R.id.tvAnswer));
        assertEquals("Which mustard variety suits sandy soil?", text(list, 1, R.id.tvQuestion));
        // A question without an answer shows a fixed text.
        assertEquals("Not answered yet", text(list, 1, R.id.tvAnswer));

        activity._fabAdd.performClick();
        // ButterKnife blocks further clicks until the main looper runs its re-enable task.
        shadowOf(Looper.getMainLooper()).idle();
        // The add button starts UserQuestionAddActivity and finishes this screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserQuestionAddActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
