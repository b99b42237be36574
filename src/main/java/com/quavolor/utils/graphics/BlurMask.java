package com.quavolor.utils.graphics;

import android.graphics.BlurMaskFilter;
import android.view.View;
import android.widget.TextView;

public class BlurMask {

    /**
     * radius divides the text size, so a larger argument gives less blur: 42px text with radius 6
     * blurs by 7px. Use a positive value. The view stays on a software layer afterwards, since
     * hardware drawing ignores mask filters on many Android versions.
     */
    public static void toTextview(TextView tv, int radius, BlurMaskFilter.Blur style) {
        // Set the radius of the Blur. Larger values create more blur.
        BlurMaskFilter filter = new BlurMaskFilter(tv.getTextSize() / radius, style);
        // Set the blur style. You can use one of the four present styles.
        //   NORMAL, SOLID, OUTER, INNER
        tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Set a blur effect for text in this TextView
        tv.getPaint().setMaskFilter(filter);
    }

}
