/*
 * Fills a RecyclerView with CoverInfo covers, one row layout for all items, and opens the poster
 * detail screen for a tapped row. onCreateViewHolder inflates a row whose views TemplateHolder
 * binds, and onBindViewHolder fills it from the cover at that position and routes taps to
 * toTemplateDetail. The adapter holds the caller's list itself, so the caller's changes appear
 * once it notifies the adapter.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.activity.PosterDetaliActivity;
import com.seldano.posterdesignmaster.bean.CoverInfo;
import com.seldano.posterdesignmaster.util.PosterCommonUtils;

import java.util.ArrayList;

public class HomePosterAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private ArrayList<CoverInfo> infos;
    /**
     * Preview height in dp; any negative value makes the preview fill its parent instead.
     */
    private int height;
    private boolean isVisible;
    public HomePosterAdapter(Context context, ArrayList<CoverInfo> infos, int height) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.height = height;
        this.infos = infos;
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TemplateHolder(
                mLayoutInflater.inflate(R.layout.adapter_cover_home, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TemplateHolder templateHolder = (TemplateHolder) holder;

        CoverInfo info = infos.get(position);

        templateHolder.templateTitle.setText(info.getTitle());
        // A use number of 12 shows as "12" followed by a fixed suffix.
        templateHolder.userNumber.setText(info.getUseNumber() + "人使用过");

        String url;
        if (info.getTempUrl() != null) {
            url = info.getTempUrl().getUrl();
        } else {
            url = "";
        }
        if (info.isVip() && isVisible) {
            templateHolder.proLabelView.setVisibility(View.VISIBLE);
        } else {
            // This writes into the listed CoverInfo: a cover shown without the label keeps isVip
            // false, and toTemplateDetail then sends that false as "isvip".
            info.setVip(false);
            templateHolder.proLabelView.setVisibility(View.INVISIBLE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) templateHolder.top.getLayoutParams();
        if (height < 0) {
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else {
            // A height of 150 gives 150 dp converted to pixels by dip2px; 0 collapses the preview.
            layoutParams.height = PosterCommonUtils.dip2px(context, height);
        }
        templateHolder.top.setLayoutParams(layoutParams);

        Glide.with(context).load(url).into(templateHolder.templateImage);

        // The position travels on the view's tag and the listener is reset on every bind, so a
        // recycled row opens the cover it last showed.
        templateHolder.viewAll.setTag(position);
        templateHolder.viewAll.setOnClickListener(new View.OnClickListener() {//跳转并且打开
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                toTemplateDetail(position);
            }
        });
    }

    void toTemplateDetail(int position) {
        // The context must be an Activity for this cast. The toast follows the request at once
        // without waiting for the answer, so the user taps again after granting.
        if (!PosterCommonUtils.isHasStoragePer(context)) {
            PosterCommonUtils.requestPermission((Activity) context);
            Toast.makeText(context, R.string.permission_failed, Toast.LENGTH_SHORT).show();
        } else {
            CoverInfo info = infos.get(position);

            Intent intent = new Intent(context, PosterDetaliActivity.class);
            intent.putExtra("from", "from_template");
            intent.putExtra("title", info.getTitle());
            intent.putExtra("isvip", info.isVip());
            // The cover must have a card zip url, as getCardZipUrl() is used without a null check.
            intent.putExtra("card_zip_url", info.getCardZipUrl().getUrl());
            context.startActivity(intent);
        }
    }


    public static class TemplateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.template_image)
        ImageView templateImage;
        @BindView(R.id.top)
        RelativeLayout top;
        @BindView(R.id.template_title)
        TextView templateTitle;
        @BindView(R.id.viewAll)
        RelativeLayout viewAll;
        @BindView(R.id.template_sub_title)
        TextView userNumber;
        @BindView(R.id.pro_label)
        TextView proLabelView;

        TemplateHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
