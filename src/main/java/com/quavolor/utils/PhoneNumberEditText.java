/*
 * Draws a fixed "+91" prefix at the left of an EditText, outside the editable text. The left
 * padding grows by the prefix width plus one space, so the typed text and cursor start after the
 * prefix. The prefix is painted only and never appears in getText().
 */
package com.quavolor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.EditText;

public class PhoneNumberEditText extends EditText {
    private Rect mPrefixRect;
    private String mPrefix;

    public PhoneNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPrefixRect = new Rect();
        mPrefix = "+91";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TextPaint paint = getPaint();
        paint.getTextBounds(mPrefix, 0, mPrefix.length(), mPrefixRect);
        // One space width is added so the prefix and the number don't touch.
        mPrefixRect.right += getPaint().measureText(" ");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn at the parent's padding, not the enlarged one below, so the prefix fills the gap
        // opened by the override.
        canvas.drawText(mPrefix, super.getCompoundPaddingLeft(), getBaseline(), getPaint());
    }

    /**
     * Uses the bounds measured in onMeasure, so the extra width is zero until the first measure.
     */
    @Override public int getCompoundPaddingLeft() {
        return super.getCompoundPaddingLeft() + mPrefixRect.width();
    }
}
