/*
 * Dialog that edits a plain string: it pre-fills an EditText with the given content and color. On
 * confirm it passes the entered text to an onFinishListener and, when hosted by WordArtActivity
 * with an STextViewPoster as root view, writes the text into that view. Content is applied during
 * view binding, again in a posted runnable after the keyboard request, and in show() if the view
 * already exists, so a reused instance picks up newly set content.
 */
package com.seldano.posterdesignmaster.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.activity.WordArtActivity;
import com.calnodor.view.STextViewPoster;

public class PosterInputTextDialog extends PosterBaseBottomDialog {

    private View rootView;

    private EditText mEditText;

    private String content;

    private int textColor;

    private Activity context;

    private onFinishListener finishListener;

    private boolean isMainTitle = false;

    @Override
    public float getDimAmount() {
        return 0.9f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_input_text_poster;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public void setFinishListener(onFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void bindView(View view) {
        initEditText(view);
        View tvCancel = view.findViewById(R.id.dialog_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        View tvConfirm = view.findViewById(R.id.dialog_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditText != null && !TextUtils.isEmpty(mEditText.getText().toString())) {
                    String content = mEditText.getText().toString();
                    // The listener is optional; without one, the text only reaches the root view,
                    // if anywhere.
                    if (finishListener != null) {
                        finishListener.onFinish(content);
                    }
                    // The root view is updated only when both the host Activity and the view type
                    // match; otherwise the text goes to the listener alone.
                    if (context instanceof WordArtActivity) {
                        if (rootView instanceof STextViewPoster) {
                            ((STextViewPoster) rootView).setText(content);
                        }
                    }
                    dismiss();
                } else {
                    // Empty input shows a toast and leaves the dialog open for another try.
                    Toast.makeText(PosterInputTextDialog.this.getActivity(), R.string.please_input_content, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void initEditText(View rootView) {
        Log.d("InputTextDialog", "initEditText content=" + content);
        mEditText = rootView.findViewById(R.id.edit_text);
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.setSelectAllOnFocus(true);
        mEditText.requestFocus();
        mEditText.post(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, 0);
                // Runs after layout: a non-null empty string still clears the field, but selection
                // happens only for non-empty content.
                if (content != null) {
                    mEditText.setText(content);
                }
                if (!TextUtils.isEmpty(content)) {
                    mEditText.setSelection(0, content.length());
                }

            }
        });

        if (!TextUtils.isEmpty(content)) {
            mEditText.setText(content);
            // The whole text is selected, so typing replaces it, unlike the add-text dialog, which
            // places the cursor at the end.
            mEditText.setSelection(0, content.length());
        } else {
            mEditText.setHint(R.string.input_hint_text);
        }
        // A color of 0 means "not set", so the layout's default color stays.
        if (textColor != 0) {
            mEditText.setTextColor(textColor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setContent(String content) {
        Log.d("InputTextDialog", String.valueOf(content));
        this.content = content;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public interface onFinishListener {

        public void onFinish(String content);

    }

    @Override
    public void show(FragmentManager manager) {
        super.show(manager);
        // Returns when the view hasn't been bound yet, leaving initEditText to apply the content;
        // on a later show of the same instance this refreshes the field from the current content
        // and color.
        if (mEditText == null) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            Log.d("InputTextDialog show", content);
            mEditText.setText(content);
            mEditText.setSelection(0, content.length());
        } else {
            mEditText.setHint(R.string.input_hint_text);
        }
        if (textColor != 0) {
            mEditText.setTextColor(textColor);
        }
    }
}
