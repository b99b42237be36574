/*
 * Tests the app's server tasks and the DatabaseUtil helpers against the server that ServerTestBase
 * starts for each test. Every task is queued on the paused executor and runs only inside serve().
 * Each test therefore starts its tasks, calls serve(), and then checks what the Answer listener,
 * the session, the shared preferences, a toast or the server received. The quavolor.server system
 * property sends requests to that server. Some tests point it instead at their own recorder or at
 * a port nothing listens on.
 */
package com.quavolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;

import com.quavolor.datamodel.SessionUser;
import com.quavolor.interfaces.listeners.OnTaskCompleted;
import com.quavolor.utils.database.DatabaseUtil;
import com.quavolor.utils.database.ReadJsonDataFromServer;
import com.quavolor.utils.database.ReadJsonDataFromServerByPOST;
import com.quavolor.utils.database.SendJsonDataToServerByGET;
import com.quavolor.utils.database.SendJsonDataToServerByPOST;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The server calls, the JSON parser and DatabaseUtil, answered by the stand-in. */
public class ServerCallsTest extends ServerTestBase {
    /**
     * While quavolor.server is set, requests to this address are answered by the local server.
     */
    private static final String APP = "https://cp.farmapp.example/app/";
    private final Application app = RuntimeEnvironment.getApplication();

    /** What reached the listener. */
    private static class Answer implements OnTaskCompleted {
        int code = -1, request = -1;
        String text;
        /**
         * The send tasks report a result code and the server's message here.
         */
        public void onTaskCompleted(int result, String response) { code = result; text = response; }
        /**
         * The read tasks report the response with the request id they were given, which is 19 in
         * these tests.
         */
        public void onTaskCompleted(String response, int requestFor) { text = response; request = requestFor; }
    }

    /**
     * android_id is built from the mobile, so two users with different mobiles also have different
     * devices.
     */
    private static JSONObject user(String name, String mobile) throws Exception {
        return new JSONObject().put("name", name).put("mobile", mobile).put("village", "Bassi")
                .put("district", "Jaipur").put("email", "r@example.com").put("android_id", "dev-" + mobile);
    }

    /**
     * activityType picks what the task does after success: 1 stores the user in the session, 3
     * only the name and member id, 5 shows a toast, and 0 nothing. serve() runs the task, so the
     * answer is filled in when this returns.
     */
    private Answer post(String call, JSONObject body, int activityType) {
        Answer answer = new Answer();
        new SendJsonDataToServerByPOST(app, answer, "", APP + call + ".php", activityType).execute(body);
        serve();
        return answer;
    }

    @Test
    public void registeringWithActivityType1StoresTheReturnedUserInTheSession() throws Exception {
        Answer answer = post("userregistration", user("Ramesh Kumar", "9876543210"), 1);

        // Code 1 is success, and the text is the server's message.
        assertEquals(1, answer.code);
        assertEquals("registered", answer.text);
        SessionUser session = new SessionUser(app);
        // This is the first registration, so the server hands out id 1 for both the session user
        // id and member_id.
        assertEquals(1L, (long) session.getUserId());
        assertEquals("Ramesh Kumar", session.getUserName());
        assertEquals("9876543210", session.getLoginId());
        assertEquals("9876543210", session.getMobile());
        assertEquals("r@example.com", session.getEmail());
        SharedPreferences prefs = app.getSharedPreferences("KRGSharedPreference", 0);
        assertEquals(1L, prefs.getLong("member_id", 0));
        assertEquals(1, prefs.getInt("user_type", 0));
        // The default of -1 proves that a 0 was actually stored.
        assertEquals(0, prefs.getInt("membership_status", -1));
    }

