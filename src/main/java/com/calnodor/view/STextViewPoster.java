package com.calnodor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import com.calnodor.data.PosterDrawData;
import com.calnodor.layer.LayerSpanPoster;

/**
 * The word art view: its text is drawn with the layers of the draw data, also after setText.
 */
public class STextViewPoster extends ShadeTextViewPoster {

    private PosterDrawData data;
    private boolean vertical;

    public STextViewPoster(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws the current text with these layers.
     */
    public void setData(PosterDrawData data) {
        this.data = data;
        setText(getText().toString());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (data != null && text != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text.toString());
            builder.setSpan(new LayerSpanPoster(data), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = builder;
        }
        super.setText(text, type);
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    /**
     * The view as drawn, on a transparent bitmap.
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
