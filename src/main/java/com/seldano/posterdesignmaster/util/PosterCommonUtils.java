package com.seldano.posterdesignmaster.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.seldano.posterdesignmaster.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Screen, permission, text measuring and colour helpers shared by the screens.
 */
public class PosterCommonUtils {

    /**
     * Background palette. Index 1 is what a blank canvas shows, and its draft stores index 8, so
     * both hold the same colour.
     */
    public static final int[] bgColors = {R.color.cream, R.color.white, R.color.sky, R.color.mint,
            R.color.yellow, R.color.orange, R.color.red, R.color.pink, R.color.white, R.color.purple,
            R.color.blue, R.color.cyan, R.color.green, R.color.brown, R.color.gray, R.color.black};

    public static boolean isHasStoragePer(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 0x0001);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static TextPaint paint(float textSize) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        return paint;
    }

    /**
     * Height in pixels of the text wrapped into width at textSize pixels.
     */
    public static int getTextHeight(String text, float textSize, int width) {
        return new StaticLayout(text, paint(textSize), Math.max(width, 1), Layout.Alignment.ALIGN_NORMAL,
                1f, 0f, false).getHeight();
    }

    /**
     * Width in pixels of the widest line of the text at textSize pixels.
     */
    public static int getTextWidth(String text, float textSize) {
        return (int) Math.ceil(Layout.getDesiredWidth(text, paint(textSize)));
    }

    public static int countMatched(String text, String part) {
        int count = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + part.length())) {
            count++;
        }
        return count;
    }

    /**
     * "#AARRGGBB", which Color.parseColor reads back.
     */
    public static String colorToString(int color) {
        return String.format("#%08X", color);
    }

    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
