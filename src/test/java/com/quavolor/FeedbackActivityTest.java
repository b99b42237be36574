/*
 * Tests the feedback form: filling in the stored SessionUser, sending through the menu's save
 * item, checking the lengths of name, mobile and message, and turning each failure code into a red
 * snackbar. Each test builds the activity, fills the fields, saves, and then reads what was
 * recorded in server.feedback. The limits fixed here are name 3 to 100 characters, mobile 10 to 11
 * and message 4 to 500.
 */
package com.quavolor;

import static com.quavolor.FormMessages.assertRed;
import static com.quavolor.FormMessages.snackbarAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.quavolor.datamodel.SessionUser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FeedbackActivityTest extends ServerTestBase {

    private FeedbackActivity start() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Only idles the main looper after setup; serve() is left to save(), so nothing is
        // answered before the form is filled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String repeat(int length) {
        // A new char array holds only '\0', so the replace gives a string of '9' digits of the
        // given length, which also suits the mobile field.
        return new String(new char[length]).replace('\0', '9');
    }

    private void save(FeedbackActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.mnuSave);
        // serve() follows the click, so what the save sent is in server.feedback when save
        // returns.
        serve();
    }

    private static void assertErrors(FeedbackActivity activity) {
        assertEquals(activity.errValidNameMsg, activity._tilName.getError());
        assertEquals(activity.errValidMobileMsg, activity._tilMobile.getError());
        assertEquals(activity.errValidMessageMsg, activity._tilMessage.getError());
    }

    @Test
    public void theStoredUserIsFilledInAndTheChosenReasonsIdIsSent() throws Exception {
        // The user is stored before the activity is built, because the fields are filled in while
        // setup runs.
        SessionUser user = new SessionUser(RuntimeEnvironment.getApplication());
        user.setUserName("Ramesh Kumar");
        user.setEmail("ramesh@example.com");
        user.setMobile("9876543210");
        FeedbackActivity activity = start();
        assertEquals("Ramesh Kumar", activity._tilName.getText().toString());
        assertEquals("ramesh@example.com", activity._tilEmail.getText().toString());
        assertEquals("9876543210", activity._tilMobile.getText().toString());
        // Spinner position 4 is "Advice", sent as id 7, so the position is not the reason id.
        activity._spnrReason.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        activity._tilMessage.setText("Please add the mandi prices");

        TextView shown = snackbarAfter(activity._coordinatorLayout, () -> save(activity));

        JSONObject sent = server.feedback.get(0);
        assertEquals("Advice", activity._spnrReason.getSelectedItem().toString());
        assertEquals(7, sent.getInt("feedback_reason"));
        assertEquals("Ramesh Kumar", sent.getString("name"));
        assertEquals("ramesh@example.com", sent.getString("email"));
        assertEquals("9876543210", sent.getString("mobile"));
        assertEquals("Please add the mandi prices", sent.getString("message"));
        assertEquals(activity.msgSubmitSuccess, shown.getText().toString());
        // Save is enabled again after the answer, so another feedback can be sent.
        assertTrue(activity.mnuSave.isEnabled());
    }

    @Test
    public void saveChecksNameMobileAndMessageLengthsAndSendsAppreciationUnlessAnotherReasonIsChosen() throws Exception {
        FeedbackActivity activity = start();
        activity._tilName.setText("Ra");
        activity._tilMobile.setText(repeat(9));
        activity._tilMessage.setText("abc");
        // All three fields are too short at once: the save is refused with the red validation
        // message, each field shows its error and nothing reaches server.feedback.
        assertRed(activity.errValidation, activity._coordinatorLayout, () -> save(activity));
        assertErrors(activity);
        assertTrue(server.feedback.isEmpty());

        activity._tilName.setText(repeat(101));
        activity._tilMobile.setText(repeat(12));
        activity._tilMessage.setText(repeat(501));
        // validate() alone checks the upper limits: 101, 12 and 501 characters fail, while 100, 11
        // and 500 pass.
        assertFalse(activity.validate());
        assertErrors(activity);
        activity._tilName.setText(repeat(100));
        activity._tilMobile.setText(repeat(11));
        activity._tilMessage.setText(repeat(500));
        assertTrue(activity.validate());
        activity._tilName.setText("Ram");
        activity._tilMobile.setText(repeat(10));
        activity._tilMessage.setText("abcd");
        save(activity);
        assertNull(activity._tilMessage.getError());
        // No reason was chosen in this test, so the default reason is sent with id 2.
        assertEquals(2, server.feedback.get(0).getInt("feedback_reason"));
    }

    @Test
    public void eachFailureCodeShowsItsRedMessage() throws Exception {
        FeedbackActivity activity = start();
        activity._tilName.setText("Ramesh Kumar");
        activity._tilMobile.setText("9876543210");
        activity._tilMessage.setText("Please add the mandi prices");
        // Pointing the quavolor.server property at a closed server makes the send fail, which
        // shows msgSubmitFail and leaves save enabled.
        System.setProperty("quavolor.server", FormMessages.closedServer());
        assertRed(activity.msgSubmitFail, activity._coordinatorLayout, () -> save(activity));
        assertTrue(activity.mnuSave.isEnabled());

        // Answers the stand-in never gives for a form that passed validate().
        String[][] shown = {{"3", "invalid input", activity.errValidation}, {"4", "failure", activity.msgSubmitFail},
                {"2", "device not registered", "device not registered"}};
        for (String[] answer : shown) {
            // onTaskCompleted is called directly: code 3 shows the validation message, 4 the
            // submit-fail message, and 2 the text passed with it.
            assertRed(answer[2], activity._coordinatorLayout, () -> activity.onTaskCompleted(Integer.parseInt(answer[0]), answer[1]));
        }
    }
}
