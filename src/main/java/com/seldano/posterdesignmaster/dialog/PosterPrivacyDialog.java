/*
 * Builds and shows a consent dialog that cannot be cancelled. Its message turns two bracketed
 * markers in a fixed text into coloured, tappable links, and each link opens WebPageActivity with
 * a different "from" extra. Confirming stores a "privacy" flag through PreferencesUtil, dismisses
 * the dialog and notifies the optional OnConfirmClickListener. Declining shows a toast and
 * finishes the hosting Activity. The listener field is read only when confirm is tapped, so it can
 * be set before or after showDialog.
 */
package com.seldano.posterdesignmaster.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.activity.WebPageActivity;
import com.seldano.posterdesignmaster.util.PreferencesUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;

public class PosterPrivacyDialog {

    /**
     * Both markers held in user and pri must appear in this text exactly as written. If one is
     * missing, indexOf returns -1 and setSpan throws for the negative start.
     */
    private static final String privacyText = "欢迎使用海报设计大师！海报设计大师非常重视您的隐私和个人信息保护。在使用海报设计大师前，请认真阅读<<用户协议>>和<<隐私政策>>，您同意之后方可使用。";
    /**
     * It must be an Activity because the decline button finishes it and both link spans start
     * activities from it.
     */
    private Activity context;
    private String text;
    private String user = "<<用户协议>>";
    private String pri = "<<隐私政策>>";
    private PosterPrivacyDialog.OnConfirmClickListener listener;

    public PosterPrivacyDialog(Activity context) {
        this.context = context;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void showDialog() {
        // setCancelable(false) stops a back press or an outside tap from closing the dialog, so it
        // ends only through one of its two buttons.
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_privacy_poster))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

                    }
                })
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setExpanded(false)
                .create();
        dialogPlus.show();
        TextView content = (TextView) dialogPlus.findViewById(R.id.privacy_content);

        SpannableString sp = new SpannableString(privacyText);
        // indexOf finds the first occurrence only, so a marker repeated in the text would be
        // linked just once.
        int userStart = privacyText.indexOf(user);
        // This span opens the user agreement page for the user marker; the privacy marker below
        // gets MyUserClickableSpan instead.
        ClickableSpan mySpan = new MyClickableSpan();

        //前两个参数代表开始的位置和结束的位置（结束默认是取不到，所以你想取到几位后面的+1）
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#0099EE")), userStart, userStart + user.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The span end is exclusive. The user marker is 8 chars, so it covers
        // [userStart, userStart + 8).
        sp.setSpan(mySpan, userStart, userStart + user.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        int priStart = privacyText.indexOf(pri);
        ClickableSpan spanPri = new MyUserClickableSpan();
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#0099EE")), priStart, priStart + pri.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(spanPri, priStart, priStart + pri.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpans, and the
        // markers would not react to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setHighlightColor(context.getResources().getColor(R.color.colorPrimary));//设置这是点击后背景颜色

        // 设置内容
        content.setText(sp);


        dialogPlus.findViewById(R.id.privacy_confirm)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PreferencesUtil preferencesUtil = new PreferencesUtil(context);
                        // The flag is written first, so consent is stored whether or not a
                        // listener has been set.
                        preferencesUtil.put("privacy", true);
                        dialogPlus.dismiss();
                        if (listener != null) {
                            listener.confirm();
                        }
                    }
                });
        dialogPlus.findViewById(R.id.privacy_not_confirm)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, R.string.not_confirm_toast, Toast.LENGTH_SHORT).show();
                        // Declining ends the hosting Activity as well, not only the dialog, which
                        // is dismissed afterwards.
                        context.finish();
                        dialogPlus.dismiss();
                    }
                });
    }

    public void setConfirmClickListener(PosterPrivacyDialog.OnConfirmClickListener listener) {
        this.listener = listener;
    }

    /**
     * It is called after consent has been stored and the dialog dismissed.
     */
    public interface OnConfirmClickListener {
        void confirm();
    }

    private class MyUserClickableSpan extends ClickableSpan {

        /**
         * Overriding without calling super drops ClickableSpan's default link colour and
         * underline. The ForegroundColorSpan set in showDialog supplies the colour, and the text
         * stays without an underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, WebPageActivity.class);
            // The value "from_pri" lets the started WebPageActivity tell that the privacy marker
            // was tapped.
            intent.putExtra("from", "from_pri");
            context.startActivity(intent);
        }
    }
    private class MyClickableSpan extends ClickableSpan {

        /**
         * This uses the same styling rule as MyUserClickableSpan.updateDrawState.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, WebPageActivity.class);
            // The value "from_user" marks a tap on the user agreement marker.
            intent.putExtra("from", "from_user");
            context.startActivity(intent);

        }
    }
}
