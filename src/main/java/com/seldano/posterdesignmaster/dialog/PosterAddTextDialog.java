/*
 * Dialog that collects text with a chosen color, size and font file. On confirm it builds a
 * TextStickerPoster sized to fit the cover width, adds it to the supplied StickerViewPoster, and
 * tags it with a ViewInfo/EditInfo record of those settings. Callers set the context, sticker
 * view, cover width and, optionally, content, color and font path before the view is bound,
 * because bindView and initEditText read those fields. One RecyclerView switches between a color
 * adapter and a size adapter as the two tabs are clicked. Each adapter's selection restyles the
 * EditText directly, so confirm reads the final size and color back from the EditText.
 */
package com.seldano.posterdesignmaster.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.activity.TypefaceActivity;
import com.seldano.posterdesignmaster.adapter.DialogFontColorAdapter;
import com.seldano.posterdesignmaster.adapter.DialogFontSizeAdapter;
import com.seldano.posterdesignmaster.bean.EditInfo;
import com.seldano.posterdesignmaster.bean.ViewInfo;
import com.seldano.posterdesignmaster.util.PosterCommonUtils;
import com.seldano.posterdesignmaster.util.PosterConstants;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import obnevio.StickerViewPoster;
import obnevio.TextStickerPoster;

public class PosterAddTextDialog extends PosterBaseBottomDialog implements View.OnClickListener {

    private View rootView;

    private EditText mEditText;

    private RecyclerView recyclerView;

    private TextView fontSizeView, fontColorView;

    private String content;

    private int textColor;

    /**
     * Used for toasts, the adapters, resource lookups and launching the font picker, so it must be
     * set before the view is bound.
     */
    private Activity context;
    private Typeface typeface;
    private boolean isMainTitle = false;
    /**
     * Path of a font file; it is applied to the EditText and copied into both the sticker and its
     * EditInfo.
     */
    private String fontUrl;

    private StickerViewPoster stickerViewPoster;

    /**
     * When this is not positive, confirm adds no sticker and only dismisses the dialog.
     */
    private int coverWidth;

