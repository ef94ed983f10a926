/*
 * Lists saved drafts as rounded thumbnails, each with its creation date. Tapping a draft reopens
 * it in PosterDetaliActivity, and its delete icon removes it after confirmation. onBindViewHolder
 * loads the draft's temporary image, labels the date, and tags both the card and the delete icon
 * with the position. Delete goes through showDeleteDialog, which removes the draft's JSON file and
 * its list entry and then rebinds the whole list. infos is the caller's list and is changed in
 * place.
 */
package com.seldano.posterdesignmaster.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.activity.PosterDetaliActivity;
import com.seldano.posterdesignmaster.bean.DraftInfo;
import com.seldano.posterdesignmaster.util.PosterFileUtil;
import com.seldano.posterdesignmaster.util.PosterGlideRoundTransform;
import com.seldano.posterdesignmaster.util.PreferencesUtil;

import java.util.ArrayList;

public class DesignAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private Context context;
    private PreferencesUtil sharedPreferencesUtil;
    private ArrayList<DraftInfo> infos;
    RequestOptions myOptions;


    public DesignAdapter(Context c, ArrayList<DraftInfo> mydata) {
        mLayoutInflater = LayoutInflater.from(c);
        this.context = c;
        this.infos = mydata;
        // centerCrop runs first, then PosterGlideRoundTransform rounds the corners with 10 as its
        // radius argument.
        myOptions = new RequestOptions().centerCrop().transform(new PosterGlideRoundTransform(c, 10));
        sharedPreferencesUtil = new PreferencesUtil(c);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // infos must not be null, because size() is called on it directly.
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_draft_poster, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HuaZhanHolder itemHolder = (HuaZhanHolder) holder;
        DraftInfo draftInfo = infos.get(position);
        String imagepath = draftInfo.getTempPath();
        Glide.with(context).load(imagepath).apply(myOptions).into(itemHolder.templateImage);
        String createat = context.getResources().getString(R.string.create_at);
        // The date is appended straight after the create_at text, so any separator has to be part
        // of that string.
        itemHolder.date.setText(createat + draftInfo.getDate());
        itemHolder.viewAll.setTag(position);
        itemHolder.viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                DraftInfo draftInfo = infos.get(position);
                Intent intent = new Intent(context, PosterDetaliActivity.class);
                // "from_draft" together with txt_path tells the detail screen to open a saved JSON
                // draft, while the banner opens a template with "from_template" and a zip URL.
                intent.putExtra("from", "from_draft");
                intent.putExtra("txt_path", draftInfo.getJsonFilePath());
                context.startActivity(intent);
            }
        });

        // The delete icon keeps its own copy of the position so its click is independent of the
        // card's click.
        itemHolder.deleteIV.setTag(position);
        itemHolder.deleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                showDeleteDialog(position);
            }
        });
    }

    /**
     * 显示删除对话框
     */

    private void showDeleteDialog(int position) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        pDialog.getProgressHelper().setBarColor(R.color.title_bar_color);
        String deletetext = context.getResources().getString(R.string.delete_confirm);
        pDialog.setTitleText(deletetext);
        // The dialog can also be dismissed with back or an outside tap, which deletes nothing.
        pDialog.setCancelable(true);
        pDialog.setCancelButton(R.string.dialog_cancel, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Cancel only closes the dialog; the file and the list are left untouched.
                pDialog.dismissWithAnimation();
            }
        });
        pDialog.setConfirmButton(R.string.dialog_confirm, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                //删除草稿文件并刷新列表
                DraftInfo draftInfo = infos.get(position);
                // The JSON file is deleted before the entry is removed, while infos.get(position)
                // still refers to this draft.
                PosterFileUtil.deleteFile(draftInfo.getJsonFilePath());
                // Removing an entry shifts later entries down by one, so stored position tags
                // become stale. For example, after deleting index 1 of 3, the old index 2 becomes
                // 1. notifyDataSetChanged rebinds the list, which rewrites every tag.
                infos.remove(position);
                pDialog.dismissWithAnimation();
                DesignAdapter.this.notifyDataSetChanged();

            }
        });
        pDialog.show();
    }

    public static class HuaZhanHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.template_image)
        ImageView templateImage;

        @BindView(R.id.viewAll)
        RelativeLayout viewAll;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.draft_delete)
        ImageView deleteIV;

        HuaZhanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
