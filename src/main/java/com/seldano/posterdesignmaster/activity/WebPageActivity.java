package com.seldano.posterdesignmaster.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.base.PosterBackActivity;

/**
 * Shows one of the pages that ship with the app, picked by the "from" extra: the user agreement,
 * the privacy policy, the help page or how to reset a forgotten password.
 */
public class WebPageActivity extends PosterBackActivity {

    @BindView(R.id.web_view)
    WebView webView;

    private int titleRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String from = getIntent().getStringExtra("from");
        String page;
        if ("from_user".equals(from)) {
            page = "user.html";
            titleRes = R.string.my_user;
        } else if ("from_pri".equals(from)) {
            page = "privacy.html";
            titleRes = R.string.my_pri;
        } else if ("from_forget_password".equals(from)) {
            page = "forget_password.html";
            titleRes = R.string.forget_password;
        } else {
            page = "help.html";
            titleRes = R.string.my_guide;
        }
        super.onCreate(savedInstanceState);
        webView.loadUrl("file:///android_asset/" + page);
    }

    @Override
    public void initView() {
    }

    @Override
    public String getBarTitle() {
        return getString(titleRes);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_web_page;
    }
}
