/*
 * Static helpers for a simple alert, loading a bitmap over HTTP, a density-based scale,
 * blank-string checks, random colours and random names for files. The random-string methods all
 * funnel into one private builder that picks a character set from flags. getFileName builds its
 * name from a timestamp and an 8-digit random number.
 */
package com.quavolor.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.quavolor.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class Utils {

    /**
     * The context is ignored; every helper is static.
     */
    public Utils(Context context) {

    }

    /**
     * status picks the tick icon when true and the cross otherwise; a null status throws on
     * unboxing.
     */
    public static void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        // Setting alert dialog icon
        alertDialog.setIcon((status) ? R.drawable.tick : R.drawable.cross);

        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            // Empty on purpose: pressing OK closes the dialog without any other action.
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    // Method to get Bitmap
    public static Bitmap getBitmapFromURL(String src) {
        // Blocking network I/O, so it must run off the Android main thread. An IOException returns
        // null, and so does a stream that does not decode as an image.
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();

            // Get inputstream from connection
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static float getImageFactor(Resources r) {
        DisplayMetrics metrics = r.getDisplayMetrics();
        // Scales against a density of 3: density 3.0 gives 1.0, and 2.0 gives about 0.667.
        return metrics.density / 3f;
    }

    public static boolean isNullOrBlank(String param) {
        // The literal text "null", after trimming, counts as blank, so " null " returns true.
        return (param == null || param.trim().equals("null") || param.trim().equals(""));
    }

    public static boolean isNullOrBlankWithEmptyChar(String param, String emptyChar) {
        return (param == null || param.trim().equals("null") || param.trim().equals("") || param.trim().equals(emptyChar));
    }

    /**
     * 16777216 is 2^24, so val has six random hex digits. They are written lowest digit first: val
     * 15 gives "#f00000".
     */
    public static String generateColor(Random random) {
        String alphabet = "0123456789abcdef";
        char[] chars = alphabet.toCharArray();
        char[] result = new char[7];
        int val = random.nextInt(16777216);
        result[0] = '#';
        for (int i = 1; i < result.length; i++) {
            result[i] = chars[val & ((1 << 4) - 1)];
            val >>= 4;
        }
        return new String(result);
    }

    public static String getFileName(String ext) {
        return getFileName(ext, "");
    }

    /**
     * Gives "prefix-ddMMyy-HHmmss-NNNNNNNN.ext", or omits the prefix and its dash when the prefix
     * is null or blank.
     */
    public static String getFileName(String ext, String namePrefix) {
        SimpleDateFormat sdfDate = new SimpleDateFormat("ddMMyy-HHmmss");
        Date now = new Date();
        String strDate = sdfDate.format(now);
        if (isNullOrBlank(namePrefix))
            return strDate + "-" + getNumberOnlyRandomString(8) + "." + ext;
        else
            return namePrefix + "-" + strDate + "-" + getNumberOnlyRandomString(8) + "." + ext;
    }

    public static String getRandomString(int length) {
        return getRandomString(length, false, false, false);
    }

    public static String getNumberOnlyRandomString(int length) {
        return getRandomString(length, true, false, false);
    }

    public static String getUpperOnlyRandomString(int length) {
        return getRandomString(length, false, true, false);
    }

    /**
     * Gives lowercase letters only, whatever flags are passed.
     */
    public static String getSmallOnlyRandomString(int length, boolean numberOnly, boolean upperOnly) {
        return getRandomString(length, false, false, true);
    }

    /**
     * Flags are checked in order, so number wins over upper, and upper over small. With none set,
     * all 62 letters and digits are used. Length 0 returns "", while a negative length makes the
     * StringBuilder throw.
     */
    private static String getRandomString(int length, boolean numberOnly, boolean upperOnly, boolean smallOnly) {
        String characters;
        if (numberOnly)
            characters = "0123456789";
        else if (upperOnly)
            characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        else if (smallOnly)
            characters = "abcdefghijklmnopqrstuvwxyz";
        else
            characters = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

        // A new Random per call; each character is drawn evenly from the chosen set.
        Random rng = new Random();

        StringBuilder sb = new StringBuilder(length);//Creates a StringBuilder with specified capacity.
        for (int i = 0; i < length; i++) {
            int index = rng.nextInt(characters.length());
            sb.append(characters.charAt(index));
        }
        return sb.toString();
    }
}
