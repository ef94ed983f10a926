/*
 * Fills a grid of background choices and hands the chosen one back to the screen that opened the
 * hosting Activity. Given a list of BackgroundInfo, it shows each image through Glide and returns
 * its URL under "image_bg". Without a list, it shows swatches from PosterCommonUtils.bgColors and
 * returns the chosen index under "color_bg". In both modes a tap sets RESULT_OK and finishes the
 * Activity, so context must be an Activity.
 */
package com.seldano.posterdesignmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.bean.BackgroundInfo;
import com.seldano.posterdesignmaster.util.PosterCommonUtils;

import java.util.List;

public class BgAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private Context context;

    RequestOptions options;
    private List<BackgroundInfo> infos;
    /**
     * This constructor selects colour mode. It leaves options null, which is fine because options
     * is read only in image mode.
     */
    public BgAdapter(Context c) {
        mLayoutInflater = LayoutInflater.from(c);
        this.context = c;
    }
    public BgAdapter(Context c, List<BackgroundInfo> l) {
        mLayoutInflater = LayoutInflater.from(c);
        this.context = c;
        this.infos=l;
        options = new RequestOptions().placeholder(R.color.wh).centerCrop();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Whether infos is null decides the mode: a list gives its size, no list gives the length
        // of the colour table.
        return infos != null ? infos.size() : PosterCommonUtils.bgColors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both modes share one item layout; only what is drawn into templateImage differs.
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_color_bg_poster, parent, false));


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HuaZhanHolder itemHolder = (HuaZhanHolder) holder;
        if (infos != null) {
            Glide.with(context).load(infos.get(position).getDetailUrl().getUrl()).apply(options).into(itemHolder.templateImage);

            // The position goes into the tag so the click handler knows which item was tapped.
            itemHolder.viewAll.setTag(position);
            itemHolder.viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    Intent intent=new Intent();
                    // The caller receives the image URL itself, not the list index.
                    intent.putExtra("image_bg",infos.get(position).getDetailUrl().getUrl());
                    ((Activity) context).setResult(Activity.RESULT_OK,intent);
                    ((Activity) context).finish();

                }
            });
        } else {
            // bgColors holds colour resource ids that getColor resolves; for example, position 2
            // paints bgColors[2].
            itemHolder.templateImage.setBackgroundColor(context.getResources().getColor(PosterCommonUtils.bgColors[position]));
            itemHolder.viewAll.setTag(position);
            itemHolder.viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    Intent intent=new Intent();
                    // Only the index is returned, so the caller must resolve it against the same
                    // bgColors table.
                    intent.putExtra("color_bg",position);
                    ((Activity) context).setResult(Activity.RESULT_OK,intent);
                    ((Activity) context).finish();
                }
            });
        }
    }

    public static class HuaZhanHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewAll)
        RelativeLayout viewAll;
        @BindView(R.id.template_image)
        ImageView templateImage;

        HuaZhanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
