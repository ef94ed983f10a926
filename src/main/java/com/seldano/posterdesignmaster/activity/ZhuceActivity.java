/*
 * Registration screen. It checks the phone and two password fields, then signs up a Bmob User with
 * the phone as username. onCreate binds the views and builds the agreement line, whose two
 * bracketed phrases are colored and tappable, each opening WebPageActivity with a different "from"
 * extra. onClick handles back, a switch to the login screen, and registration. Registration runs
 * only after the agreement box is checked, all three fields are filled and the passwords match,
 * checked in that order; the sign-up result arrives on a callback.
 */
package com.seldano.posterdesignmaster.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import cn.bmob.v3.listener.SaveListener;

import com.google.android.material.snackbar.Snackbar;
import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.bean.User;

/**
 *注册页面
 */
public class ZhuceActivity extends AppCompatActivity {
    @BindView(R.id.input_phone)
    EditText inputPhoneView;
    @BindView(R.id.input_password)
    EditText inputPasswordView;
    @BindView(R.id.confirm_password)
    EditText confirmPasswordView;
    @BindView(R.id.pri)
    TextView priView;
    @BindView(R.id.check)
    CheckBox checkView;
    /**
     * Looked up in privacyText to place a span, so it must appear there verbatim; otherwise
     * indexOf gives -1 and setSpan throws.
     */
    private String user = "<<用户协议>>";
    private String pri = "<<隐私政策>>";
    private static final String privacyText = "注册或登录代表您同意<<用户协议>>和<<隐私政策>>";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_poster);
        // Binding must come before initPriText, which writes to priView.
        ButterKnife.bind(this);
        initPriText();
    }

    @OnClick({R.id.back, R.id.login , R.id.register})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.register:
                final String phone = inputPhoneView.getText().toString();
                String password = inputPasswordView.getText().toString();
                String confirmPassword = confirmPasswordView.getText().toString();
                boolean checked = checkView.isChecked();
                // The agreement box is checked before any field, so an unchecked box is reported
                // even when fields are empty.
                if (!checked){
                    Toast.makeText(this, R.string.confirm_toast,Toast.LENGTH_LONG).show();
                    return;
                }

                if (TextUtils.isEmpty(phone)||TextUtils.isEmpty(password)||TextUtils.isEmpty(confirmPassword)){
                    Toast.makeText(this, R.string.empty_password, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Compared exactly with no trimming, so a trailing space in one field makes them
                // differ.
                if (!password.equals(confirmPassword)){
                    Toast.makeText(this, R.string.input_password_wrong, Toast.LENGTH_SHORT).show();
                    return;
                }
                final User user = new User();

                // The phone number doubles as the account username.
                user.setUsername(phone);
                user.setPassword(password);
                user.signUp(new SaveListener<User>() {
                    @Override
                    public void done(User s, BmobException e) {
                        if (e==null){
                            ZhuceActivity.this.finish();
                            Toast.makeText(ZhuceActivity.this, R.string.register_success, Toast.LENGTH_SHORT).show();
                            Snackbar.make(view, R.string.register_success, Snackbar.LENGTH_LONG).show();
                        }else{
                            // Every sign-up error gets the same failure toast, whatever its cause.
                            Toast.makeText(ZhuceActivity.this, R.string.register_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                });


                break;
            case R.id.login:
                // Opens the login screen and closes this one, so back does not return here.
                startActivity(new Intent(this , DengLuActivity.class));
                finish();
                break;
        }
    }

    private void initPriText() {
        SpannableString spannableString = new SpannableString(privacyText);
         final MyClickableSpan myClickableSpan = new MyClickableSpan();
        // Ten characters precede the first phrase and each phrase is eight long, so it spans
        // indices 10 to 18; after one joining character, the second spans 19 to 27.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0099EE")),privacyText.indexOf(user),privacyText.indexOf(user)+user.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(myClickableSpan,privacyText.indexOf(user),privacyText.indexOf(user)+user.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);

       final MyUserClickableSpan myUserClickableSpan = new MyUserClickableSpan();
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0099EE")),privacyText.indexOf(pri),privacyText.indexOf(pri)+pri.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(myUserClickableSpan,privacyText.indexOf(pri),privacyText.indexOf(pri)+pri.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        priView.setMovementMethod(LinkMovementMethod.getInstance());
        // Background drawn behind a span while it is pressed.
        priView.setHighlightColor(getResources().getColor(R.color.colorPrimary));
        priView.setText(spannableString);
    }

    /**
     * Attached to the user phrase; a tap opens WebPageActivity with from set to "from_user".
     */
    private class MyClickableSpan extends ClickableSpan{

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(ZhuceActivity.this, WebPageActivity.class);
            intent.putExtra("from" , "from_user");
            startActivity(intent);
        }
    }

    /**
     * 隐私政策
     */
    private class MyUserClickableSpan extends ClickableSpan{

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        /**
         * Attached to the pri phrase; same as MyClickableSpan but sends from set to "from_pri".
         */
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(ZhuceActivity.this, WebPageActivity.class);
            intent.putExtra("from" , "from_pri");
            startActivity(intent);
        }
    }
}
