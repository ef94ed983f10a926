/*
 * Wraps one reusable DialogPlus progress box that has a title and a content TextView. The
 * constructor builds the dialog once and looks up both views. After that, showDialog and
 * hideDialog show and dismiss that same instance, and setTitle and updateContent change its text
 * at any time.
 */
package com.seldano.posterdesignmaster.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.util.PosterCommonUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * 进度框提示
 */

public class PosterProgressDialog {

    private TextView contentView;
    private TextView titleView;
    private Activity context;
    private DialogPlus dialogPlus;

    /**
     * The Context must be an Activity, because any other Context makes this cast throw
     * ClassCastException.
     */
    public PosterProgressDialog(Context context) {
        this.context = (Activity) context;
        // Content width is four fifths of the screen width, multiplied before dividing so the
        // integer maths keeps precision; for example, a 1080-pixel screen gives 4320 / 5 = 864.
        // The dialog is cancelable, so a back press can close it without hideDialog.
        dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_progress_poster))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

                    }
                })
                .setCancelable(true)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {

                    }
                })
                .setContentWidth(PosterCommonUtils.getScreenWidth(context) * 4 / 5)
                .setContentBackgroundResource(R.color.transparent)
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {

                    }
                })
                .create();
        titleView = (TextView) dialogPlus.findViewById(R.id.title);
        contentView = (TextView) dialogPlus.findViewById(R.id.content);
    }

    private void initAds() {


    }

    public void showDialog() {
        dialogPlus.show();
    }

    public void setTitle(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * The content view is also made visible here, so the text shows even if the view was hidden
     * before.
     */
    public void updateContent(String content) {
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
    }

    public void hideDialog() {
        if (dialogPlus != null) {
            dialogPlus.dismiss();
        }
    }

    public void setIcon(int tabMyModelRes) {

    }
}