    @Test
    public void answerCodesAndMessagesReachTheListenerAndOnlyASuccessOfType3StoresTheMember() throws Exception {
        // A two-letter name fails validation with code 3, and nothing is stored.
        Answer invalid = post("userregistration", user("Ra", "9876543210"), 1);
        assertEquals(3, invalid.code);
        assertEquals("invalid input", invalid.text);
        // Type 0 registers on the server with code 1 but leaves the session empty.
        assertEquals(1, post("userregistration", user("Ramesh Kumar", "9876543210"), 0).code);
        assertEquals("", new SessionUser(app).getUserName());

        // The same mobile again is refused with code 5.
        Answer again = post("userregistration", user("Ramesh Kumar", "9876543210"), 3);
        assertEquals(5, again.code);
        assertEquals("mobile already registered", again.text);
        assertEquals("", new SessionUser(app).getUserName());

        // Type 3 with a new mobile succeeds and stores the name and member_id 2, for the second
        // registration. It does not store the user id or mobile, which type 1 does.
        assertEquals(1, post("userregistration", user("Suresh Kumar", "9123456789"), 3).code);
        SessionUser session = new SessionUser(app);
        assertEquals("Suresh Kumar", session.getUserName());
        assertEquals(2L, app.getSharedPreferences("KRGSharedPreference", 0).getLong("member_id", 0));
        assertEquals(0L, (long) session.getUserId());
        assertEquals("", session.getMobile());
    }

    @Test
    public void activityType5ShowsAToastForEachAnswer() throws Exception {
        // Registers the device first, so an enquiry carrying its android_id is accepted.
        post("userregistration", user("Ramesh Kumar", "9876543210"), 0);
        JSONObject enquiry = user("Ramesh Kumar", "9876543210").put("message", "Price?");
        // Each case gives the call, its body and the expected toast: success, an unknown
        // android_id, a two-letter name, and setcounter with an empty body.
        Object[][] cases = {
                {"customeradenquiry", enquiry, R.string.msg_submit_enquiry_success},
                {"customeradenquiry", new JSONObject(enquiry.toString()).put("android_id", "other"), R.string.msg_submit_fail_app_unregistered},
                {"customeradenquiry", new JSONObject(enquiry.toString()).put("name", "Ra"), R.string.err_validation},
                {"setcounter", new JSONObject(), R.string.msg_submit_fail}};
        for (Object[] c : cases) {
            // This constructor takes no listener; type 5 reports only through a toast.
            new SendJsonDataToServerByPOST(app, "", APP + c[0] + ".php", 5).execute((JSONObject) c[1]);
            serve();
            assertEquals(app.getString((Integer) c[2]), ShadowToast.getTextOfLatestToast());
        }
        // Only the first case is stored as an enquiry.
        assertEquals(1, server.enquiries.size());
    }

    @Test
    public void sendByGetEncodesTheParametersIntoTheQuery() {
        // The values hold &, = and %, which would break the query unless encoded; the server reads
        // them back unchanged.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "Ramesh & Sons");
        params.put("mobile", "9876543210");
        params.put("message", "Good app = 100%");
        Answer answer = new Answer();
        new SendJsonDataToServerByGET(app, answer, "", APP + "feedback.php").execute(params);
        serve();

        assertEquals(1, answer.code);
        assertEquals("feedback saved", answer.text);
        assertEquals("Ramesh & Sons", server.feedback.get(0).optString("name"));
        assertEquals("Good app = 100%", server.feedback.get(0).optString("message"));
    }

    @Test
    public void pagedReadsAskForPageLimitAndAppCode() throws Exception {
        List<String> asked = new ArrayList<>();
        // Port 0 takes any free port. The handler records each URI and answers obj.php with an
        // object and everything else with an array.
        HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            byte[] body = (exchange.getRequestURI().getPath().endsWith("obj.php") ? "{\"a\":1}" : "[1,2]")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        recorder.start();
        // Points the app at the recorder instead of the base server; the base teardown clears the
        // property.
        System.setProperty("quavolor.server", "http://127.0.0.1:" + recorder.getAddress().getPort());
        try {
            Answer answer = new Answer();
            // Asks liststates for page 2 under request id 19.
            new ReadJsonDataFromServer(app, answer, "app/liststates.php?", 2, "", 19).execute();
            serve();
            assertEquals(19, answer.request);
            assertEquals("[1,2]", answer.text.trim());

            // getJSONArray takes page, limit and path, so this asks for page 3 with 5 per page.
            assertEquals(2, DatabaseUtil.getJSONArray(3, 5, "/app/list.php?").length());
            assertEquals(1, DatabaseUtil.getJSONObjectFromUrl(1, 4, "/app/obj.php?").getInt("a"));
            // An array answer is not an object, so the object reader returns null.
            assertNull(DatabaseUtil.getJSONObjectFromUrl(1, 4, "/app/list.php?"));
            // The task adds page, limit=10 and app_code to the path, while the DatabaseUtil
            // readers add only page and limit.
            assertEquals("/app/liststates.php?page=2&limit=10&app_code=YOUR_APP_CODE", asked.get(0));
            assertEquals("/app/list.php?page=3&limit=5", asked.get(1));
            assertEquals("/app/obj.php?page=1&limit=4", asked.get(2));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the port open.
            recorder.stop(0);
        }
    }

