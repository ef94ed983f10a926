/*
 * Stand-in for the flask colour picker's selection callback.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
