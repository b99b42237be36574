package com.quavolor.fcm;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app version and the push token that go out with every form.
 */
public class FCMUtils {

    /**
     * The package's version code, or 0 when the package can't be read.
     */
    public static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The stored push token, or "" when none was stored.
     */
    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences("fcm", Context.MODE_PRIVATE).getString("registration_id", "");
    }
}
