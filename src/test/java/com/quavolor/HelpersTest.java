/*
 * Exercises the app's shared helpers one test at a time: text checks, random strings and file
 * names, alert dialogs, bitmap loading, decoding and scaling, Base64 encoding, the typewriter
 * animation, HTML image loading and the spinner adapter. Real image bytes come from png, written
 * to temp files by pngFile or served over local HTTP by serving, so decoders see genuine PNG data.
 * Work posted to the main thread only runs when a test idles Robolectric's main looper, so timed
 * and asynchronous checks advance it explicitly.
 */
package com.quavolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavolor.adapters.CustomSpinnerAdapter;
import com.quavolor.datamodel.TextValueItem;
import com.quavolor.utils.Utils;
import com.quavolor.utils.graphics.ImageUtil;
import com.quavolor.utils.graphics.Typewriter;
import com.quavolor.utils.graphics.UrlImageParser;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The helpers (Utils, ImageUtil, Typewriter, UrlImageParser, PhoneNumberEditText, CustomSpinnerAdapter). */
public class HelpersTest extends ServerTestBase {

    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A one-bit-per-pixel image keeps the encoded PNG small even at 4000 by 3000, while its
        // width and height are all the decoding tests look at.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY), "png", out);
        return out.toByteArray();
    }

    private static File pngFile(int width, int height) throws Exception {
        File file = File.createTempFile("helpers", ".png");
        // Each call makes a new file, and they are removed only when the test JVM exits.
        file.deleteOnExit();
        java.nio.file.Files.write(file.toPath(), png(width, height));
        return file;
    }

    /** Serves the PNG at every path; stop it after use. */
    private static HttpServer serving(byte[] image) throws Exception {
        // Port 0 lets the system pick a free port; tests read it back from getAddress().
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            // The exact body length is declared up front, so the response is sent with a
            // Content-Length header instead of chunked.
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        http.start();
        return http;
    }

    @Test
    public void theRegistrationFormsMobileFieldLeavesRoomForThePlus91Prefix() {
        EditText mobile = Robolectric.buildActivity(UserRegistrationActivity.class).setup().get()._tilMobile;
        Rect prefix = new Rect();
        mobile.getPaint().getTextBounds("+91", 0, 3, prefix);
        // Compound padding minus plain padding is the room reserved beside the text; it must be
        // wider than "+91" drawn in the field's own paint.
        assertTrue(mobile.getCompoundPaddingLeft() - mobile.getPaddingLeft() > prefix.width());
    }

    @Test
    public void alertDialogShowsTheTickOnSuccessAndTheCrossOtherwise() {
        Utils.showAlertDialog(RuntimeEnvironment.getApplication(), "Saved", "Done", true);
        // getLatestAlertDialog returns the most recent dialog, so each check reads the one the
        // preceding call just showed.
        assertEquals(R.drawable.tick, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getIconId());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        Utils.showAlertDialog(RuntimeEnvironment.getApplication(), "Failed", "Try again", false);
        assertEquals(R.drawable.cross, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getIconId());
    }

    @Test
    public void bitmapFromUrlDecodesTheServedImageAndIsNullWhenUnreachable() throws Exception {
        HttpServer http = serving(png(30, 20));
        try {
            Bitmap bitmap = Utils.getBitmapFromURL("http://127.0.0.1:" + http.getAddress().getPort() + "/a.png");
            assertEquals(30, bitmap.getWidth());
            assertEquals(20, bitmap.getHeight());
        } finally {
            http.stop(0);
        }
        // The port is read again after stop(0), when nothing listens on it any more, so the same
        // URL now fails and must give null.
        assertNull(Utils.getBitmapFromURL("http://127.0.0.1:" + http.getAddress().getPort() + "/a.png"));
    }

    @Test
    public void blankChecksCountTheTextNullAndTheEmptyCharAsBlank() {
        // " null " counts as blank, so the word null is treated as empty after trimming, while
        // "nullable" in the next line shows that only the whole word does.
        for (String blank : new String[]{null, "", "   ", " null "}) assertTrue(Utils.isNullOrBlank(blank));
        assertFalse(Utils.isNullOrBlank("nullable"));
        // With "-" as the empty character, text that trims to exactly "-" is blank, but "--" is
        // not.
        assertTrue(Utils.isNullOrBlankWithEmptyChar(" - ", "-"));
        assertFalse(Utils.isNullOrBlankWithEmptyChar("--", "-"));
    }

    @Test
    public void randomColoursFileNamesAndStringsKeepTheirShape() {
        // A Random that always returns the top of its bound must produce the largest colour,
        // written in lowercase hex.
        assertEquals("#ffffff", Utils.generateColor(new Random() {
            public int nextInt(int bound) { return bound - 1; }
        }));
        for (int i = 0; i < 50; i++) assertTrue(Utils.generateColor(new Random()).matches("#[0-9a-f]{6}"));

        // The pattern reads as prefix, two-digit day, month and year, then hours, minutes and
        // seconds, then eight digits and the extension.
        assertTrue(Utils.getFileName("jpg", "andapp").matches("andapp-[0-3]\\d[01]\\d\\d\\d-[0-2]\\d[0-5]\\d[0-5]\\d-\\d{8}\\.jpg"));
        assertTrue(Utils.getFileName("png").matches("\\d{6}-\\d{6}-\\d{8}\\.png"));
        // A prefix of "null" is dropped just like no prefix at all.
        assertTrue(Utils.getFileName("png", "null").matches("\\d{6}-\\d{6}-\\d{8}\\.png"));

        assertTrue(Utils.getNumberOnlyRandomString(40).matches("[0-9]{40}"));
        assertTrue(Utils.getUpperOnlyRandomString(40).matches("[A-Z]{40}"));
        assertTrue(Utils.getSmallOnlyRandomString(40, true, true).matches("[a-z]{40}"));
        String mixed = Utils.getRandomString(400);
        // Besides the character set, the 400 characters must include at least one digit and one
        // uppercase letter.
        assertTrue(mixed.matches("[0-9a-zA-Z]{400}") && mixed.matches(".*\\d.*") && mixed.matches(".*[A-Z].*"));
    }

    /**
     * A stub provider that returns the same two rows for any query, using the caller's projection
     * as its columns, so getPath can be checked to take only the first row.
     */
    public static class Images extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/wheat.jpg"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/other.jpg"});
            return cursor;
        }
        public String getType(Uri uri) { return "image/jpeg"; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void getPathReadsTheFirstRowsDataColumnOrNullWithoutAProvider() {
        Robolectric.buildContentProvider(Images.class).create("test.images");
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertEquals("/sdcard/DCIM/wheat.jpg", ImageUtil.getPath(Uri.parse("content://test.images/1"), activity));
        // An authority with no registered provider makes getPath return null.
        assertNull(ImageUtil.getPath(Uri.parse("content://no.such.provider/1"), activity));
    }

    @Test
    public void decodeFileHalvesUntilBothSidesAreBelow1024() throws Exception {
        // Each case is input width, input height, expected width, expected height. For example,
        // 4000×3000 halves to 2000×1500, which is still at least 1024, and then to 1000×750.
        // 1024×10 halves once because of its width alone, and 1023×1023 is left as it is.
        int[][] cases = {{1023, 1023, 1023, 1023}, {1024, 10, 512, 5}, {4000, 3000, 1000, 750}};
        for (int[] c : cases) {
            Bitmap bitmap = ImageUtil.decodeFile(pngFile(c[0], c[1]).getPath());
            assertEquals(c[2], bitmap.getWidth());
            assertEquals(c[3], bitmap.getHeight());
        }
    }

    @Test
    public void compressBitmapSamplesThePictureAndBase64CarriesItWhole() throws Exception {
        // A sample size of 4 divides each side by four, so 400×200 becomes 100×50.
        Bitmap sampled = ImageUtil.compressBitmap(RuntimeEnvironment.getApplication(), Uri.fromFile(pngFile(400, 200)), 4);
        assertEquals(100, sampled.getWidth());
        assertEquals(50, sampled.getHeight());
        assertNull(ImageUtil.compressBitmap(RuntimeEnvironment.getApplication(), Uri.fromFile(new File("/no/such/photo.png")), 4));

        String base64 = ImageUtil.getBitmapToBase64String(sampled);
        // MIME-style Base64 wraps at 76 characters, which is why the MIME decoder is used to read
        // it back.
        for (String line : base64.split("\n")) assertTrue(line.length() <= 76);
        byte[] jpeg = java.util.Base64.getMimeDecoder().decode(base64);
        Bitmap back = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(100, back.getWidth());
        assertEquals(50, back.getHeight());
    }

    @Test
    public void loadImageShowsTheViewOnlyForARealNameUnlessToldToLeaveIt() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        String path = "http://127.0.0.1:9/img/";
        // Port 9 is not expected to answer; these checks look only at the view's visibility.
        // "null" counts as no name and hides the view.
        ImageUtil.loadImage(view.getContext(), path, "null", view);
        assertEquals(View.GONE, view.getVisibility());
        // With the extra true argument the view keeps its earlier visibility: it stays GONE here
        // and stays VISIBLE in the call with "".
        ImageUtil.loadImage(view.getContext(), path, "wheat.jpg", view, true);
        assertEquals(View.GONE, view.getVisibility());
        ImageUtil.loadImage(view.getContext(), path, "wheat.jpg", view);
        assertEquals(View.VISIBLE, view.getVisibility());
        ImageUtil.loadImage(view.getContext(), path, "", view, true);
        assertEquals(View.VISIBLE, view.getVisibility());
        ImageUtil.loadImage(view.getContext(), path, "", view);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void typewriterAddsOneCharacterPerDelayAndANewTextStartsAfresh() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        Typewriter typewriter = new Typewriter(text);
        typewriter.animateText("abc", 100);
        // The first tick, 100 ms in, still shows ""; after that each 100 ms adds a character. So
        // 99 ms into each step the text is one character short of expected, and the last
        // millisecond completes it.
        String[] shown = {"", "a", "ab", "abc"};
        for (String expected : shown) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
            assertEquals(expected.isEmpty() ? "" : expected.substring(0, expected.length() - 1), text.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(expected, text.getText().toString());
        }

        typewriter.animateText("abc", 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // Restarting 150 ms into "abc" discards the old text's pending steps: 299 ms later only
        // "x" is shown, with nothing left over from "abc".
        typewriter.animateText("xy", 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertEquals("x", text.getText().toString());
    }

    @Test
    public void urlImageParserSizesTheImageToTheTextWidth() throws Exception {
        HttpServer http = serving(png(800, 600));
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            TextView text = new TextView(activity);
            activity.setContentView(text);
            String html = "<img src=\"http://127.0.0.1:" + http.getAddress().getPort() + "/a.png\">";
            Spanned spanned = Html.fromHtml(html, new UrlImageParser(text, activity), null);
            text.setText(spanned);
            Drawable image = spanned.getSpans(0, spanned.length(), ImageSpan.class)[0].getDrawable();
            // The drawable starts with empty bounds and only gets a size after the image has been
            // downloaded off the main thread.
            assertTrue(image.getBounds().isEmpty());
            // Polls for up to about 20 seconds, idling the main looper each time so that the
            // update posted there can run.
            for (int i = 0; i < 1000 && image.getBounds().isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(text.getWidth(), image.getBounds().width());
            // The image is stretched to the TextView's width and keeps its aspect ratio, so the
            // height is width × 600 / 800.
            assertEquals(text.getWidth() * 600 / 800, image.getBounds().height());
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void customSpinnerRowsShowTheItemsText() {
        TextValueItem[] items = {new TextValueItem("Wheat"), new TextValueItem("Mustard")};
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(RuntimeEnvironment.getApplication(), R.layout.spinner_item, items);
        // Both the closed row and the drop-down row are a TextView showing the item's text, even
        // when no parent is given.
        assertEquals("Mustard", ((TextView) adapter.getView(1, null, null)).getText().toString());
        assertEquals("Wheat", ((TextView) adapter.getDropDownView(0, null, null)).getText().toString());
    }
}
