package com.quavolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import java.net.ServerSocket;
import java.time.Duration;

/** What the forms' tests share: the Snackbar a step shows, and an address where no server answers. */
final class FormMessages {

    /**
     * Runs the step and gives the text view of the Snackbar it shows. Material's SnackbarManager
     * keeps the last Snackbar current, even one of an earlier test, and a Snackbar that waits
     * behind another is held only weakly, so a GC can lose it: a Snackbar of our own is shown and
     * dismissed first, so that the step's one shows at once.
     */
    static TextView snackbarAfter(ViewGroup layout, Runnable step) {
        Snackbar own = Snackbar.make(layout, "", Snackbar.LENGTH_INDEFINITE);
        own.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        own.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        step.run();
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = null;
        for (int i = layout.getChildCount() - 1; text == null && i >= 0; i--) {
            text = layout.getChildAt(i).findViewById(R.id.snackbar_text);
        }
        return text;
    }

    static void assertRed(String message, ViewGroup layout, Runnable step) {
        TextView text = snackbarAfter(layout, step);
        assertNotNull("no Snackbar", text);
        assertEquals(message, text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
    }

    static String closedServer() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }
}
