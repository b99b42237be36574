/*
 * Counts app launches and, once enough launches and days have passed, asks the user to rate the
 * app on the store. All state lives in one private preferences file: a launch counter, the
 * first-launch time and a flag that stops all further prompts. app_init is meant to run on each
 * launch; it updates the counters and, when both thresholds are met, opens showRateDialog with its
 * own editor. The dialog's buttons reuse that editor after app_init has committed, either setting
 * the stop flag or wiping the file so counting starts over.
 */
package com.quavolor.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.quavolor.R;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

public class AppRater {
    /**
     * Both thresholds must be met together; reaching either alone shows nothing.
     */
    private static int DAYS_UNTIL_PROMPT = 60;//Min number of days
    private static int LAUNCHES_UNTIL_PROMPT = 10;//Min number of launches

    public static void app_init(Context context) {
        // All rater state lives in the "KRGSPAR" preferences file.
        SharedPreferences prefs = context.getSharedPreferences("KRGSPAR", Context.MODE_PRIVATE);
        // Once "dontshowagain" is set, launches are no longer counted and the prompt never
        // returns.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        // The new count is only staged here; it is written by the commit at the end of the method.
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no first launch is stored yet, so the current time is recorded once and kept
        // on later runs.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // The 24L keeps the product in long arithmetic: 60 * 24 * 60 * 60 * 1000 =
            // 5,184,000,000 ms, which would overflow an int.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000)) {
                // The dialog appears without blocking, so the commit below runs before any button
                // is pressed.
                showRateDialog(context, editor);
            }
        }

        // Written with commit, so the values are stored before the method returns.
        editor.commit();
    }

    /**
     * A null editor is allowed: every button then just closes the dialog and saves nothing.
     */
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Rate this app");
        builder.setIcon(new IconicsDrawable(mContext, GoogleMaterial.Icon.gmd_stars).actionBar().color(Color.RED));
        builder.setMessage("If you enjoy using Kheti Ro Gyan, would you mind taking a moment to rate it? It won't take more than a minute. Thank you for your support!");
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        // "No, thanks" and "Rate Now" both set the same flag, so either choice
                        // stops the prompt for good.
                        if (editor != null) {
                            editor.putBoolean("dontshowagain", true);
                            editor.commit();
                        }
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        try {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quavolor")));
                        } catch (ActivityNotFoundException e) {
                            // No app store on this device: the prompt closes all the same.
                        }
                        if (editor != null) {
                            editor.putBoolean("dontshowagain", true);
                            editor.commit();
                        }
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        if (editor != null) {
                            // Clearing deletes every key in the file, including the counter and
                            // first-launch time, so "Later" brings the prompt back after another
                            // 10 launches and 60 days.
                            editor.clear().commit();
                        }
                        dialog.dismiss();
                        break;
                }
            }
        };
        builder.setPositiveButton("Rate Now", listener);
        builder.setNegativeButton("No, thanks", listener);
        builder.setNeutralButton("Later", listener);
        AlertDialog dialog = builder.create();
        dialog.show();
        // AlertDialog buttons exist only once the dialog is shown, so this colouring has to come
        // after show().
        Button b1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button b2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button b3 = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        b1.setTextColor(ContextCompat.getColor(mContext, R.color.primary_dark));
        b2.setTextColor(ContextCompat.getColor(mContext, R.color.primary));
        b3.setTextColor(ContextCompat.getColor(mContext, R.color.primary));

    }
}
