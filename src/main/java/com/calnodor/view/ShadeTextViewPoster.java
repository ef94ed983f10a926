/*
 * Paints line-drawer spans as rectangles under and over a TextView's text. setText turns each
 * character's last LayerSpanPoster into a one-character SingleWarpSpanPoster, removes the
 * originals, and keeps the builder it was given in sb. onDraw reads the paint's font metrics, then
 * draws the BackgroundDrawerPoster spans, the normal text and the ForegroundDrawerPoster spans, in
 * that order.
 */
package com.calnodor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calnodor.layer.LayerSpanPoster;
import com.calnodor.layer.SingleWarpSpanPoster;
import com.calnodor.linedrawer.BackgroundDrawerPoster;
import com.calnodor.linedrawer.ForegroundDrawerPoster;
import com.calnodor.linedrawer.LineDrawerPoster;

public class ShadeTextViewPoster extends TextView {

    public ShadeTextViewPoster(Context context) {
        this(context, null);
    }

    public ShadeTextViewPoster(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        // Any text that is not a SpannableStringBuilder clears sb, and onDraw then draws plain
        // text only.
        if (text instanceof SpannableStringBuilder) {
            sb = (SpannableStringBuilder) text;
            LayerSpanPoster[] spanposters = sb.getSpans(0, sb.length(), LayerSpanPoster.class);
            if (spanposters != null) {
                for (int i = 0; i < sb.length(); i++) {
                    // Each character is queried alone; for overlapping layer spans only the last
                    // returned one is wrapped, covering exactly that character.
                    LayerSpanPoster[] spans = sb.getSpans(i, i + 1, LayerSpanPoster.class);
                    if (spans != null && spans.length > 0) {
                        SingleWarpSpanPoster ws = new SingleWarpSpanPoster(spans[spans.length - 1]);
                        // The exclusive flags keep each wrapper at one character even if text is
                        // inserted at either edge.
                        sb.setSpan(ws, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            // The removal comes after the loop because the loop reads the originals to build the
            // wrappers.
            remove(sb, LayerSpanPoster.class);
        } else {
            sb = null;
        }
        // sb keeps the caller's builder and is not read back from getText after this call.
        super.setText(text, type);
    }


    /**
     * Null unless the last setText received a SpannableStringBuilder.
     */
    private SpannableStringBuilder sb;

    /**
     * Strips every span assignable to type over the builder's full length.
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
        // Without a layout or a builder the span rectangles cannot be placed, so only the
        // superclass draws.
        if (getLayout() == null || sb == null) {
            super.onDraw(canvas);
            return;
        }
        Paint.FontMetricsInt fi = new Paint.FontMetricsInt();
        getPaint().getFontMetricsInt(fi);

        //下面填充背景颜色
        drawLineRect(fi, canvas, getLayout(), BackgroundDrawerPoster.class);
        super.onDraw(canvas);
        //下面是绘制前景
        drawLineRect(fi, canvas, getLayout(), ForegroundDrawerPoster.class);

    }

    private <T extends LineDrawerPoster> void drawLineRect(Paint.FontMetricsInt fi, Canvas canvas, Layout layout, Class<T> clazz) {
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
                // An empty or reversed clip means the span does not touch this line, so it is
                // skipped.
                if (closetSpanEnd <= closetSpanStart) {
                    continue;
                }
                // Text before the clip on this line pushes the rectangle's left edge right by its
                // measured width.
                if (lineStart < closetSpanStart) {
                    rectstart = layout.getLineLeft(i) + layout.getDesiredWidth(sb, lineStart, closetSpanStart, getPaint());
                } else {
                    rectstart = layout.getLineLeft(i);
                }
                // Text after the clip pulls the right edge left by its measured width.
                if (lineEnd > closetSpanEnd) {
                    rectend = layout.getLineRight(i) - StaticLayout.getDesiredWidth(sb, closetSpanEnd, lineEnd, getPaint());
                } else {
                    rectend = layout.getLineRight(i);
                }
                // Padding is added because layout positions are measured from inside it.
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
