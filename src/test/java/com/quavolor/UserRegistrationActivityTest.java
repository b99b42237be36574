/*
 * Walks one successful registration: pick a state, fill the four text fields with a valid profile,
 * click save, then accept the disclaimer, with serve() after the save and after the accept. It
 * then checks what the server kept for that user (state id and accepted terms) and what
 * SessionUser reads back. Last, it checks the switch to CategoryActivity.
 */
package com.quavolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.quavolor.datamodel.SessionUser;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserRegistrationActivityTest extends ServerTestBase {

    private UserRegistrationActivity start() {
        UserRegistrationActivity activity = Robolectric.buildActivity(UserRegistrationActivity.class).setup().get();
        serve();
        return activity;
    }

    private void fill(UserRegistrationActivity activity, String mobile) {
        activity._tilName.setText("Ramesh Kumar");
        activity._tilMobile.setText(mobile);
        activity._tilVillage.setText("Bassi");
        activity._tilDistrict.setText("Jaipur");
    }

    @Test
    public void registersAndAcceptingTheDisclaimerStoresTheUserAndOpensTheMainScreen() throws Exception {
        UserRegistrationActivity activity = start();
        assertEquals(6, activity._spnrState.getAdapter().getCount());
        // Position 3 of the six entries is the state the later assertions see as id 4 and name
        // "Punjab". Idling the looper lets the spinner's selection handling run before save.
        activity._spnrState.setSelection(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        fill(activity, "9876543210");

        shadowOf(activity).clickMenuItem(R.id.mnuSave);
        serve();

        // The dialog is fetched only after serve(), once the save's answer has been handled.
        AlertDialog disclaimer = (AlertDialog) latestDialog();
        assertTrue(disclaimer.isShowing());
        disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        serve();

        assertEquals(4, server.users.get(0).getInt("state_id"));
        assertEquals(1, server.users.get(0).getInt("terms_accepted"));
        SessionUser user = new SessionUser(activity);
        assertEquals("9876543210", user.getMobile());
        assertEquals("Punjab", user.getState());
        assertEquals(1, user.getTermsAccepted());
        // Accepting opens the category screen and finishes the registration screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
