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

    private final PosterDrawData data;

    public SingleWarpSpanPoster(LayerSpanPoster span) {
        data = span.data;
    }

    private static int color(String color) {
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (data == null || data.layers == null) {
            canvas.drawText(text, start, end, x, y, paint);
            return;
        }
        float size = paint.getTextSize();
        float width = paint.measureText(text, start, end);
        for (PosterLayerData layer : data.layers) {
            PosterLayerData.PaintParam param = layer.paintParam;
            if (param == null) {
                continue;
            }
            Paint p = new Paint(paint);
            if (param.color != null) {
                p.setColor(color(param.color));
            }
            if (param.blurParam != null && param.blurParam.radius > 0) {
                p.setMaskFilter(new BlurMaskFilter(param.blurParam.radius * size, BlurMaskFilter.Blur.valueOf(param.blurParam.blur)));
            }
            if (param.shadowParam != null) {
                p.setShadowLayer(param.shadowParam.radius * size, param.shadowParam.x * size,
                        param.shadowParam.y * size, color(param.shadowParam.color));
            }
            if (param.stokeParam != null) {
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
                    p.setShader(new LinearGradient(x + linear.x0 * width, top + linear.y0 * (bottom - top),
                            x + linear.x1 * width, top + linear.y1 * (bottom - top), colors, null,
                            Shader.TileMode.valueOf(linear.tileMode)));
                } else if (bitmap != null && bitmap.bitmap != null) {
                    p.setShader(new BitmapShader(bitmap.bitmap, Shader.TileMode.valueOf(bitmap.tileModeX),
                            Shader.TileMode.valueOf(bitmap.tileModeY)));
                }
            }
            canvas.drawText(text, start, end, x, y, p);
        }
    }
}
