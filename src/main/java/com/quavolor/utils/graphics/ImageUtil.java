/*
 * Static image helpers. They resolve a content Uri to a file path through MediaStore, decode a
 * file or a Uri at reduced size, encode a Bitmap as Base64 JPEG, and load a remote image into an
 * ImageView with Glide. The methods share no state. Both loadImage overloads run the same
 * five-argument implementation.
 */
package com.quavolor.utils.graphics;

import android.app.Activity;
import android.content.Context;
import android.content.CursorLoader;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quavolor.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Random;

public class ImageUtil {

    /**
     * Returns the MediaStore DATA column of the first row for the Uri. loadInBackground runs on
     * the calling thread. Returns null when the query yields no cursor or no row.
     */
    public static String getPath(Uri uri, Activity mActivity) {
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(mActivity, uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor != null) {
            int column_index =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String path = cursor.moveToFirst() ? cursor.getString(column_index) : null;
            cursor.close();
            return path;
        }
        return null;
    }


    // this function scales the bitmap down until both sides are below 1024 pixels
    public static Bitmap decodeFile(String path) {//you can provide file path here
        int THUMBNAIL_SIZE = 1024;

        BitmapFactory.Options o = new BitmapFactory.Options();
        int scale = 1;
        o.inJustDecodeBounds = true;
        // This bounds-only decode fills outWidth and outHeight without allocating pixels. If the
        // file can't be decoded, both are -1, so the loop is skipped and the second decode returns
        // null.
        BitmapFactory.decodeFile(path, o);
        int width_tmp = o.outWidth, height_tmp = o.outHeight;

        // The sample size doubles while either side is 1024 or more. Example: a 3000x2000 image
        // halves to 1500x1000 with scale 2, then to 750x500 with scale 4, and the loop stops.
        while (width_tmp >= THUMBNAIL_SIZE || height_tmp >= THUMBNAIL_SIZE) {
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // A fresh Options object leaves inJustDecodeBounds false, so this decode returns real
        // pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * sampling goes straight into inSampleSize, and BitmapFactory treats values below 1 as 1.
     * Returns null, as BitmapFactory does for data it can't decode, when the Uri can't be opened.
     */
    public static Bitmap compressBitmap(Context mContext, Uri imageUri, int sampling) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampling;

        // If the Uri can't be opened, the stack trace is printed and the method returns null
        // below.
        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = mContext.getContentResolver().openAssetFileDescriptor(imageUri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fileDescriptor == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(
                fileDescriptor.getFileDescriptor(), null, options);
        try {
            // The descriptor is closed only after decoding has finished. A close failure is only
            // printed, and the bitmap is still returned.
            fileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * JPEG at quality 100 drops any alpha channel. Base64.DEFAULT wraps the output with line
     * breaks.
     */
    public static String getBitmapToBase64String(Bitmap bmp) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Passes ifGone as false, so this overload shows or hides the ImageView depending on
     * imageName.
     */
    public static void loadImage(Context context,String pathUrl,String imageName,ImageView imageView)
    {
        loadImage(context,pathUrl,imageName,imageView,false);
    }

    public static void loadImage(Context context,String pathUrl,String imageName,ImageView imageView,boolean ifGone)
    {
        // imageName must not be null. An empty string or the literal text "null" counts as no
        // image and sends control to the else branch.
        if(imageName.length() >= 1 && !imageName.equals("null") && !imageName.isEmpty())
        {
            // When ifGone is true, visibility is never touched, in either branch.
            if(!ifGone)
                imageView.setVisibility(View.VISIBLE);
            try {
                int screenWidth = DeviceDimensionsHelper.getDisplayWidth(context);

                // The request is sized to the screen width, with Target.SIZE_ORIGINAL for the
                // height. Each call picks a random placeholder colour. A failed load shows gray.
                RequestOptions options = new RequestOptions()
                        .override(screenWidth, Target.SIZE_ORIGINAL )
                        .placeholder(new ColorDrawable(Color.parseColor(Utils.generateColor(new Random()))))
                        .error(new ColorDrawable(Color.GRAY))
                        .fallback(new ColorDrawable(Color.BLACK))
                        ;

                // The URL is pathUrl and imageName joined directly, so pathUrl must end with its
                // own separator.
                Glide.with(context)
                        .load(pathUrl + imageName)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(options)
                        .into(imageView);

            } catch (Exception e) {
            }
        }
        else
        {
            if(!ifGone)
                imageView.setVisibility(View.GONE);
        }
    }
}
