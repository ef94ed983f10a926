/*
 * Runs a login screen: ButterKnife binds the phone, password, consent checkbox and agreement text
 * views in onCreate, and one click handler then routes the back, login, register and
 * forgot-password taps by view id. A login goes ahead only when the checkbox is ticked and both
 * fields hold text, and User.loginByAccount reports the result asynchronously through a
 * LogInListener. initPriText turns the fixed consent sentence into a spannable with two coloured,
 * clickable regions, each opening WebPageActivity with a different "from" extra.
 */
package com.seldano.posterdesignmaster.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.google.android.material.snackbar.Snackbar;
import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.bean.User;

public class DengLuActivity extends AppCompatActivity {

    @BindView(R.id.input_phone)
    EditText inputPhoneView;
    @BindView(R.id.input_password)
    EditText inputPasswordView;
    @BindView(R.id.pri)
    TextView priView;
    @BindView(R.id.check)
    CheckBox checkView;
    /**
     * Both markers are found inside privacyText by indexOf, so each must appear there exactly as
     * written; a missing one gives -1 and the setSpan calls would get an invalid range.
     */
    private String user = "<<用户协议>>";
    private String pri = "<<隐私政策>>";
    /**
     * Built from the same literals as the marker fields; with a 10-character prefix and
     * 8-character markers, the user agreement spans 10..18 and the privacy policy spans 19..27.
     */
    private static final String privacyText = "注册或登录代表您同意"+"<<用户协议>>"+"和"+"<<隐私政策>>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_poster);
        // Binding must come before initPriText, which writes to priView.
        ButterKnife.bind(this);
        initPriText();
    }

    @OnClick({R.id.back, R.id.login, R.id.register, R.id.forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.login:
                String phone = inputPhoneView.getText().toString();
                String password = inputPasswordView.getText().toString();
                // The consent check comes first, so an unticked box blocks login even when both
                // fields are filled.
                if (!checkView.isChecked()) {
                    Toast.makeText(this, R.string.confirm_toast, Toast.LENGTH_LONG).show();
                    return;
                }
                // If either field is empty, control goes to the empty-input toast and no network
                // call is made.
                if (!(TextUtils.isEmpty(phone) || TextUtils.isEmpty(password))) {
                    User.loginByAccount(
                            phone,
                            password,
                            new LogInListener<User>() {
                                @Override
                                public void done(User user, BmobException e) {
                                    // A null exception means success; the activity finishes, and a
                                    // toast and a snackbar anchored to the tapped login view both
                                    // report it.
                                    if (e == null) {
                                        finish();
                                        Toast.makeText(DengLuActivity.this, R.string.login_success,
                                                Toast.LENGTH_SHORT)
                                                .show();
                                        Snackbar.make(view, R.string.login_success, Snackbar.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(DengLuActivity.this, R.string.login_fail,
                                                Toast.LENGTH_SHORT)
                                                .show();
                                        Snackbar.make(view, R.string.login_fail, Snackbar.LENGTH_LONG).show();
                                    }
                                }
                            });


                } else {
                    Toast.makeText(this, R.string.empty_password, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.register:
                // Because this screen finishes right after starting registration, leaving
                // registration does not come back here.
                startActivity(new Intent(DengLuActivity.this, ZhuceActivity.class));
                finish();
                break;
            case R.id.forget_password:
                // Unlike register, this screen stays open beneath the web page.
                Intent intent = new Intent(this, WebPageActivity.class);
                intent.putExtra("from","from_forget_password");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Colour and click spans share one range per marker; the INCLUSIVE/EXCLUSIVE flags differ only
     * when text is inserted at a span edge, which a SpannableString never does.
     */
    private void initPriText() {
        SpannableString priText=new SpannableString(privacyText);
        //添加点击事件调用的span（MyClickableSpan）
        MyClickableSpan spanUserClick=new MyClickableSpan();
        //ForegroundColorSpan   设置字的颜色
        priText.setSpan(
                new ForegroundColorSpan(Color.parseColor("#0099EE")),
                privacyText.indexOf(user),
                privacyText.indexOf(user)+user.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        //设置点击事件
        priText.setSpan(
                spanUserClick,
                privacyText.indexOf(user),
                privacyText.indexOf(user)+user.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );

        //添加点击事件调用的span（MyUserClickableSpan）
        MyUserClickableSpan spanPriClick=new MyUserClickableSpan();
        priText.setSpan(
                new ForegroundColorSpan(Color.parseColor("#0099EE")),
                privacyText.indexOf(pri),
                privacyText.indexOf(pri)+pri.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        priText.setSpan(
                spanPriClick,
                privacyText.indexOf(pri),
                privacyText.indexOf(pri)+pri.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );
        //文本添加点击事件需要调用这个方法，否则点击无作用

        priView.setMovementMethod(LinkMovementMethod.getInstance());
        //设置点击后的高亮颜色
        priView.setHighlightColor(getResources().getColor(R.color.colorPrimary));
        priView.setText(priText);
    }
    /**
     * Click span for the privacy-policy marker; it opens WebPageActivity with "from" set to
     * "from_pri".
     */
    private class MyUserClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(DengLuActivity.this, WebPageActivity.class);
            intent.putExtra("from","from_pri");
            startActivity(intent);

        }

        public MyUserClickableSpan(){
            super();
        }
        //去掉下划线
        @Override
        public void updateDrawState(TextPaint ds) {
            // Overriding without calling super skips ClickableSpan's default link colour and
            // underline, so the blue comes only from the separate ForegroundColorSpan.
            ds.setUnderlineText(false);
        }
    }
    /**
     * Click span for the user-agreement marker, sending "from_user"; apart from that it matches
     * MyUserClickableSpan.
     */
    private class MyClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(DengLuActivity.this, WebPageActivity.class);
            intent.putExtra("from","from_user");
            startActivity(intent);

        }

        //去掉下划线
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        public MyClickableSpan() {
            super();
        }
    }
}
