/*
 * Reads the current display width, in pixels, from the context's resources.
 */
package com.quavolor.utils.graphics;

import android.content.Context;

public class DeviceDimensionsHelper {

    /**
     * The display's width in pixels.
     */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
