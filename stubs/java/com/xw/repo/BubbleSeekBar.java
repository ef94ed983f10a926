/*
 * Stand-in for BubbleSeekBar (no registry serves it): a plain seek bar.
 */
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {
    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
