/*
 * Draws a span of text once per layer of its draw data, bottom layer first, each time on a copy of
 * the given paint carrying that layer's colour, blur, shadow, outline and shader. getSize and draw
 * both call margins(), which measures how far outlines, blurs and shadows spill past the glyphs,
 * only on the sides where the span touches the edge of the text. getSize adds that room to the
 * width and font metrics, and draw shifts the text right by the left margin so the spill lands
 * inside the reserved box. All effect sizes are fractions of the paint's text size, so they scale
 * with it.
 */
package com.calnodor.layer;

import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import com.calnodor.data.PosterDrawData;
import com.calnodor.data.PosterLayerData;
import com.calnodor.data.ShaderBitmapParamPoster;
import com.calnodor.data.ShaderLinearParamPoster;

/**
 * Draws one character once per layer of its LayerSpanPoster, the bottom layer first, each with that
 * layer's colour, blur, shadow, outline and shader.
 */
public class SingleWarpSpanPoster extends ReplacementSpan {

    /**
     * Taken from the LayerSpanPoster; when it or its layer list is null the span takes no margins
     * and draws plain text.
     */
    private final PosterDrawData data;

    public SingleWarpSpanPoster(LayerSpanPoster span) {
        data = span.data;
    }

    /**
     * Accepts colours with or without a leading '#', so "FF0000" becomes "#FF0000";
     * Color.parseColor throws IllegalArgumentException on any other form, and a null string fails
     * at startsWith.
     */
    private static int color(String color) {
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }

    /**
     * How far a blur of this radius reaches: the blur's sigma is 0.57735 * radius + 0.5, and it
     * fades out at three sigmas.
     */
    private static float reach(float radius) {
        // Example: radius 10 gives sigma 0.57735 * 10 + 0.5 = 6.27 and a reach of about 18.8
        // pixels; a zero or negative radius takes no room.
        return radius > 0 ? 3 * (0.57735f * radius + 0.5f) : 0;
    }