    @Test
    public void theServerSettingReplacesSchemeAndHostAndUnsetTheUrlGoesAsWritten() throws Exception {
        // The host differs from APP, yet the answer still comes from the local server.
        assertTrue(DatabaseUtil.getJSONStringFromUrl("https://cp.farmnews.example/app/liststates.php?limit=2").contains("Gujarat"));
        // With the setting unset, the URL is used as written, so it must name the local server
        // itself.
        System.clearProperty("quavolor.server");
        assertTrue(DatabaseUtil.getJSONStringFromUrl(server.url() + "/app/liststates.php?limit=2").contains("Gujarat"));
    }

    @Test
    public void setCountPostsTheCounter() {
        // Two posts for the same counter and id add up on the server under type:id. They run only
        // at serve().
        DatabaseUtil.setCount(app, 42L, "flash_news_like");
        DatabaseUtil.setCount(app, 42L, "flash_news_like");
        serve();
        assertEquals(2, (int) server.counters.get("flash_news_like:42"));
    }

    @Test
    public void anUnreachableServerGivesCode0AndAnEmptyString() throws Exception {
        int closed;
        // Binding port 0 and then closing the socket leaves a port nothing listens on, so every
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("quavolor.server", "http://127.0.0.1:" + closed);
        Answer byPost = new Answer(), byGet = new Answer(), read = new Answer(), readByPost = new Answer();
        new SendJsonDataToServerByPOST(app, byPost, "", APP + "feedback.php", 1).execute(new JSONObject());
        new SendJsonDataToServerByGET(app, byGet, "", APP + "feedback.php").execute(new HashMap<>());
        new ReadJsonDataFromServer(app, read, "app/liststates.php?", 1, "", 19).execute();
        new ReadJsonDataFromServerByPOST(app, readByPost, "", APP + "liststates.php", 19, 1).execute(new JSONObject());
        serve();

        // Send tasks report code 0 and an empty text when the connection fails.
        assertEquals(0, byPost.code);
        assertEquals("", byPost.text);
        assertEquals(0, byGet.code);
        assertEquals("", byGet.text);
        // Read tasks give an empty text, and getJSONArray gives null.
        assertEquals("", read.text);
        assertEquals("", readByPost.text);
        assertNull(DatabaseUtil.getJSONArray(1, 10, "/app/liststates.php?"));
        // No session user is stored.
        assertEquals(0L, (long) new SessionUser(app).getUserId());
    }

    @Test
    public void aProgressMessageShowsADialogUntilTheAnswerButNotForLaterPages() throws Exception {
        // A started Activity is needed to show the dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Answer answer = new Answer();
        // A non-empty message on page 1 shows a ProgressDialog as soon as the task starts, before
        // serve().
        new ReadJsonDataFromServerByPOST(activity, answer, "Loading", APP + "liststates.php", 19, 1).execute(new JSONObject());
        Dialog progress = latestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        serve();
        // The dialog closes once the answer arrives.
        assertFalse(progress.isShowing());
        assertTrue(answer.text.contains("Rajasthan"));

        // Page 2 shows no new dialog, so the latest one is still the first.
        new ReadJsonDataFromServerByPOST(activity, answer, "Loading", APP + "liststates.php", 19, 2).execute(new JSONObject());
        assertSame(progress, latestDialog());
        // Lets this second task finish inside the test.
        serve();
    }
}
