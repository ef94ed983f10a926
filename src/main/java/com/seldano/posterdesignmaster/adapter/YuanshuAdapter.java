/*
 * Shows a list of labels as rows with an image and a title. Tapping a row returns that label's
 * image URL to the calling screen and closes it. Each bind tags the row container with its
 * position, and the click listener reads the tag to pick the LabelInfo. The URL goes into the
 * "image_url" extra, the result code is set to 200, and the host activity is finished. Every
 * position reports the same view type, so all rows share one layout.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.bean.LabelInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class YuanshuAdapter extends RecyclerView.Adapter<YuanshuAdapter.ViewHolder> {

    private Context context;
    private String appUrl;
    private ArrayList<LabelInfo> infos;
    private HashMap<Integer, SeekBar> seekbars = new HashMap<>();


    public enum ITEM_TYPE {
        ITEM_TYPE_HEADER,
        ITEM_TYPE_CONTENT
    }

    int count = 0;


    /**
     * context must be an Activity, because the row click casts it to set the result and finish.
     */
    public YuanshuAdapter(ArrayList<LabelInfo> infos, Context context) {
        this.infos = infos;
        this.context = context;
        initOptions();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the layout parameters declared on the row's root are not applied
        // from the parent, and RecyclerView supplies default ones.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_label_poster, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final LabelInfo info = infos.get(position);
            Glide.with(context).load(info.getUrl().getUrl()).into(holder.myImageShow);
            holder.title.setText(info.getTitle());
            // The position is stored as a tag so the listener looks the label up by index when
            // tapped, not through the captured info.
            holder.viewAll.setTag(position);
            holder.viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int)v.getTag();
                    LabelInfo info = infos.get(index);
                    Intent intent =  new Intent();
                    // The caller reads the chosen image URL from the "image_url" extra together
                    // with result code 200.
                    intent.putExtra("image_url", info.getUrl().getUrl());
                    ((Activity)context).setResult(200,intent);
                    ((Activity)context).finish();
                }
            });
        }
    }

    void initOptions() {
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Always returns the content ordinal, so the header constant never reaches
        // onCreateViewHolder.
        return ITEM_TYPE.ITEM_TYPE_CONTENT.ordinal();
    }


    /**
     * The fields stay package-private so ButterKnife.bind can fill them through the matching
     * binding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_show)
        ImageView myImageShow;

        @BindView(R.id.viewAll)
        RelativeLayout viewAll;

        @BindView(R.id.title)
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