    /**
     * Room the layers' outline, blur and shadow take beyond the glyphs, left, top, right and
     * bottom, kept only on the sides where the character meets the edge of its text: the first and
     * last character of a line, the first and last line.
     */
    private float[] margins(CharSequence text, int start, int end, float size) {
        // Order is left, top, right, bottom; all zero when there is no draw data.
        float[] margins = new float[4];
        if (data == null || data.layers == null) {
            return margins;
        }
        String all = text.toString();
        // Same order as margins: left when the span starts the text or follows a '\n'; top when no
        // '\n' comes before start (at start 0, lastIndexOf with -1 returns -1); right when the
        // span ends the text or precedes a '\n'; bottom when no '\n' follows.
        boolean[] edges = {start == 0 || all.charAt(start - 1) == '\n', all.lastIndexOf('\n', start - 1) < 0,
                end == all.length() || all.charAt(end) == '\n', all.indexOf('\n', end) < 0};
        for (PosterLayerData layer : data.layers) {
            PosterLayerData.PaintParam param = layer.paintParam;
            if (param == null) {
                continue;
            }
            float spread = 0;
            if (param.stokeParam != null) {
                // A stroke is centred on the glyph outline, so half its width lies outside it.
                spread += param.stokeParam.width * size / 2;
            }
            if (param.blurParam != null && param.blurParam.radius > 0) {
                // The fraction is scaled first: 0.1 at size 40 is radius 4, reaching 3 * (2.31 +
                // 0.5) = 8.4 pixels.
                spread += reach(param.blurParam.radius * size);
            }
            float[] shadow = new float[4];
            if (param.shadowParam != null) {
                float radius = reach(param.shadowParam.radius * size);
                float x = param.shadowParam.x * size;
                float y = param.shadowParam.y * size;
                // An offset moves the shadow's spill toward one side and away from the other:
                // reach 6 with x = 4 needs 2 on the left and 10 on the right; a side whose value
                // goes negative is clamped to zero below.
                shadow = new float[]{radius - x, radius - y, radius + x, radius + y};
            }
            for (int i = 0; i < 4; i++) {
                if (edges[i]) {
                    // Layers are drawn over each other, so each side keeps the largest need of any
                    // layer rather than the sum.
                    margins[i] = Math.max(margins[i], spread + Math.max(0, shadow[i]));
                }
            }
        }
        return margins;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float[] margins = margins(text, start, end, paint.getTextSize());
        if (fm != null) {
            paint.getFontMetricsInt(fm);
            // Only when the caller asks for metrics: top and ascent move up, descent and bottom
            // move down, each rounded up so a fractional spill is not clipped.
            fm.top -= (int) Math.ceil(margins[1]);
            fm.ascent -= (int) Math.ceil(margins[1]);
            fm.descent += (int) Math.ceil(margins[3]);
            fm.bottom += (int) Math.ceil(margins[3]);
        }
        // Measured text plus the left and right margins, rounded to the nearest pixel.
        return Math.round(paint.measureText(text, start, end) + margins[0] + margins[2]);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (data == null || data.layers == null) {
            // Matches getSize, which reserves no margins without layers.
            canvas.drawText(text, start, end, x, y, paint);
            return;
        }
        float size = paint.getTextSize();
        float width = paint.measureText(text, start, end);
        // Moves the text past the left margin getSize reserved; the gradient ends below are placed
        // from this shifted x.
        x += margins(text, start, end, size)[0];
        for (PosterLayerData layer : data.layers) {
            PosterLayerData.PaintParam param = layer.paintParam;
            if (param == null) {
                continue;
            }
            // A fresh copy per layer keeps one layer's effects out of the next layer and out of
            // the caller's paint.
            Paint p = new Paint(paint);
            if (param.color != null) {
                p.setColor(color(param.color));
            }
            if (param.blurParam != null && param.blurParam.radius > 0) {
                // The name must match a BlurMaskFilter.Blur constant exactly, or valueOf throws
                // IllegalArgumentException.
                p.setMaskFilter(new BlurMaskFilter(param.blurParam.radius * size, BlurMaskFilter.Blur.valueOf(param.blurParam.blur)));
            }
            if (param.shadowParam != null) {
                p.setShadowLayer(param.shadowParam.radius * size, param.shadowParam.x * size,
                        param.shadowParam.y * size, color(param.shadowParam.color));
            }
            if (param.stokeParam != null) {
                // FILL_AND_STROKE keeps the fill and adds the outline, so the glyph grows by half
                // the stroke width on each side, the room margins() reserves.
                p.setStyle(Paint.Style.FILL_AND_STROKE);
                p.setStrokeWidth(param.stokeParam.width * size);
                p.setStrokeJoin(Paint.Join.valueOf(param.stokeParam.join));
            }
            if (param.shaderParam != null) {
                ShaderLinearParamPoster linear = param.shaderParam.linearParam;
                ShaderBitmapParamPoster bitmap = param.shaderParam.bitmapParam;
                if (linear != null) {
                    int[] colors = new int[linear.colors.length];
                    for (int i = 0; i < colors.length; i++) {
                        colors[i] = color(linear.colors[i]);
                    }
                    // Ends are fractions of the span's measured width and the line's height: x0 =
                    // 0 and x1 = 1 run the gradient across the whole character; null positions
                    // spread the colours evenly.
                    p.setShader(new LinearGradient(x + linear.x0 * width, top + linear.y0 * (bottom - top),
                            x + linear.x1 * width, top + linear.y1 * (bottom - top), colors, null,
                            Shader.TileMode.valueOf(linear.tileMode)));
                } else if (bitmap != null && bitmap.bitmap != null) {
                    // Used only when there is no gradient; with neither, the copied paint keeps
                    // its shader.
                    p.setShader(new BitmapShader(bitmap.bitmap, Shader.TileMode.valueOf(bitmap.tileModeX),
                            Shader.TileMode.valueOf(bitmap.tileModeY)));
                }
            }
            // Every layer uses the same x and baseline, so each later layer covers the earlier
            // ones.
            canvas.drawText(text, start, end, x, y, p);
        }
    }
}