    @Override
    public float getDimAmount() {
        return 0.9f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_add_text_poster;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        // The typeface reaches the EditText only if the view is already bound; initEditText does
        // not apply fontUrl, so a path set earlier is only stored.
        setTypeFace(fontUrl);
        this.fontUrl = fontUrl;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public StickerViewPoster getStickerViewPoster() {
        return stickerViewPoster;
    }

    public void setStickerViewPoster(StickerViewPoster stickerViewPoster) {
        this.stickerViewPoster = stickerViewPoster;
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
                // Empty input shows a toast and leaves the dialog open.
                if (mEditText != null && !TextUtils.isEmpty(mEditText.getText().toString())) {
                    String text = mEditText.getText().toString();
                    // Without a sticker view or a positive cover width, the text is accepted but
                    // nothing is added.
                    if (stickerViewPoster != null && coverWidth > 0) {
                        // getTextSize returns pixels. Size and color are read from the EditText
                        // because the adapters change them there, not in fields.
                        float textSize = mEditText.getTextSize();
                        int textColor = mEditText.getCurrentTextColor();
                        Log.d("InputTextDialog", "textColor:" + textColor);
                        Log.d("InputTextDialog", "textSize:" + textSize);
                        // Height starts as one line of a single sample character laid out across
                        // the full cover width, while width is the measured width of the whole
                        // text.
                        int textHeight = PosterCommonUtils.getTextHeight("您", textSize, coverWidth);
                        int textWidth = PosterCommonUtils.getTextWidth(text, textSize);
                        // Caps the width 30 below the cover width. For example, coverWidth 1080
                        // with a measured 1400 gives a width of 1050, and the height is recomputed
                        // for the text wrapped in 1050, which can take several lines.
                        if (textWidth > coverWidth - 30) {
                            textWidth = coverWidth - 30;
                            textHeight = PosterCommonUtils.getTextHeight(text, textSize, textWidth);
                        }
                        // One extra line height for every line break
                        if (text.contains("\n")) {
                            // The added height is the count of line breaks times one line height,
                            // so text with two breaks gains two lines.
                            int number = PosterCommonUtils.countMatched(text, "\n");
                            textHeight += PosterCommonUtils.getTextHeight("您", textSize, coverWidth) * number;
                        }
                        Log.d("AddTextDialog", "textWidth:" + textWidth);
                        Log.d("AddTextDialog", "textHeight:" + textHeight);
                        TextStickerPoster textStickerPoster = new TextStickerPoster(context,
                                textWidth, textHeight);
                        textStickerPoster.setTextColor(textColor);
                        // resizeText runs after the size, font and text are set, so it works on
                        // the final content within the width and height box.
                        textStickerPoster.setMaxTextSize(textSize);
                        if (!TextUtils.isEmpty(fontUrl)) {
                            textStickerPoster.setTextFont(fontUrl);
                        }
                        textStickerPoster.setText(text);
                        textStickerPoster.resizeText();
                        // The ViewInfo is attached after the sticker is added, and records the box
                        // size and the edit settings.
                        stickerViewPoster.addSticker(textStickerPoster);
                        ViewInfo viewInfo = new ViewInfo();
                        viewInfo.setWidth(textWidth);
                        viewInfo.setHeight(textHeight);
                        viewInfo.setType(0);
                        EditInfo editInfo = new EditInfo();
                        // The color is stored as a string and the pixel size is truncated to an
                        // int, for example 42.5 becomes 42.
                        editInfo.setTextColor(PosterCommonUtils.colorToString(textColor));
                        editInfo.setText(text);
                        editInfo.setTextSize((int) textSize);
                        if (!TextUtils.isEmpty(fontUrl)) {
                            editInfo.setFontUrl(fontUrl);
                        }
                        viewInfo.setEditInfo(editInfo);
                        textStickerPoster.setViewInfo(viewInfo);
                    }
                    dismiss();
                } else {
                    Toast.makeText(context, R.string.please_input_content, Toast.LENGTH_SHORT).show();
                }
            }
        });

        fontSizeView = view.findViewById(R.id.dialog_font_size);
        fontColorView = view.findViewById(R.id.dialog_font_color);

        TextView fontView = view.findViewById(R.id.dialog_font);

        fontView.setOnClickListener(this);

        fontColorView.setOnClickListener(this);
        fontSizeView.setOnClickListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        initRecycle();
    }

    private DialogFontColorAdapter fontColorAdapter;
    private DialogFontSizeAdapter fontSizeAdapter;

    private void initRecycle() {
        // The color tab starts selected and its adapter is shown first.
        fontColorView.setSelected(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        List<Integer> fontColors = Arrays.asList(PosterConstants.fontDialogColors);
        fontColorAdapter = new DialogFontColorAdapter(context, getLayoutInflater(), fontColors);
        fontColorAdapter.setOnItemSelectListener(new DialogFontColorAdapter.OnItemSelectListener() {
            @Override
            public void selected(int index) {
                // The index selects a color resource id from fontDialogColors, which is resolved
                // to an actual color before it is applied.
                mEditText.setTextColor(context.getResources().getColor(PosterConstants.fontDialogColors[index]));
            }
        });

        recyclerView.setAdapter(fontColorAdapter);

        // Created now but attached to the RecyclerView only when the size tab is clicked.
        fontSizeAdapter = new DialogFontSizeAdapter(context);
        fontSizeAdapter.setOnItemSelectListener(new DialogFontSizeAdapter.OnItemSelectListener() {
            @Override
            public void selected(int index) {
                // setTextSize(float) takes sp units, while confirm later reads the resulting size
                // back in pixels.
                mEditText.setTextSize(PosterConstants.textsizes[index]);
            }
        });
    }

    private void initEditText(View rootView) {
        mEditText = rootView.findViewById(R.id.edit_text);
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.setSelectAllOnFocus(true);
        mEditText.requestFocus();
        // Posted so the keyboard request runs after the view is attached, when showSoftInput can
        // act on the focused field.
        mEditText.post(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, 0);
            }
        });

        // Existing content is placed with the cursor at its end; otherwise a hint is shown.
        if (!TextUtils.isEmpty(content)) {
            mEditText.setText(content);
            mEditText.setSelection(content.length());
        } else {
            mEditText.setHint(R.string.input_hint_text);
        }
        // A color of 0 means "not set", so a fully transparent color cannot be preset this way.
        if (textColor != 0) {
            mEditText.setTextColor(textColor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_font:
                Intent intent = new Intent(context, TypefaceActivity.class);
                // The picker's result goes to the host Activity's onActivityResult with request
                // code 2005, not to this dialog.
                context.startActivityForResult(intent, 2005);
                break;
            case R.id.dialog_font_color:
                fontColorView.setSelected(true);
                fontSizeView.setSelected(false);
                recyclerView.setAdapter(fontColorAdapter);
                break;
            case R.id.dialog_font_size:
                fontSizeView.setSelected(true);
                fontColorView.setSelected(false);
                recyclerView.setAdapter(fontSizeAdapter);
                break;
        }
    }

    public void setTypeFace(String filePath) {
        // A missing file is silently ignored. A null path makes the File constructor throw
        // NullPointerException.
        File file = new File(filePath);
        if (file.exists()) {
            try {
                Typeface typeface = Typeface.createFromFile(file);
                if (mEditText != null) {
                    mEditText.setTypeface(typeface);
                }
            } catch (RuntimeException e) {
                // A font file that exists but cannot be loaded throws RuntimeException from
                // createFromFile, which is reported with a toast instead of crashing.
                Toast.makeText(context,"字体设置失败", Toast.LENGTH_SHORT).show();
            }
        }

    }

}
