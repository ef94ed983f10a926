/*
 * Stand-in for the flask colour picker's view (no registry serves it): a row of swatches around the
 * colour wheel, one per density step; tapping a swatch selects its colour.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private int selectedColor;

    public ColorPickerView(Context context, int initialColor, int density, final OnColorSelectedListener listener) {
        super(context);
        selectedColor = initialColor;
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                selectedColor = color;
                if (listener != null) {
                    listener.onColorSelected(color);
                }
            });
            addView(swatch, new LayoutParams(0, 120, 1));
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
