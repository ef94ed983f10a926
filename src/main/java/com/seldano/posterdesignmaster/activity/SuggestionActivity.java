/*
 * Collects a feedback text and saves it as a SuggestionInfo. The screen closes only after the
 * backend confirms the save; otherwise it stays open with the error shown, so the user can submit
 * again.
 */
package com.seldano.posterdesignmaster.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.base.PosterBackActivity;
import com.seldano.posterdesignmaster.bean.SuggestionInfo;

/**
 * Sends the user's feedback to the backend and closes with thanks.
 */
public class SuggestionActivity extends PosterBackActivity {

    @BindView(R.id.content_et)
    EditText contentEt;

    @Override
    public void initView() {
    }

    @OnClick(R.id.submit)
    public void onClick() {
        String content = contentEt.getText().toString();
        // The blank check uses the trimmed text, but the untrimmed content is what gets saved,
        // e.g. "  hi " is stored with its spaces.
        if (TextUtils.isEmpty(content.trim())) {
            Toast.makeText(this, R.string.please_input_content, Toast.LENGTH_SHORT).show();
            return;
        }
        SuggestionInfo info = new SuggestionInfo();
        info.setContent(content);
        info.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
                if (e == null) {
                    Toast.makeText(SuggestionActivity.this, R.string.thanks, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(SuggestionActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_suggestion;
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.my_advice);
    }
}
