/*
 * Feeds a grid of colour swatches: each position maps to one colour resource in colorsBG, and
 * getView paints a plain View with that colour at a fixed 48 dp height.
 */
package com.seldano.posterdesignmaster.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.util.PosterCommonUtils;

/**
 * The editor's text colour palette, one square per entry of colorsBG (colour resources).
 */
public class ColorGridAdapter extends BaseAdapter {

    /**
     * Fifteen entries, so positions run 0 to 14; getItem returns the resource id at that position,
     * not a resolved colour value.
     */
    public static final int[] colorsBG = {R.color.black, R.color.white, R.color.gray, R.color.brown,
            R.color.red, R.color.pink, R.color.orange, R.color.yellow, R.color.green, R.color.cyan,
            R.color.blue, R.color.purple, R.color.cream, R.color.sky, R.color.mint};

    private final Context context;

    public ColorGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return colorsBG.length;
    }

    @Override
    public Object getItem(int position) {
        return colorsBG[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view may have shown another position, so its size and colour are set again
        // every time.
        View view = convertView != null ? convertView : new View(context);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                PosterCommonUtils.dip2px(context, 48)));
        view.setBackgroundColor(context.getResources().getColor(colorsBG[position]));
        return view;
    }
}
