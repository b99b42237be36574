/*
 * Tests the registration rules one at a time: the length limits checked by validate() and on save,
 * an empty state list, a mobile registered before, declining the disclaimer, and the answers 0, 3
 * and 4. The helpers keep one order: fill the four fields, click save, then serve(). click()
 * presses a button on the latest dialog and serves again, because pressing a disclaimer button can
 * send the terms. server.users shows what reached the server; SessionUser shows what the app
 * stored.
 */
package com.quavolor;

import static com.quavolor.FormMessages.assertRed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quavolor.datamodel.SessionUser;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules under registration; the way through is in UserRegistrationActivityTest. */
public class UserRegistrationRulesTest extends ServerTestBase {

    private UserRegistrationActivity start() {
        UserRegistrationActivity activity = Robolectric.buildActivity(UserRegistrationActivity.class).setup().get();
        serve();
        return activity;
    }

    private void fill(UserRegistrationActivity activity, String name, String mobile, String village, String district) {
        activity._tilName.setText(name);
        activity._tilMobile.setText(mobile);
        activity._tilVillage.setText(village);
        activity._tilDistrict.setText(district);
    }

    private void save(UserRegistrationActivity activity, String mobile) {
        fill(activity, "Ramesh Kumar", mobile, "Bassi", "Jaipur");
        shadowOf(activity).clickMenuItem(R.id.mnuSave);
        serve();
    }

    private AlertDialog click(int button) {
        AlertDialog dialog = (AlertDialog) latestDialog();
        dialog.getButton(button).performClick();
        serve();
        return dialog;
    }

    /**
     * Reads the text of the title view inside the dialog's own layout.
     */
    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    /**
     * A new char array is filled with '\0', so replacing that character gives a string of nines;
     * for example, repeat(3) is "999".
     */
    private static String repeat(int length) {
        return new String(new char[length]).replace('\0', '9');
    }

    /**
     * Compares each field's error, using equals, with the message the activity keeps for that
     * field.
     */
    private static void assertErrors(UserRegistrationActivity activity) {
        assertEquals(activity.errValidNameMsg, activity._tilName.getError());
        assertEquals(activity.errValidMobileMsg, activity._tilMobile.getError());
        assertEquals(activity.errValidVillageNameMsg, activity._tilVillage.getError());
        assertEquals(activity.errValidDistrictNameMsg, activity._tilDistrict.getError());
    }

    @Test
    public void saveChecksTheLengthOfEachField() {
        UserRegistrationActivity activity = start();
        // Each value is one below its minimum: 2 characters for name, village and district, and 9
        // digits for mobile.
        fill(activity, "Ra", repeat(9), "Ba", "Ja");
        shadowOf(activity).clickMenuItem(R.id.mnuSave);
        serve();
        assertErrors(activity);
        assertTrue(server.users.isEmpty());
        // The refused save registers no one and leaves the save item enabled for another try.
        assertTrue(activity.mnuSave.isEnabled());

        // The minimums pass: 3 characters for the text fields and 10 digits for the mobile.
        fill(activity, "Ram", repeat(10), "Bas", "Jai");
        assertTrue(activity.validate());
        assertNull(activity._tilDistrict.getError());
        // The upper bounds of 100 characters and 11 digits pass. One more of each (101 and 12)
        // fails and brings back all four errors.
        fill(activity, repeat(100), repeat(11), repeat(100), repeat(100));
        assertTrue(activity.validate());
        fill(activity, repeat(101), repeat(12), repeat(101), repeat(101));
        assertFalse(activity.validate());
        assertErrors(activity);
    }

    @Test
    public void withoutTheStateListSaveSendsNothingAndAsksForAState() throws Exception {
        // Pointing the setting at a closed server before start() leaves the state list empty. The
        // setting is reset before save, so any request from save would be recorded and make the
        // final check fail.
        System.setProperty("quavolor.server", FormMessages.closedServer());
        UserRegistrationActivity activity = start();
        assertEquals(0, activity._spnrState.getAdapter().getCount());
        System.setProperty("quavolor.server", server.url());
        assertRed(activity.getString(R.string.err_valid_state), activity._coordinatorLayout, () -> save(activity, "9876543210"));
        assertTrue(server.users.isEmpty());
    }

    @Test
    public void aMobileRegisteredBeforeAsksAndYesLeadsToTheDisclaimer() throws Exception {
        // One activity registers the number, then a second activity saves the same number; the
        // server keeps a single user for it.
        save(start(), "9876543210");
        UserRegistrationActivity again = start();
        save(again, "9876543210");
        assertEquals(1, server.users.size());

        // click() returns the pressed dialog, so its title can still be read after the separate
        // disclaimer opens. Accepting that disclaimer sets the terms for the existing user, stores
        // the session, and finishes the activity.
        AlertDialog asked = click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Already registered", title(asked));
        AlertDialog disclaimer = (AlertDialog) latestDialog();
        assertNotSame(asked, disclaimer);
        assertEquals("Disclaimer", title(disclaimer));
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, server.users.get(0).getInt("terms_accepted"));
        assertEquals("9876543210", new SessionUser(again).getMobile());
        assertTrue(again.isFinishing());
    }

    @Test
    public void decliningTheDisclaimerClosesWithoutTermsOrAStoredUser() throws Exception {
        UserRegistrationActivity activity = start();
        save(activity, "9876543210");
        // The negative button finishes the activity without starting another. terms_accepted stays
        // 0 and no mobile is stored.
        assertEquals("Disclaimer", title(click(DialogInterface.BUTTON_NEGATIVE)));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, server.users.get(0).getInt("terms_accepted"));
        assertEquals("", new SessionUser(activity).getMobile());
    }

    @Test
    public void answers0And3And4ShowARedMessage() throws Exception {
        // 4: the terms of a mobile the server does not know (the field changed under the disclaimer)
        UserRegistrationActivity activity = start();
        save(activity, "9876543210");
        activity._tilMobile.setText("9123456789");
        assertRed(activity.msgSubmitFail, activity._coordinatorLayout, () -> click(DialogInterface.BUTTON_POSITIVE));

        // 3: the stand-in checks the same lengths as validate(), so it never answers 3 to this form
        assertRed(activity.errValidation, activity._coordinatorLayout, () -> activity.onTaskCompleted(3, "invalid input"));

        // 0: no answer at all
        System.setProperty("quavolor.server", FormMessages.closedServer());
        // With the setting pointed at a closed server, save gets no answer and shows the same
        // submit-failure message as answer 4.
        assertRed(activity.msgSubmitFail, activity._coordinatorLayout, () -> save(activity, "9876543210"));
        // A failed submit leaves the save item enabled.
        assertTrue(activity.mnuSave.isEnabled());
    }
}
