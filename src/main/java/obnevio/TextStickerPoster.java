package obnevio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.io.File;

/**
 * A text sticker: the text laid out in a width x height box, centred vertically, over an optional
 * background drawable. Sizes are in pixels; resizeText shrinks the text until it fits the box.
 */
public class TextStickerPoster extends StickerPoster {

    private static final float MIN_TEXT_SIZE = 6f;

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final Rect realBounds = new Rect();
    private Drawable drawable;
    private StaticLayout staticLayout;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private String text = "";
    private float maxTextSize;
    private int width;
    private int height;

    public TextStickerPoster(Context context, int width, int height) {
        this.width = width;
        this.height = height;
        maxTextSize = textPaint.getTextSize();
        resetBounds();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        staticLayout = null;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        staticLayout = null;
    }

    public void setMaxTextSize(float size) {
        maxTextSize = size;
        textPaint.setTextSize(size);
        staticLayout = null;
    }

    /**
     * A font file; a missing or unreadable one keeps the current typeface.
     */
    public void setTextFont(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        try {
            textPaint.setTypeface(Typeface.createFromFile(path));
            staticLayout = null;
        } catch (RuntimeException ignored) {
            // not a font: the text keeps its typeface
        }
    }

    public void setTextBold(boolean bold) {
        textPaint.setFakeBoldText(bold);
        staticLayout = null;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        staticLayout = null;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeigh(int height) {
        this.height = height;
    }

    public void resetBounds() {
        realBounds.set(0, 0, width, height);
        staticLayout = null;
    }

    private StaticLayout layout(String text, float size, int width) {
        TextPaint paint = new TextPaint(textPaint);
        paint.setTextSize(size);
        return new StaticLayout(text, paint, Math.max(width, 1), alignment, 1f, 0f, false);
    }

    /**
     * Starts again from the largest size and shrinks the text until its lines fit the height.
     */
    public void resizeText() {
        float size = maxTextSize;
        StaticLayout layout = layout(text, size, width);
        while (layout.getHeight() > height && size > MIN_TEXT_SIZE) {
            size = Math.max(MIN_TEXT_SIZE, size - 1);
            layout = layout(text, size, width);
        }
        textPaint.setTextSize(size);
        staticLayout = layout;
    }

    /**
     * Width in pixels of the text's widest line at the largest text size.
     */
    public int getTextWidth(String text) {
        TextPaint paint = new TextPaint(textPaint);
        paint.setTextSize(maxTextSize);
        return (int) Math.ceil(Layout.getDesiredWidth(text, paint));
    }

    /**
     * Height in pixels of the text wrapped into width at the largest text size.
     */
    public int getTextHeight(String text, int width) {
        return layout(text, maxTextSize, width).getHeight();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public TextStickerPoster setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public TextStickerPoster setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        staticLayout = null;
        return this;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        if (drawable != null) {
            drawable.setBounds(realBounds);
            drawable.draw(canvas);
        }
        if (staticLayout == null) {
            staticLayout = layout(text, textPaint.getTextSize(), width);
        }
        canvas.translate(0, (height - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }
}
