package com.quavolor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * What the device tells of its owner, and the storage permissions that the photo pickers need.
 */
public class SystemUtils {
    private Context mContext;

    public SystemUtils(Context context) {
        mContext = context;
    }

    /**
     * The name on the owner's profile card, or "" when there is none. Needs READ_CONTACTS.
     */
    public String getDeviceOwnerName() {
        String name = "";
        Cursor cursor = mContext.getContentResolver().query(ContactsContract.Profile.CONTENT_URI,
                new String[]{ContactsContract.Profile.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        return name == null ? "" : name;
    }

    /**
     * The SIM's phone number, or "" when the SIM has none. Without the country code only the last
     * ten digits are given, as the mobile fields draw the +91 themselves. Needs READ_PHONE_STATE.
     */
    public String getDeviceOwnerPrimaryPhone(boolean withCountryCode) {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String number = telephonyManager.getLine1Number();
        if (number == null) {
            return "";
        }
        if (!withCountryCode && number.length() > 10) {
            return number.substring(number.length() - 10);
        }
        return number;
    }

    /**
     * True when the app may read and write the storage; otherwise asks for both and gives false.
     */
    public static boolean isReadWriteStoragePermissionGranted(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        return false;
    }

    /**
     * True when the app may read the storage; otherwise asks for it and gives false.
     */
    public static boolean isReadStoragePermissionGranted(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        return false;
    }
}
