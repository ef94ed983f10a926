package com.seldano.posterdesignmaster.util;

import com.seldano.posterdesignmaster.R;

/**
 * Sizes and colours offered by the text dialogs. circleDrawableColors and fontColors are indexed
 * together, so they list the same colours in the same order.
 */
public class PosterConstants {

    public static final int[] textsizes = {12, 14, 16, 18, 20, 24, 28, 32, 36, 40};

    public static final Integer[] fontDialogColors = {R.color.black, R.color.white, R.color.red,
            R.color.orange, R.color.yellow, R.color.green, R.color.blue, R.color.purple};

    public static final int[] circleDrawableColors = {R.drawable.circle_black, R.drawable.circle_white,
            R.drawable.circle_red, R.drawable.circle_orange, R.drawable.circle_yellow,
            R.drawable.circle_green, R.drawable.circle_blue, R.drawable.circle_purple};

    public static final int[] fontColors = {R.color.black, R.color.white, R.color.red, R.color.orange,
            R.color.yellow, R.color.green, R.color.blue, R.color.purple};
}
