package com.quavolor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quavolor.stubs.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the stand-in server on 127.0.0.1 for each test, points the app at it, and runs the
 * app's server tasks on demand (serve()).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected StandInServer server;
    protected final PausedExecutorService tasks = new PausedExecutorService();

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0);
        System.setProperty("quavolor.server", server.url());
        ShadowPausedAsyncTask.overrideExecutor(tasks);
    }

    /**
     * Nothing of one test reaches the next: ButterKnife lets taps through again only once the main
     * looper runs, and material keeps its last Snackbar current in a static manager.
     */
    @After
    public void stopServer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        System.clearProperty("quavolor.server");
        server.stop();
    }

    /** Runs the server tasks that the app has started, and those they start, to the end. */
    protected void serve() {
        StartApp.serve(tasks);
    }

    /** The text of the Snackbar shown in the given view's window. */
    protected static String snackbarText(View anyView) {
        TextView text = anyView.getRootView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
