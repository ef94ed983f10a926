/*
 * Feeds a carousel with one full-size image per CoverInfo, and turns a tap on an image into either
 * opening the poster detail screen for that template or asking for storage permission.
 * onCreateHolder builds each ImageView in code. onBindView loads the cover through Glide with the
 * shared options and attaches a click listener that reads the item's position back from the view
 * tag. The list given to the constructor goes to the base adapter and is also kept in infos, which
 * both binding and clicks index by position.
 */
package com.seldano.posterdesignmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.activity.PosterDetaliActivity;
import com.seldano.posterdesignmaster.bean.CoverInfo;
import com.seldano.posterdesignmaster.util.PosterCommonUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerViewAdapter extends BannerAdapter<CoverInfo, BannerViewAdapter.BannerViewHolder> {
    private List<CoverInfo> infos;
    private Context context;
    RequestOptions options;
    public BannerViewAdapter(List<CoverInfo> bannerItems,Context mContext) {
        super(bannerItems);
        this.infos=bannerItems;
        this.context=mContext;
        // Until the image arrives the view shows the wh colour; centerCrop fills the view without
        // distortion.
        options = new RequestOptions().placeholder(R.color.wh).centerCrop();
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // No layout is inflated: the page is a bare ImageView sized to fill its parent.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, CoverInfo data, int position, int size) {
        // The item is read from infos by position rather than from the data argument, so position
        // must be a valid index into infos.
        CoverInfo info = infos.get(position);
        // A cover without a long URL loads an empty string instead of throwing a
        // NullPointerException.
        String url = info.getLongUrl() != null ? info.getLongUrl().getUrl() : "";
        Glide.with(context).load(url).apply(options).into(holder.imageView);
        //加上响应点击事件
        holder.imageView.setTag(position);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position=(int)v.getTag();
                CoverInfo info1 = infos.get(position);
                // The detail screen opens only once storage permission is held, and it receives
                // the template's title, VIP flag and zip URL.
                if (PosterCommonUtils.isHasStoragePer(context)) {
                    Intent intent = new Intent(context, PosterDetaliActivity.class);
                    intent.putExtra("from","from_template");
                    intent.putExtra("title", info1.getTitle());
                    intent.putExtra("isvip", info1.isVip());
                    intent.putExtra("card_zip_url", info1.getCardZipUrl().getUrl());
                    context.startActivity(intent);
                } else {
                    // The cast needs an Activity context. The toast is shown right away, before
                    // the user has answered the permission request.
                    PosterCommonUtils.requestPermission((Activity) context);
                    Toast.makeText(context, R.string.permission_failed,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Holds only the ImageView created in onCreateHolder.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;

        public BannerViewHolder(ImageView mimageView) {
            super(mimageView);
            this.imageView=mimageView;
        }

    }

}
