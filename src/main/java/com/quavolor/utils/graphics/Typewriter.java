package com.quavolor.utils.graphics;

import android.os.Handler;
import android.widget.TextView;

public class Typewriter {
    TextView textView;
    private String sText = new String();
    /**
     * Delay between characters, in milliseconds.
     */
    private long mDelay = 166;

    // Character index
    private int index;
    // The one Handler that posts and cancels characterAdder
    private Handler handler = new Handler();

    public Typewriter(TextView tv) {
        textView = tv;
    }

    // Shows one more character each time it runs
    private Runnable characterAdder = new Runnable()
    {
        // Shows index characters, then advances. It reposts while index <= length, so "abc" takes
        // four runs ("", "a", "ab", "abc"). At the default delay the last run lands 664 ms after
        // animateText.
        public void run()
        {
            textView.setText(sText.subSequence(0, index++));
            if(index <= sText.length())
                handler.postDelayed(characterAdder, mDelay);
        }
    };

    public void animateText(String text) {
        animateText(text, mDelay);
    }

    /**
     * Call on the thread that made this Typewriter, whose looper its Handler is bound to. A new call
     * cancels the animation still running.
     */
    public void animateText(String text, long delay) {
        sText = text;
        index = 0;
        mDelay =delay;
        textView.setText("");
        handler.removeCallbacks(characterAdder);
        handler.postDelayed(characterAdder, mDelay);
    }
}
