/*
 * Paints line-drawer spans as rectangles behind and over the text of an editable field. setText
 * splits every LayerSpanPoster into single-character SingleWarpSpanPoster wrappers, strips the
 * originals, and then keeps the view's own editable copy in sb. onDraw runs drawLineRect for
 * BackgroundDrawerPoster spans, then the normal text drawing, then drawLineRect for
 * ForegroundDrawerPoster spans. sb must be set by setText before drawing uses it; text that is not
 * a SpannableStringBuilder clears sb, and drawing is then left to the superclass.
 */
package com.calnodor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.calnodor.layer.LayerSpanPoster;
import com.calnodor.layer.SingleWarpSpanPoster;
import com.calnodor.linedrawer.BackgroundDrawerPoster;
import com.calnodor.linedrawer.ForegroundDrawerPoster;
import com.calnodor.linedrawer.LineDrawerPoster;

/**
 * EditText that paints line-drawer spans behind the normal text and then on top of it, using the
 * editable text that the last setText call gave the view.
 */
public class ShadeEditTextPoster extends EditText {

    public ShadeEditTextPoster(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        Log.i("jjjjjjjj", "setText" + text);
        // Only a SpannableStringBuilder is rewritten; any other text type clears sb, so onDraw
        // skips the span painting.
        if (text instanceof SpannableStringBuilder) {
            sb = (SpannableStringBuilder) text;
            // This whole-range result is checked only for null; the loop below queries each
            // character on its own.
            LayerSpanPoster[] spanposters = sb.getSpans(0, sb.length(), LayerSpanPoster.class);
            if (spanposters != null) {
                for (int i = 0; i < sb.length(); i++) {
                    // Where several layer spans cover one character, only the last element of the
                    // array is wrapped; for example, spans A and B both over index 4 give one
                    // wrapper around B at 4..5.
                    LayerSpanPoster[] spans = sb.getSpans(i, i + 1, LayerSpanPoster.class);
                    if (spans != null && spans.length > 0) {
                        SingleWarpSpanPoster ws = new SingleWarpSpanPoster(spans[spans.length - 1]);
                        // Each wrapper covers exactly one character with exclusive flags, so text
                        // inserted at its edges does not widen it.
                        sb.setSpan(ws, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            // The originals are removed only after wrapping, because the wrappers are built from
            // them; removing them first would leave nothing to wrap.
            remove(sb, LayerSpanPoster.class);
        } else {
            sb = null;
        }
        super.setText(text, type);
        // The view edits its own copy of the builder, so spans and widths are read from that copy,
        // which also holds what the user types later.
        if (sb != null) {
            sb = (SpannableStringBuilder) getText();
        }
    }


    /**
     * Null whenever the last text was not a SpannableStringBuilder; drawLineRect reads spans from
     * it and measures widths against it.
     */
    private SpannableStringBuilder sb;

    /**
     * Removes every span of the given type across the whole builder; spans of subclasses of that
     * type match as well.
     */
    private <T> void remove(SpannableStringBuilder sp, Class<T> type) {
        T[] spans = sp.getSpans(0, sp.length(), type);
        if (spans != null) {
            for (int i = 0; i < spans.length; i++) {
                sp.removeSpan(spans[i]);
            }
        }
    }

    protected void onDraw(Canvas canvas) {
        // Without a layout or a builder there is nothing to measure against, so only the normal
        // text is drawn.
        if (getLayout() == null || sb == null) {
            super.onDraw(canvas);
            return;
        }
        //下面填充背景颜色
        drawLineRect(canvas, getLayout(), BackgroundDrawerPoster.class);
        super.onDraw(canvas);
        //下面是绘制前景
        drawLineRect(canvas, getLayout(), ForegroundDrawerPoster.class);

    }

    private <T extends LineDrawerPoster> void drawLineRect(Canvas canvas, Layout layout, Class<T> clazz) {
        LineDrawerPoster[] spans = sb.getSpans(0, sb.length(), clazz);
        if (spans == null) return;
        final int linecount = getLineCount();
        float rectstart;    //矩形的开始x
        float rectend;    //矩形的结束x
        int closetSpanStart;
        int closetSpanEnd;
        for (int i = 0; i < linecount; i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            for (int spcount = 0; spcount < spans.length; spcount++) {
                LineDrawerPoster span = spans[spcount];
                closetSpanStart = Math.max(lineStart, sb.getSpanStart(span));
                closetSpanEnd = Math.min(lineEnd, sb.getSpanEnd(span));
                // A span that ends before this line or starts after it gives an empty or reversed
                // clip and draws nothing here.
                if (closetSpanEnd <= closetSpanStart) {
                    continue;
                }
                if (lineStart < closetSpanStart) {
                    rectstart = layout.getLineLeft(i) + layout.getDesiredWidth(sb, lineStart, closetSpanStart, getPaint());
                } else {
                    rectstart = layout.getLineLeft(i);
                }
                if (lineEnd > closetSpanEnd) {
                    rectend = layout.getLineRight(i) - StaticLayout.getDesiredWidth(sb, closetSpanEnd, lineEnd, getPaint());
                } else {
                    rectend = layout.getLineRight(i);
                }
                // Adding the padding moves layout coordinates into view coordinates, since the
                // layout measures from inside the padding.
                float rectStart = rectstart + getPaddingLeft();
                float rectRight = rectend + getPaddingLeft();
                int lineTop = layout.getLineTop(i) + getPaddingTop();
                int lineBottom = layout.getLineBottom(i) + getPaddingTop();
                int baseline = layout.getLineBaseline(i);
                span.draw(canvas, getPaint(), rectStart, lineTop, rectRight, lineBottom, baseline);
            }
        }
    }


}
