/*
 * An Html.ImageGetter that shows remote images inside a TextView's HTML text. getDrawable returns
 * an empty UrlDrawable at once and starts a Glide bitmap load into a BitmapTarget. When the bitmap
 * arrives, the target wraps it, sizes it to the TextView width while keeping the aspect ratio, and
 * places it inside that UrlDrawable. It then resets the text so the new size is laid out.
 */
package com.quavolor.utils.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

public class UrlImageParser implements Html.ImageGetter {
    final TextView mTextView;
    Context mContext;
    ArrayList<Target> targets ;


    public UrlImageParser(TextView t, Context c) {
        mTextView = t;
        mContext = c;
        targets = new ArrayList<>();
    }

    @Override
    public Drawable getDrawable(String source) {
        // Until the load completes, this placeholder has zero bounds and no inner drawable, so it
        // takes no space and draws nothing.
        UrlDrawable urlDrawable = new UrlDrawable();

        // get the actual source
        RequestBuilder<Bitmap> requestBuilder = Glide.with(mContext)
                .asBitmap()
                .load(source);
        BitmapTarget target = new BitmapTarget(urlDrawable);
        targets.add(target);
        requestBuilder.into(target);

        // return reference to URLDrawable where I will change with actual image from
        // the src tag
        return urlDrawable;
    }

    /**
     * Create a target to override onResourceReady. This will be used
     * in the Glide into() method instead of a ImageView
     */
    private class BitmapTarget extends SimpleTarget<Bitmap> {
        Drawable drawable ;
        private final UrlDrawable urlDrawable;

        public BitmapTarget(UrlDrawable drawable) {
            urlDrawable = drawable;
        }


        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

            drawable = new BitmapDrawable(mContext.getResources(), resource);

            // The resize is posted to the TextView, so it runs on the view's UI thread and reads
            // the width from there.
            mTextView.post(new Runnable() {

                @Override
                public void run() {
                    int windowWidth = mTextView.getWidth();

                    // The multiply happens before the divide, so integer math keeps the ratio.
                    // Example: a 1080-wide view and a 400x300 image give 1080*300/400 = 810.
                    int height = (windowWidth * drawable.getIntrinsicHeight()
                            / drawable.getIntrinsicWidth());
                    Rect rect = new Rect(0, 0, windowWidth, height);
                    drawable.setBounds(rect);
                    // The outer bounds set the space the text layout reserves, and the inner
                    // bounds set where the bitmap paints. Both are set to the same rect.
                    urlDrawable.setBounds(rect);
                    urlDrawable.setDrawable(drawable);
                    // Setting the same text again makes the TextView lay out again, so the
                    // placeholder's new size is measured.
                    mTextView.setText(mTextView.getText());
                    mTextView.invalidate();
                }
            });
        }

    }


    /**
     * Draws its inner drawable once setDrawable has supplied one. Until then it draws nothing.
     */
    class UrlDrawable extends BitmapDrawable {
        private Drawable drawable;

        public UrlDrawable() {

        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public void setDrawable(Drawable d) {
            this.drawable = d;
        }

    }

}
