/*
 * Drives the question form: the category spinner, three photo slots each filled from the camera or
 * the gallery through a choice dialog, the message checks and the save menu item. It then reads
 * what the server received. Photos are JPEGs in a temporary folder; gallery picks hand back their
 * file URI, and camera picks read the file CameraStore serves under the media store's authority.
 * Each save runs through serve(). The sent question is the server's last one, and its photos are
 * looked up by the names it carries.
 */
package com.quavolor;

import static com.quavolor.FormMessages.assertRed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.quavolor.datamodel.SessionUser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class UserQuestionAddActivityTest extends ServerTestBase {
    /**
     * Holds the JPEGs made for each test and deletes them afterwards.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The session user is set before the activity is built; serve() then runs the loads the
     * activity starts, which fill the category spinner.
     */
    private UserQuestionAddActivity start() {
        SessionUser user = new SessionUser(RuntimeEnvironment.getApplication());
        user.setUserName("Ramesh Kumar");
        user.setMobile("9876543210");
        UserQuestionAddActivity activity = Robolectric.buildActivity(UserQuestionAddActivity.class).setup().get();
        serve();
        return activity;
    }

    private File jpeg(int width) throws Exception {
        File jpeg = folder.newFile();
        // Height is half the width, so 400 gives a 400 by 200 image.
        ImageIO.write(new BufferedImage(width, width / 2, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        return jpeg;
    }

    /** Taps the slot, picks the camera (positive) or the gallery (negative) and answers its request. */
    private Intent pick(UserQuestionAddActivity activity, View slot, int button, int result, Intent data) {
        // The tap opens the choice dialog, and its button starts the camera or gallery request for
        // this slot.
        slot.performClick();
        ((AlertDialog) latestDialog()).getButton(button).performClick();
        // Lets the work posted by the taps run, so the tap in a later pick is not blocked.
        shadowOf(Looper.getMainLooper()).idle();
        // The request is answered directly with the given result and data, and returned so a
        // caller can check it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, result, data);
        return request;
    }

    private Intent pickFromGallery(UserQuestionAddActivity activity, View slot, int width) throws Exception {
        return pick(activity, slot, DialogInterface.BUTTON_NEGATIVE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg(width))));
    }

    /**
     * The save item queues the send, and serve() runs it.
     */
    private void save(UserQuestionAddActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.mnuSave);
        serve();
    }

    private BufferedImage photo(JSONObject sent, int slot) throws Exception {
        // The server keeps the uploaded bytes under the name the question sent for that slot.
        return ImageIO.read(new ByteArrayInputStream(server.photos.get(sent.getString("photo" + slot + "_name"))));
    }

    /** The media store that the camera writes into: every row is the one photo the camera took. */
    public static class CameraStore extends ContentProvider {
        /**
         * Static, so a test can choose the file before the provider is set up.
         */
        static File taken;
        @Override public boolean onCreate() { return true; }
        /**
         * Every insert gets id 7, so the camera's output URI ends in /7.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "7"); }
        /**
         * Ignores the URI and always opens the chosen file, read only.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(taken, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aQuestionWithAGalleryPhotoGoesOutCompressedAndSuccessOpensMyQuestions() throws Exception {
        UserQuestionAddActivity activity = start();
        // Index 3 is sent as category_id 4.
        assertEquals(4, activity._spnrCategory.getAdapter().getCount());
        activity._spnrCategory.setSelection(3);
        // Idling lets the selection be handled before the form is filled in.
        shadowOf(Looper.getMainLooper()).idle();
        pickFromGallery(activity, activity._ivPhoto1, 400);
        activity._tilMessage.setText("How much milk should a cow give?");

        save(activity);

        JSONObject sent = server.questions.get(server.questions.size() - 1);
        assertEquals(4, sent.getInt("category_id"));
        assertEquals("9876543210", sent.getString("mobile"));
        String name = sent.getString("photo1_name");
        // Names are andapp- followed by groups of six, six and eight digits, then .jpg.
        assertTrue(name, name.matches("andapp-\\d{6}-\\d{6}-\\d{8}\\.jpg"));
        BufferedImage photo = photo(sent, 1);
        // A 400 by 200 picture arrives as 100 by 50, a quarter of each side.
        assertEquals(100, photo.getWidth());
        assertEquals(50, photo.getHeight());
        // Success opens the question list and finishes this screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachSlotSendsItsOwnPhotoAndTheCameraPhotoIsReadFromWhereTheCameraWasToldToWrite() throws Exception {
        CameraStore.taken = jpeg(40);
        Robolectric.setupContentProvider(CameraStore.class, MediaStore.AUTHORITY);
        UserQuestionAddActivity activity = start();
        // A cancelled camera pick shows a toast and leaves the slot empty.
        pick(activity, activity._ivPhoto1, DialogInterface.BUTTON_POSITIVE, Activity.RESULT_CANCELED, null);
        assertEquals("Picture was not taken", ShadowToast.getTextOfLatestToast());
        // With no data in the result, the photo is read from the URI passed as EXTRA_OUTPUT, which
        // CameraStore answers.
        Intent camera = pick(activity, activity._ivPhoto1, DialogInterface.BUTTON_POSITIVE, Activity.RESULT_OK, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals(Uri.parse("content://media/external/images/media/7"), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Slots are filled out of order, 3 before 2, so each must keep its own photo.
        pickFromGallery(activity, activity._ivPhoto3, 800);
        pickFromGallery(activity, activity._ivPhoto2, 400);
        activity._tilMessage.setText("Which seed is best?");

        save(activity);

        JSONObject sent = server.questions.get(server.questions.size() - 1);
        // Widths 40, 400 and 800 arrive as 10, 100 and 200, each a quarter.
        assertEquals(10, photo(sent, 1).getWidth());
        assertEquals(100, photo(sent, 2).getWidth());
        assertEquals(200, photo(sent, 3).getWidth());
        // Exactly three photos arrive, so the cancelled pick sent none.
        assertEquals(3, server.photos.size());
    }

    @Test
    public void aCameraPhotoReachesItsSlotWhenTheScreenIsMadeAgainMeanwhile() throws Exception {
        CameraStore.taken = jpeg(40);
        Robolectric.setupContentProvider(CameraStore.class, MediaStore.AUTHORITY);
        // Built without start(), so no session user is stored.
        ActivityController<UserQuestionAddActivity> screen = Robolectric.buildActivity(UserQuestionAddActivity.class).setup();
        screen.get()._ivPhoto2.performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is rebuilt while the camera request is open. The slot and output URI must
        // survive for the result to land in slot 2.
        UserQuestionAddActivity again = screen.recreate().get();
        serve();
        // The result is handed straight to the new instance with request code 1 and no data.
        again.onActivityResult(1, Activity.RESULT_OK, null);
        again._tilMessage.setText("Which seed is best?");
        save(again);
        assertEquals(10, photo(server.questions.get(server.questions.size() - 1), 2).getWidth());
    }

    @Test
    public void aMessageOutside4To500OrAFailedSendKeepsTheFormWithARedMessage() throws Exception {
        UserQuestionAddActivity activity = start();
        int questions = server.questions.size();
        // Three letters is below the minimum of 4.
        activity._tilMessage.setText("abc");
        // assertRed checks the validation message that the save brings up.
        assertRed(activity.errValidation, activity._coordinatorLayout, () -> save(activity));
        assertEquals(activity.errValidMessageMsg, activity._tilMessage.getError());
        // Nothing reached the server.
        assertEquals(questions, server.questions.size());
        // The boundaries: 4 and 500 pass, and 501 fails.
        for (int length : new int[]{4, 500, 501}) {
            activity._tilMessage.setText(new String(new char[length]).replace('\0', 'a'));
            assertEquals(length <= 500, activity.validate());
        }

        // Points the app at FormMessages.closedServer() so the send fails.
        System.setProperty("quavolor.server", FormMessages.closedServer());
        activity._tilMessage.setText("abcd");
        assertRed(activity.msgSubmitFail, activity._coordinatorLayout, () -> save(activity));
        // The save item is enabled again, and the screen stays open for another try.
        assertTrue(activity.mnuSave.isEnabled());
        assertFalse(activity.isFinishing());
    }
}
