/*
 * Tests the rate prompt through the SharedPreferences file that the assertions read. @Before makes
 * one counted launch and keeps the first-launch time it stored. launch() rewrites the count and
 * that time before calling app_init again, so any launch number and age can be reached without
 * waiting; a prompt shows up as a rise in the count of shown dialogs. choose() reaches the prompt
 * on the tenth launch at day 60 and presses one button. The stored keys then show which way the
 * user chose.
 */
package com.quavolor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private AppCompatActivity activity;
    private SharedPreferences prefs;
    /** The app's clock at its first counted launch. */
    private long firstLaunch;

    @Before
    public void firstLaunch() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        prefs = activity.getSharedPreferences("KRGSPAR", 0);
        AppRater.app_init(activity);
        // Read after the first app_init, so it holds the time that call stored. launch() moves the
        // first launch back from this value.
        firstLaunch = prefs.getLong("date_firstlaunch", 0);
    }

    /** One more launch after the given launches, the first of them the given days ago; true if it prompted. */
    private boolean launch(long launchesBefore, long daysAgo) {
        // commit() writes synchronously, so app_init sees the new values. For example, launch(9,
        // 60) stores a count of 9 and a first launch 60 × 86,400,000 ms earlier, and app_init then
        // counts the tenth launch.
        prefs.edit().putLong("launch_count", launchesBefore).putLong("date_firstlaunch", firstLaunch - daysAgo * DAY).commit();
        // The dialogs shown so far; a larger number after app_init means this launch prompted.
        int shown = ShadowDialog.getShownDialogs().size();
        AppRater.app_init(activity);
        return ShadowDialog.getShownDialogs().size() > shown;
    }

    private void choose(int button) {
        assertTrue(launch(9, 60));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(button).performClick();
        // Idling runs the click's posted work before the dialog's state and the started activity
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void promptsOnlyFromTheTenthLaunchAndSixtiethDay() {
        assertEquals(1, prefs.getLong("launch_count", 0));
        assertTrue(firstLaunch != 0);

        // Eight earlier launches make this the ninth. The age of 60 days is enough but the count
        // is not, and the count still rises to 9.
        assertFalse(launch(8, 60));
        assertEquals(9, prefs.getLong("launch_count", 0));
        // Ten launches at 59 days: age alone holds the prompt back, and the stored first launch
        // keeps its value.
        assertFalse(launch(9, 59));
        assertEquals(10, prefs.getLong("launch_count", 0));
        assertEquals(firstLaunch - 59 * DAY, prefs.getLong("date_firstlaunch", 0));
        // Ten launches at 60 days prompts, and the count stays at 10.
        assertTrue(launch(9, 60));
        assertEquals(10, prefs.getLong("launch_count", 0));
    }

    @Test
    public void rateNowOpensTheMarketNoThanksStopsAndLaterRestartsTheCount() {
        // "Rate now" starts a view of the market page and sets dontshowagain. After that, even 20
        // launches over 100 days neither prompt nor raise the count.
        choose(DialogInterface.BUTTON_POSITIVE);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.quavolor", market.getDataString());
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertFalse(launch(20, 100));
        assertEquals(20, prefs.getLong("launch_count", 0));

        // Clearing the file starts the next case with no stored keys; choose() writes the count
        // and date it needs itself.
        prefs.edit().clear().commit();
        choose(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertFalse(launch(20, 100));
        assertNull(shadowOf(activity).getNextStartedActivity());

        prefs.edit().clear().commit();
        // The neutral "later" button clears every key, so the next app_init starts again at one
        // launch, with a new first-launch time and no dontshowagain.
        choose(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(prefs.getAll().isEmpty());
        AppRater.app_init(activity);
        assertEquals(1, prefs.getLong("launch_count", 0));
        assertTrue(prefs.getLong("date_firstlaunch", 0) >= firstLaunch);
        assertFalse(prefs.getBoolean("dontshowagain", false));
    }
}
