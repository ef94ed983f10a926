/*
 * Runs the poster editor: a background ImageView sits under a StickerViewPoster canvas, and text
 * and image stickers are added, selected, edited, layered and saved on that canvas. onCreate reads
 * the "from" extra and picks one of five start modes: a downloaded and unzipped template, a saved
 * draft JSON, a blank canvas sized by ratio, a blank canvas sized by explicit pixels, or a canvas
 * sized to a chosen photo. Every mode sets coverWidth, coverHeight and the canvas layout params;
 * the template and draft modes then build stickers from ViewInfo records inside a posted Runnable.
 * The sticker listener stores the tapped sticker in operationStickerPoster, and the click
 * handlers, the color dialog, editText and onActivityResult all act on that selection. Saving
 * renders the canvas to a new image file and writes a DraftInfo JSON whose fields
 * initDraftTemplate later reads back.
 */
package com.seldano.posterdesignmaster.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.adapter.ColorGridAdapter;
import com.seldano.posterdesignmaster.bean.DraftInfo;
import com.seldano.posterdesignmaster.bean.EditInfo;
import com.seldano.posterdesignmaster.bean.ViewInfo;
import com.seldano.posterdesignmaster.dialog.PosterAddTextDialog;
import com.seldano.posterdesignmaster.dialog.PosterInputTextDialog;
import com.seldano.posterdesignmaster.util.PosterCommonUtils;
import com.seldano.posterdesignmaster.util.PosterDownloadUtil;
import com.seldano.posterdesignmaster.util.PosterFileUtil;
import com.seldano.posterdesignmaster.util.PosterGlideEngine;
import com.seldano.posterdesignmaster.util.PreferencesUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.xw.repo.BubbleSeekBar;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import obnevio.DrawableStickerPosterPoster;
import obnevio.StickerPoster;
import obnevio.StickerViewPoster;
import obnevio.TextStickerPoster;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PosterDetaliActivity extends AppCompatActivity {

    private static final String TAG = "CoverDetaliActivity";

    /**
     * Keys for intent extras. onCreate reads TITLE, CARD_ZIP_URL, TXT_PATH and IS_VIP here; the
     * start mode itself comes from the plain "from" extra.
     */
    public static final String CARD_ZIP_URL = "card_zip_url";
    public static final String BG_URL = "bg_url";
    public static final String TITLE = "title";
    public static final String TXT_PATH = "txt_path";
    public static final String MAKE_STYLE = "make_style";
    public static final String ISVERTICAL = "isVertical";
    public static final String IS_VIP = "isvip";

    /**
     * Recreated on every add_text click, so it refers to the latest dialog; the 2005 result branch
     * forwards a chosen font to it only when it is non-null.
     */
    private PosterAddTextDialog addTextDialog;

    /**
     * ButterKnife fills these view fields in onCreate, so they are usable only after
     * ButterKnife.bind(this) has run.
     */
    @BindView(R.id.source_image)
    ImageView sourceImageView;
    @BindView(R.id.sticker_view)
    StickerViewPoster stickerViewPoster;
    @BindView(R.id.spin_kit)
    SpinKitView progress;
    @BindView(R.id.text_operation)
    LinearLayout textOperationView;
    @BindView(R.id.image_operation)
    LinearLayout imageOperationView;
    @BindView(R.id.center_line_one)
    TextView lineOneView;
    @BindView(R.id.center_line_two)
    TextView lineTwoView;
    @BindView(R.id.round_seek_bar)
    BubbleSeekBar roundSeekBar;
    @BindView(R.id.text_edit)
    TextView textEditTv;
    @BindView(R.id.text_move_all)
    RelativeLayout textMoveAllRL;
    @BindView(R.id.add_icon)
    LinearLayout addIconLL;
    @BindView(R.id.all_add_operator)
    ImageButton allAddOperatorView;
    @BindView(R.id.all_operation)
    LinearLayout allOperationView;
    @BindView(R.id.add_bg)
    LinearLayout exchangeBgLL;

    private static final int ADD_ICON_REQUEST = 8;//添加图标请求码


    /**
     * Start mode taken from the launching intent; it decides how the canvas is sized and what
     * fills it in onCreate.
     */
    private String from;
    private boolean isNeedVip = false;

    /**
     * Pixel size of the poster canvas. Each start path sets it; the add-text dialog, the width
     * limit in editText and the saved draft all read it.
     */
    private int coverHeight;
    private int coverWidth;

    /**
     * Path or URL of the background image. saveToDraft stores it as the draft makeUrl, and a new
     * image background from the 1001 result replaces it.
     */
    private String makeUrl;
    private String title;

    /**
     * Sticker selected most recently through the listener, an image copy or a paste. Text and
     * image actions, the color dialog and the font and crop results all cast or dereference it.
     */
    private StickerPoster operationStickerPoster;
    private PreferencesUtil sharedPreferencesUtil;
    private PosterInputTextDialog textDialog;

    /**
     * Template archive URL, read only in template mode; downloadZip derives the local archive path
     * and the unzip directory from its file name.
     */
    private String cardZipUrl;
    /**
     * Unzip directory of the current template. Relative image paths in ViewInfo records resolve
     * against it; in draft mode it stays null.
     */
    private String currentDir;

    private Gson gson = new Gson();

    /**
     * Holds the number of ViewInfo records in the loaded template or draft, not the number of
     * stickers actually added, since records without EditInfo are skipped.
     */
    private int onlineTotalStickerNumber = 0;//在线模板的总贴纸数目
    private int addStickerNumner = 0;

    private static final int ADD_IMAGE_REQUEST = 2;//设置图片请求码
    private static final int EXCHANGE_IMAGE_REQUEST = 3;//替换图片请求码
    private static final int EXCHANGE_IMAGE_CROP_REQUEST = 4;//替换图片裁剪请求码
    public static final int HORIZONTAL_STYLE = 7;//横图
    public static final int VERTICAL_STYLE = 6;//竖图
    private static final int FONT_REQUEST = 1;//设置字体请求码
    private static final int ADD_BG_REQUEST = 9;//添加背景请求码

    /**
     * -1 means the background is an image given by makeUrl; any other value is an index into
     * PosterCommonUtils.bgColors and is saved with the draft.
     */
    private int coverBgColorIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is made fullscreen before setContentView so the layout is first measured
        // without the status bar.
        super.onCreate(savedInstanceState);
        // 隐藏状态栏相关的东西
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_cover_detali_poster);
        ButterKnife.bind(this);
        // A null intent ends the screen at once, because every start mode needs extras from it.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        from = intent.getStringExtra("from");
        isNeedVip = intent.getBooleanExtra(IS_VIP, false);
        Log.d(TAG, "from = " + from);
        // Template mode only starts the download here; the canvas is sized and filled later, when
        // the handler receives MSG_DOWNLOAD_COMPLETE.
        if ("from_template".equals(from)) {
            title = intent.getStringExtra(TITLE);
            cardZipUrl =intent.getStringExtra(CARD_ZIP_URL);
            downloadZip();
        } else if ("from_draft".equals(from)) {
            // Draft mode reads the JSON synchronously; a parse that yields no DraftInfo or no view
            // list shows an error and closes the screen before anything is drawn.
            String jsonPath = intent.getStringExtra(TXT_PATH);
            String json = PosterFileUtil.readTextFile(jsonPath);
            Log.d(TAG, "draft json:" + json);
            DraftInfo draftInfo = gson.fromJson(json, DraftInfo.class);
            if (draftInfo == null || draftInfo.getViewInfos() == null) {
                Toast.makeText(this, R.string.toast_parse_error, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            initDraftTemplate(draftInfo);
        } else if ("from_diy".equals(from)) {
            // The blank and photo modes start with the add panel showing and no spinner, because
            // nothing has to load.
            showAllAddView();
            progress.setVisibility(View.GONE);
            // prop is height divided by width; a missing extra gives 0, which initDiyTemplate
            // treats as a full-screen canvas.
            float prop = intent.getFloatExtra("prop",0);
            initDiyTemplate(prop);
        } else if ("from_diy_custome".equals(from)) {
            showAllAddView();
            progress.setVisibility(View.GONE);
            // When width or height is missing, the screen size in that dimension is used instead.
            coverWidth = intent.getIntExtra("width", PosterCommonUtils.getScreenWidth(this));
            coverHeight = intent.getIntExtra("height", PosterCommonUtils.getScreenHeight(this));
            ViewGroup.LayoutParams layoutParams = stickerViewPoster.getLayoutParams();
            layoutParams.width = coverWidth;
            layoutParams.height = coverHeight;
            stickerViewPoster.setLayoutParams(layoutParams);
            // Same default background as initDiyTemplate: drawable bgColors[1] is shown, and
            // coverBgColorIndex below is what the draft records.
            sourceImageView.setImageResource(PosterCommonUtils.bgColors[1]);//中间的背景图片
            coverBgColorIndex = 8;//背景颜色
        } else if ("from_diy_image".equals(from)) {
            showAllAddView();
            progress.setVisibility(View.GONE);
            // The chosen photo is decoded at full size. Example with a 1080 px wide screen: a
            // 2000x1500 photo gives coverWidth 864 (4/5 of 1080), factor 0.75 and coverHeight 648.
            // A photo no wider than the screen keeps its own pixel size.
            makeUrl = intent.getStringExtra("image_url");
            Bitmap bitmap = BitmapFactory.decodeFile(makeUrl);
            if (bitmap.getWidth() > PosterCommonUtils.getScreenWidth(this)) {
                coverWidth = (int) (PosterCommonUtils.getScreenWidth(this) * 4 / 5f);//屏幕宽度的4/5
                float factor = bitmap.getHeight() * 1.0f / bitmap.getWidth();
                coverHeight = (int) (factor * coverWidth);
            } else {
                coverWidth = bitmap.getWidth();
                coverHeight = bitmap.getHeight();
            }
            ViewGroup.LayoutParams layoutParams = stickerViewPoster.getLayoutParams();
            layoutParams.width = coverWidth;
            layoutParams.height = coverHeight;
            stickerViewPoster.setLayoutParams(layoutParams);
            sourceImageView.setImageBitmap(bitmap);
        }
        // Created after the mode branches; the FONT_REQUEST and 2005 results use it to read the
        // font chosen on another screen.
        sharedPreferencesUtil = new PreferencesUtil(this);
        textDialog = new PosterInputTextDialog();
        // The listener drives the selection state and the two center guide lines. Touch-down shows
        // the lines; a click or the end of a drag hides them. Adding or clicking a sticker makes
        // it the current selection.
        stickerViewPoster.setOnStickerOperationListener(new StickerViewPoster.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull StickerPoster stickerPoster) {
                resetOperationSticker(stickerPoster);
            }

            @Override
            public void onStickerClicked(@NonNull StickerPoster stickerPoster) {
                resetOperationSticker(stickerPoster);
                //隐藏中间的虚线
                lineOneView.setVisibility(View.GONE);
                lineTwoView.setVisibility(View.GONE);
            }

            @Override
            public void onStickerDeleted(@NonNull StickerPoster stickerPoster) {

            }

            @Override
            public void onStickerDragFinished(@NonNull StickerPoster stickerPoster) {
                //隐藏中间的虚线
                lineOneView.setVisibility(View.GONE);
                lineTwoView.setVisibility(View.GONE);
            }

            @Override
            public void onStickerTouchedDown(@NonNull StickerPoster stickerPoster) {
                //显示中间的虚线
                lineOneView.setVisibility(View.VISIBLE);
                lineTwoView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStickerDoubleTapped(@NonNull StickerPoster stickerPoster) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull StickerPoster stickerPoster) {

            }

            @Override
            public void onStickerFlipped(@NonNull StickerPoster stickerPoster) {

            }
        });

    }

    //当有一个设置被选中的时候,则选择不同的响应布局
    private void resetOperationSticker(@NonNull StickerPoster stickerPoster) {
        //重置操作栏
        if (stickerPoster instanceof TextStickerPoster) {
            // A text sticker shows the text toolbar, and a drawable sticker shows the image
            // toolbar; the move pad is hidden in both cases. Any other sticker type leaves the
            // toolbars as they were.
            textOperationView.setVisibility(View.VISIBLE);
            textMoveAllRL.setVisibility(View.GONE);
            imageOperationView.setVisibility(View.GONE);
        } else if (stickerPoster instanceof DrawableStickerPosterPoster) {
            textOperationView.setVisibility(View.GONE);
            textMoveAllRL.setVisibility(View.GONE);
            imageOperationView.setVisibility(View.VISIBLE);
        }
        // After any selection, the full add panel collapses behind the all_add_operator button,
        // which the all_add_operator click expands again.
        allAddOperatorView.setVisibility(View.VISIBLE);
        allOperationView.setVisibility(View.GONE);
        // Every later edit action works on this reference, so it must be set before the toolbars
        // can do anything useful.
        operationStickerPoster = stickerPoster;
    }

    /**
     * The starting toolbar state for the blank and photo modes: only the full add panel is
     * visible.
     */
    private void showAllAddView() {//初始时,只显示allOperationView
        textOperationView.setVisibility(View.GONE);
        imageOperationView.setVisibility(View.GONE);
        allAddOperatorView.setVisibility(View.GONE);
        allOperationView.setVisibility(View.VISIBLE);
    }

    /**
     * The handler acts only on MSG_DOWNLOAD_COMPLETE; other what values are received and ignored.
     */
    public static final int MSG_DOWNLOAD_COMPLETE = 0x100;
    public static final int MSG_SAVE_COMPLETE = 0x101;

    /**
     * A no-argument Handler binds to the looper of the thread that constructs it, here the main
     * thread that creates the Activity, so the template is parsed and the views are built on the
     * UI thread whatever thread the download reports from.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DOWNLOAD_COMPLETE) {
                String dir = (String) msg.obj;
                // currentDir must be set before initTemplate runs, because the background and
                // every sticker image path are resolved against it.
                currentDir = dir;
                String jsonPath = PosterFileUtil.getJsonFilePath(dir);
                //解析json
                String json = PosterFileUtil.readTextFile(jsonPath);
                // A directory without a readable template JSON gives a null or empty DraftInfo,
                // and the screen closes with the parse error toast.
                DraftInfo draftInfo = gson.fromJson(json, DraftInfo.class);
                if (draftInfo == null || draftInfo.getViewInfos() == null) {
                    Toast.makeText(PosterDetaliActivity.this, R.string.toast_parse_error, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                initTemplate(draftInfo);
            }
        }
    };

    /**
     * Fetches and unzips the template archive named by cardZipUrl, then posts MSG_DOWNLOAD_COMPLETE
     * with the unzip directory.
     */
    private void downloadZip() {
        Log.d(TAG, Thread.currentThread().getName());
        // The archive path and the unzip directory both come from the URL file name, so the same
        // URL always maps to the same local locations.
        String fileName = PosterFileUtil.getNameFromUrl(cardZipUrl);
        String path = PosterFileUtil.getcoverPath(fileName);
        String txtPath = PosterFileUtil.getcoverUnZipDir(PosterFileUtil.getFileNameNoEx(fileName));
        String jsonPath = PosterFileUtil.getJsonFilePath(txtPath);
        Log.d(TAG, "path=" + path + ",txtPath=" + txtPath + ",jsonPath=" + jsonPath);
        // When getJsonFilePath returns a non-empty path for the unzip directory, the download is
        // skipped and the handler is told at once, sent synchronously from onCreate but handled in
        // a later loop pass.
        if (!TextUtils.isEmpty(jsonPath)) {
            Message message = handler.obtainMessage();
            message.what = MSG_DOWNLOAD_COMPLETE;
            message.obj = txtPath;
            handler.sendMessage(message);
            return;
        }
        // The download listener reports success, progress and failure; success and failure both
        // post MSG_DOWNLOAD_COMPLETE, so the handler alone decides whether the template can be
        // shown.
        PosterDownloadUtil.get().download(cardZipUrl, path, new PosterDownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                Log.d(TAG, Thread.currentThread().getName());
                String parentDir = PosterFileUtil.getcoverUnZipDir(PosterFileUtil.getFileNameNoEx(fileName));
                try {
                    // An IOException during unzip is only logged; the message is still posted, and
                    // the handler then finds whatever the directory contains.
                    PosterFileUtil.unzipFile(path, parentDir);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Message message = handler.obtainMessage();
                message.what = MSG_DOWNLOAD_COMPLETE;
                message.obj = parentDir;
                handler.sendMessage(message);
            }

            @Override
            public void onDownloading(int progress) {
                Log.d(TAG, "progress:" + progress);
            }

            @Override
            public void onDownloadFailed() {
                Log.d(TAG, "onDownloadFailed");
                // The handler finds no template in the directory, so it shows the parse error and
                // closes the screen.
                handler.sendMessage(handler.obtainMessage(MSG_DOWNLOAD_COMPLETE, txtPath));
            }
        });
    }

    private void initDiyTemplate(float prop) {
        Log.d(TAG, "initDiyTemplate: prop = " + prop);
        // prop 0 fills the screen. Otherwise, on a 1080 px wide screen, the width is 864 and a
        // prop of 1.5 gives a height of int(864 * 1.5) = 1296.
        if (prop == 0) {
            //宽是全屏
            coverWidth = PosterCommonUtils.getScreenWidth(this);
            coverHeight = PosterCommonUtils.getScreenHeight(this);
        } else {
            coverWidth = (int) (PosterCommonUtils.getScreenWidth(this) * 4 / 5f);
            coverHeight = (int) (coverWidth * prop);//通过宽度和prop最终计算出高度.
        }
        ViewGroup.LayoutParams layoutParams = stickerViewPoster.getLayoutParams();
        layoutParams.width = coverWidth;
        layoutParams.height = coverHeight;
        stickerViewPoster.setLayoutParams(layoutParams);
        sourceImageView.setImageResource(PosterCommonUtils.bgColors[1]);//中间的背景图片
        coverBgColorIndex = 8;//背景颜色
    }


    /**
     * Lays out a downloaded template. showCardBg fits the background to 4/5 of the screen width
     * and returns the scale factor; every template coordinate, size and text size is multiplied by
     * it. Each ViewInfo then becomes an image sticker (type 1) or a text sticker.
     */
    private void initTemplate(DraftInfo draftInfo) {
        ArrayList<ViewInfo> viewInfos = draftInfo.getViewInfos();
        // makeUrl in the template JSON is relative to the unzip directory; a missing file closes
        // the screen before showCardBg tries to decode it.
        File image = new File(currentDir, draftInfo.getMakeUrl());
        if (viewInfos == null) {
            Log.d(TAG, "viewInfos null");
            return;
        }
        onlineTotalStickerNumber = viewInfos.size();
        String path = image.getAbsolutePath();
        makeUrl = path;
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            Toast.makeText(this, R.string.toast_parse_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // showCardBg must run first: it sets coverWidth and coverHeight and returns the factor
        // that converts template pixels into canvas pixels.
        float scale = showCardBg(path);
        // The stickers are added in a Runnable posted to the canvas, so they are created on a
        // later main-loop pass, after the new layout params from showCardBg have been requested.
        stickerViewPoster.post(new Runnable() {
            @Override
            public void run() {
                stickerViewPoster.configDefaultIcons();
                progress.setVisibility(View.GONE);
                for (ViewInfo info : viewInfos) {
                    // The scale is stored in the record, so the text copy and a reloaded draft can
                    // scale its text size the same way.
                    info.setScale(scale);
                    int width, height;
                    // The size comes either from width and height or, when width is 0, from the
                    // corner pair. Example: x 100, x1 600 and a scale of 0.72 give a width of
                    // int(500 * 0.72) = 360.
                    if (info.getWidth() != 0) {
                        width = (int) (info.getWidth() * scale);
                        height = (int) (info.getHeight() * scale);
                    } else {
                        width = (int) ((info.getX1() - info.getX()) * scale);
                        height = (int) ((info.getY1() - info.getY()) * scale);
                    }
                    // The record now holds canvas pixels, which the draft later uses without
                    // rescaling.
                    info.setHeight(height);
                    info.setWidth(width);
                    if (info.getType() == 1) {
                        // The relative image name becomes an absolute path and is written back, so
                        // a saved draft can reload the image without knowing currentDir.
                        String absolutePath = new File(currentDir, info.getImagePath()).getAbsolutePath();
                        Log.d(TAG, "path = " + path);
                        info.setImagePath(absolutePath);
                        Bitmap bitmap = BitmapFactory.decodeFile(absolutePath);
                        Drawable drawable = new BitmapDrawable(bitmap);
                        DrawableStickerPosterPoster icon = new DrawableStickerPosterPoster(drawable, width, height);
                        icon.setWidth(info.getWidth());
                        icon.setHeight(info.getHeight());
                        icon.setViewInfo(info);
                        // Position is the template's top-left corner times scale, e.g. x 50 at
                        // scale 0.72 places the sticker 36 px from the left.
                        stickerViewPoster.addSticker(icon, info.getX() * scale, info.getY() * scale);
                    } else {
                        // A non-image record without EditInfo has nothing to draw and is skipped.
                        if (info.getEditInfo() == null) {
                            continue;
                        }
                        EditInfo editInfo = info.getEditInfo();
                        TextStickerPoster textPoster = new TextStickerPoster(PosterDetaliActivity.this, width, height);
                        textPoster.setText(editInfo.getText());
                        // The template text size is given in background-image pixels, so it is
                        // scaled like the geometry; it acts as the upper bound that resizeText
                        // fits the text under.
                        textPoster.setMaxTextSize(editInfo.getTextSize() * scale);
                        textPoster.setTextColor(Color.parseColor(editInfo.getTextColor()));
                        textPoster.setTextBold(editInfo.isBold());
                        // Alignment codes: 0 is normal, 1 is center and 2 is opposite; any other
                        // value keeps the sticker's default.
                        if (editInfo.getTextAligment() == 0) {
                            textPoster.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                        } else if (editInfo.getTextAligment() == 1) {
                            textPoster.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        } else if (editInfo.getTextAligment() == 2) {
                            textPoster.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
                        }
                        textPoster.resizeText();
                        textPoster.setViewInfo(info);
                        if (!TextUtils.isEmpty(editInfo.getBgColor())) {
                            Drawable drawable = new ColorDrawable(Color.parseColor(editInfo.getBgColor()));
                            textPoster.setDrawable(drawable);
                        }
                        stickerViewPoster.addSticker(textPoster, info.getX() * scale, info.getY() * scale);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds a saved draft. Width, height and background come straight from the DraftInfo that
     * saveToDraft wrote; each sticker takes its stored width and height and is placed by its saved
     * 3x3 matrix, so position, rotation and zoom return as they were.
     */
    private void initDraftTemplate(DraftInfo draftInfo) {
        ArrayList<ViewInfo> viewInfos = draftInfo.getViewInfos();
        if (viewInfos == null) {
            Log.d(TAG, "viewInfos null");
            return;
        }
        onlineTotalStickerNumber = viewInfos.size();
        makeUrl = draftInfo.getMakeUrl();
        Log.d(TAG, "makeUrl = " + makeUrl);
        //设置宽度和高度
        ViewGroup.LayoutParams layoutParams = stickerViewPoster.getLayoutParams();
        coverWidth = draftInfo.getWidth();
        coverHeight = draftInfo.getHeight();
        layoutParams.width = coverWidth;
        layoutParams.height = coverHeight;
        stickerViewPoster.setLayoutParams(layoutParams);
        //背景
        int color = draftInfo.getBgColorIndex();
        Log.d("BgBlurActivity", "color:" + color);
        if (color != -1) {//设置背景为颜色.
            sourceImageView.setImageResource(PosterCommonUtils.bgColors[color]);
            coverBgColorIndex = color;
        } else {//设置背景为图片
            if (!TextUtils.isEmpty(makeUrl)) {
                Glide.with(this).asBitmap().load(makeUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        sourceImageView.setImageBitmap(resource);
                    }
                });
            }
        }
        // As in initTemplate, stickers are added in a posted Runnable after the canvas size has
        // been set.
        stickerViewPoster.post(new Runnable() {
            @Override
            public void run() {
                stickerViewPoster.configDefaultIcons();
                progress.setVisibility(View.GONE);
                for (ViewInfo info : viewInfos) {
                    // The scale was stored when the template was first loaded; it is needed again
                    // only for the text size, because width and height were saved in canvas pixels
                    // already.
                    float scale = info.getScale();
                    int width, height;
                    width = info.getWidth();
                    height = info.getHeight();
                    info.setWidth(width);
                    info.setHeight(height);
                    if (info.getType() == 1) {
                        if (TextUtils.isEmpty(info.getImagePath())) {
                            Log.d(TAG, "load imagepath error");
                            continue;
                        }
                        // currentDir is null in draft mode, and a File with a null String parent
                        // uses the child alone, so the absolute paths saved in the draft are used
                        // as they are.
                        String path = new File(currentDir, info.getImagePath()).getAbsolutePath();
                        Log.d(TAG, "path = " + makeUrl);
                        info.setImagePath(path);
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        Drawable drawable = new BitmapDrawable(bitmap);
                        DrawableStickerPosterPoster icon = new DrawableStickerPosterPoster(drawable, width, height);
                        icon.setViewInfo(info);
                        // The saved matrix replaces an x/y position and restores translation,
                        // rotation and scale together.
                        stickerViewPoster.addSticker(icon, info.getMatrix());
                    } else {
                        if (info.getEditInfo() == null) {
                            continue;
                        }
                        EditInfo editInfo = info.getEditInfo();
                        TextStickerPoster textPoster = new TextStickerPoster(PosterDetaliActivity.this, width, height);
                        textPoster.setText(editInfo.getText());
                        // A draft restores the font chosen earlier; a fresh template does not set
                        // a font at all.
                        textPoster.setTextFont(editInfo.getFontUrl());
                        textPoster.setMaxTextSize(editInfo.getTextSize() * scale);
                        textPoster.setTextBold(editInfo.isBold());
                        textPoster.setTextColor(Color.parseColor(editInfo.getTextColor()));
                        if (editInfo.getTextAligment() == 0) {
                            textPoster.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                        } else if (editInfo.getTextAligment() == 1) {
                            textPoster.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        } else if (editInfo.getTextAligment() == 2) {
                            textPoster.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
                        }
                        textPoster.resizeText();
                        textPoster.setViewInfo(info);
                        if (!TextUtils.isEmpty(editInfo.getBgColor())) {
                            Drawable drawable = new ColorDrawable(Color.parseColor(editInfo.getBgColor()));
                            textPoster.setDrawable(drawable);
                        }
                        stickerViewPoster.addSticker(textPoster, info.getMatrix());
                    }
                }
            }
        });
    }


    /**
     * Decodes the background, scales it to 4/5 of the screen width with the aspect ratio kept,
     * sizes the canvas to match and returns the width factor. Example with a 1080 px screen: a
     * 1200x1800 image gives finalWidth 864, scale 0.72 and a height of int(0.72 * 1800) = 1296.
     */
    private float showCardBg(String path) {

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Log.d(TAG, "bitmap.getWidth():" + bitmap.getWidth());
        Log.d(TAG, "bitmap.getHeight():" + bitmap.getHeight());
        //把bitmap的宽度缩放为屏幕宽度的4/5，高度按相同比例缩放。
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int finalWidth = (int) (PosterCommonUtils.getScreenWidth(this) * 4 / 5f);
        Log.d(TAG, "finalWidth:" + finalWidth);
        // The height is scaled by the same width ratio so the background keeps its aspect ratio.
        bitmapHeight = (int) (finalWidth / (bitmapWidth * 1.0f) * bitmapHeight);//按照宽度来缩放
        float scale = finalWidth / (bitmapWidth * 1.0f);

        Log.d(TAG, "scale:" + scale);
        bitmapWidth = finalWidth;
        Log.d(TAG, "bitmapWidth:" + bitmapWidth + ",bitmapHeight=" + bitmapHeight);
        //设置宽度和高度
        ViewGroup.LayoutParams layoutParams = stickerViewPoster.getLayoutParams();
        // The canvas size is recorded here, so a draft saved later holds the fitted size and not
        // the original image size.
        coverWidth = bitmapWidth;
        coverHeight = bitmapHeight;
        layoutParams.width = bitmapWidth;
        layoutParams.height = bitmapHeight;

        Log.d(TAG, "ll.width:" + layoutParams.width);
        Log.d(TAG, "ll.height:" + layoutParams.height);

        stickerViewPoster.setLayoutParams(layoutParams);
        sourceImageView.setImageBitmap(bitmap);//显示图片
        return scale;
    }

    /**
     * One handler for every toolbar button; it branches on the view id, and most branches act on
     * operationStickerPoster.
     */
    @OnClick({R.id.back, R.id.save, R.id.move_top, R.id.move_left, R.id.move_right, R.id.move_down,
            R.id.text_edit, R.id.text_copy, R.id.text_delete, R.id.text_color, R.id.image_top, R.id.image_move,
            R.id.image_copy, R.id.image_delete, R.id.image_change, R.id.add_text, R.id.add_image,
            R.id.text_font, R.id.text_top, R.id.text_move, R.id.add_bg, R.id.text_bg_color,
            R.id.add_icon, R.id.add_yuanshu, R.id.all_add_operator})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_top:
            case R.id.image_top:
                // Moving the sticker to index count - 1 puts it on top of the drawing order.
                stickerViewPoster.sendToLayer(operationStickerPoster.getPosition(), stickerViewPoster.getStickerCount() - 1);
                Toast.makeText(this, R.string.has_set_to_top, Toast.LENGTH_SHORT).show();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.save:
                // The canvas is rendered to a new file; the success screen receives its path, and
                // the same path is saved as the draft's tempPath.
                File file = PosterFileUtil.createImageFile();
                stickerViewPoster.save(file);
                Intent intent = new Intent(PosterDetaliActivity.this, SaveSuccessActivity.class);
                intent.putExtra("image_path", file.getAbsolutePath());
                startActivity(intent);
                saveToDraft(file.getAbsolutePath());
                break;
            case R.id.move_top:
                stickerViewPoster.moveTo(StickerPoster.Direction.TOP);
                break;
            case R.id.move_left:
                stickerViewPoster.moveTo(StickerPoster.Direction.LEFT);
                break;
            case R.id.move_right:
                stickerViewPoster.moveTo(StickerPoster.Direction.RIGHT);
                break;
            case R.id.move_down:
                stickerViewPoster.moveTo(StickerPoster.Direction.BOTTOM);
                break;
            case R.id.text_edit:
                if (operationStickerPoster == null) {
                    Toast.makeText(this, R.string.please_select_sticker, Toast.LENGTH_SHORT).show();
                    return;
                }
                ViewInfo tempViewInfo = operationStickerPoster.getViewInfo();
                if (tempViewInfo == null) {
                    Toast.makeText(this, R.string.please_select_sticker, Toast.LENGTH_SHORT).show();
                    return;
                }
                EditInfo tempEditInfo = tempViewInfo.getEditInfo();
                if (tempEditInfo == null) {
                    Toast.makeText(this, R.string.please_select_sticker, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Newlines are removed from the prefilled text, so text with line breaks opens in
                // the dialog as one line.
                textDialog.setContent(tempEditInfo.getText().replace("\n", ""));
                textDialog.show(getSupportFragmentManager());
                // The listener is attached after show; empty input is rejected with a toast, and
                // any other input goes to editText.
                textDialog.setFinishListener(new PosterInputTextDialog.onFinishListener() {
                    @Override
                    public void onFinish(String content) {
                        if (TextUtils.isEmpty(content)) {
                            Toast.makeText(PosterDetaliActivity.this, R.string.please_input_content, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        editText(content);
                    }
                });
                break;
            case R.id.text_color:
                //修改字体的颜色
                showTextColorDialog(2006);
                break;
            case R.id.text_copy:
                if (operationStickerPoster == null) {
                    Toast.makeText(this, R.string.please_select_sticker, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The copy reuses the scale, size and text settings of the selected record, so it
                // renders like the original.
                ViewInfo viewInfoCopy = copyViewInfo(operationStickerPoster.getViewInfo());
                if (viewInfoCopy.getEditInfo() != null) {
                    float scale = viewInfoCopy.getScale();
                    EditInfo tempEditInfoCopy = viewInfoCopy.getEditInfo();
                    TextStickerPoster textPoster = new TextStickerPoster(PosterDetaliActivity.this,
                            viewInfoCopy.getWidth(), viewInfoCopy.getHeight());
                    textPoster.setText(tempEditInfoCopy.getText());
                    textPoster.setMaxTextSize(tempEditInfoCopy.getTextSize() * scale);
                    textPoster.setTextBold(tempEditInfoCopy.isBold());
                    textPoster.setTextColor(Color.parseColor(tempEditInfoCopy.getTextColor()));
                    if (!TextUtils.isEmpty(tempEditInfoCopy.getFontUrl())) {
                        textPoster.setTextFont(tempEditInfoCopy.getFontUrl());
                    }
                    if (!TextUtils.isEmpty(tempEditInfoCopy.getBgColor())) {
                        Drawable drawable = new ColorDrawable(Color.parseColor(tempEditInfoCopy.getBgColor()));
                        textPoster.setDrawable(drawable);
                    }
                    textPoster.resizeText();
                    textPoster.setViewInfo(viewInfoCopy);
                    // A negative x leaves placement to the canvas; otherwise the copy sits 10 px
                    // right of and below the scaled template position.
                    if (viewInfoCopy.getX() < 0) {
                        stickerViewPoster.addSticker(textPoster);
                    } else {
                        stickerViewPoster.addSticker(textPoster, viewInfoCopy.getX() * scale + 10, viewInfoCopy.getY() * scale + 10);
                    }
                }
                break;
            case R.id.image_copy:
                if (operationStickerPoster == null) {
                    Toast.makeText(this, R.string.please_select_sticker, Toast.LENGTH_SHORT).show();
                    return;
                }
                ViewInfo imageInfoCopy = copyViewInfo(operationStickerPoster.getViewInfo());
                float imageScale = imageInfoCopy.getScale();
                Bitmap copyBitmap = BitmapFactory.decodeFile(imageInfoCopy.getImagePath());
                DrawableStickerPosterPoster iconCopy = new DrawableStickerPosterPoster(new BitmapDrawable(copyBitmap),
                        imageInfoCopy.getWidth(), imageInfoCopy.getHeight());
                iconCopy.setWidth(imageInfoCopy.getWidth());
                iconCopy.setHeight(imageInfoCopy.getHeight());
                iconCopy.setViewInfo(imageInfoCopy);
                // Only x equal to -1 leaves placement to the canvas here; any other value is
                // scaled and offset by 10 px, as for text copies.
                if (imageInfoCopy.getX() == -1) {
                    stickerViewPoster.addSticker(iconCopy);
                } else {
                    stickerViewPoster.addSticker(iconCopy, imageInfoCopy.getX() * imageScale + 10, imageInfoCopy.getY() * imageScale + 10);
                }
                // The image copy becomes the selection, so the next image action applies to it and
                // not to the original.
                operationStickerPoster = iconCopy;
                break;
            case R.id.text_delete:
            case R.id.image_delete:
                // Removes whatever sticker is selected at the moment.
                stickerViewPoster.remove(operationStickerPoster);
                break;
            case R.id.image_change:
                // Replacing an image is a three-step chain: pick one image
                // (EXCHANGE_IMAGE_REQUEST), compress it and open the cropper
                // (EXCHANGE_IMAGE_CROP_REQUEST), and swap the drawable in onActivityResult.
                Matisse.from(this)
                        .choose(MimeType.ofImage(), false)
                        .showSingleMediaType(true)
                        .countable(true)
                        .maxSelectable(1)
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new PosterGlideEngine())
                        .forResult(EXCHANGE_IMAGE_REQUEST);
                break;
            case R.id.text_font:
                intent = new Intent(this, TypefaceActivity.class);
                // The font screen returns nothing in the intent; the FONT_REQUEST branch reads the
                // chosen font from preferences.
                startActivityForResult(intent, FONT_REQUEST);
                break;
            case R.id.add_text:
                // The dialog receives the canvas and coverWidth, so it can add a text sticker
                // sized to the poster itself.
                addTextDialog = new PosterAddTextDialog();
                addTextDialog.setContext(this);
                addTextDialog.setStickerViewPoster(stickerViewPoster);
                addTextDialog.setCoverWidth(coverWidth);
                addTextDialog.show(getSupportFragmentManager());
                break;
            case R.id.add_image:
                // Adding an image uses the same pick, compress and crop chain with codes 2003 and
                // 2004, ending in a new drawable sticker.
                Matisse.from(this)
                        .choose(MimeType.ofImage(), false)
                        .showSingleMediaType(true)
                        .countable(true)
                        .maxSelectable(1)
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new PosterGlideEngine())
                        .forResult(2003);
                break;
            case R.id.text_move:
            case R.id.image_move:
                // Swaps the text toolbar for the move pad, whose move_* buttons move the selected
                // sticker one direction per click.
                textOperationView.setVisibility(View.GONE);
                textMoveAllRL.setVisibility(View.VISIBLE);
                break;
            case R.id.text_bg_color:
                //修改字体背景的颜色
                showTextColorDialog(2007);
                break;
            case R.id.all_add_operator://全部的添加的按钮。
                textOperationView.setVisibility(View.GONE);
                imageOperationView.setVisibility(View.GONE);
                allAddOperatorView.setVisibility(View.GONE);
                allOperationView.setVisibility(View.VISIBLE);
                break;
            case R.id.add_icon:
                intent = new Intent(PosterDetaliActivity.this, WordArtActivity.class);
                // Request codes 2002, 2008 and 1001 are matched by the branches of the same number
                // in onActivityResult.
                startActivityForResult(intent, 2002);
                break;
            case R.id.add_yuanshu:
                intent = new Intent(PosterDetaliActivity.this, YuanshuActivity.class);
                startActivityForResult(intent, 2008);
                break;
            case R.id.add_bg:
                intent = new Intent(PosterDetaliActivity.this, BGActivity.class);
                startActivityForResult(intent, 1001);
                break;
        }
    }


    /**
     * Takes a snapshot of every sticker's ViewInfo together with its current matrix, plus the
     * canvas size, background and image path, and writes it as JSON to a new draft file that
     * initDraftTemplate can read back.
     */
    private void saveToDraft(String path) {
        ArrayList<ViewInfo> list = new ArrayList<>();
        List<StickerPoster> stickerPosters = stickerViewPoster.getStickerPosters();
        for (StickerPoster poster : stickerPosters) {
            ViewInfo viewInfo = poster.getViewInfo();
            // The live transform is copied into the record as nine floats, because
            // initDraftTemplate places stickers by this matrix and not by x/y.
            float[] matrixArray = new float[9];
            poster.getMatrix().getValues(matrixArray);
            // The record objects belong to the stickers, so the matrix written here also stays on
            // the live records.
            viewInfo.setMatrix(matrixArray);
            list.add(viewInfo);
        }
        DraftInfo draftInfo = new DraftInfo();
        draftInfo.setTempPath(path);
        draftInfo.setViewInfos(list);
        draftInfo.setDate(PosterCommonUtils.getDate());
        draftInfo.setMakeUrl(makeUrl);
        draftInfo.setWidth(coverWidth);
        draftInfo.setHeight(coverHeight);
        // Saving -1 makes a reloaded draft use makeUrl as an image background; any other value
        // selects a bgColors drawable.
        draftInfo.setBgColorIndex(coverBgColorIndex);
        String json = gson.toJson(draftInfo);
        Log.d(TAG, "jsonStr=" + json);
        String filePath = PosterFileUtil.createDraftJsonFile();
        Log.d(TAG, "filePath = " + filePath);
        PosterFileUtil.saveJsonToSDCard(filePath, json);
    }

    /**
     * Applies new text to the selected text sticker and resizes it. Vertical text (textDirection
     * 1) puts each character on its own line and measures the height at the current width;
     * horizontal text measures its width, wraps at coverWidth - 30 and adds one stored line height
     * when it contains a newline.
     */
    private void editText(String content) {
        EditInfo editInfo = operationStickerPoster.getViewInfo().getEditInfo();
        // Unchanged text returns early, so the sticker is not resized for nothing; the new text is
        // stored before any reformatting.
        if (content.equals(editInfo.getText())) {
            return;
        } else {
            editInfo.setText(content);
        }
        TextStickerPoster textPoster = ((TextStickerPoster) operationStickerPoster);
        int width = operationStickerPoster.getViewInfo().getWidth();
        int height = operationStickerPoster.getViewInfo().getHeight();
        // Example: "abc" becomes "a\nb\nc"; the sticker displays the joined form while EditInfo
        // keeps "abc".
        if (editInfo.getTextDirection() == 1) {
            char[] contentChars = content.toCharArray();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < contentChars.length; i++) {
                stringBuilder.append(contentChars[i]);
                if (i != contentChars.length - 1) {
                    stringBuilder.append("\n");
                }
            }
            content = stringBuilder.toString();
            height = textPoster.getTextHeight(content, width);
        } else {
            Log.d(TAG, "content = " + content);
            editInfo.setText(content);
            width = textPoster.getTextWidth(content);
            //宽度大于coverWidth-30时,按coverWidth-30换行
            height = operationStickerPoster.getViewInfo().getHeight();
            // Example: with coverWidth 864, a measured width of 900 is cut to 834 and the height
            // is measured again for wrapped lines at that width.
            if (width > coverWidth - 30) {
                width = coverWidth - 30;
                height = textPoster.getTextHeight(content, width);
            }
            //包含换行符时,再加上一行的高度
            if (content.contains("\n")) {
                PosterCommonUtils.countMatched(content, "\n");
                // Only one extra stored line height is added, however many newlines the text has.
                height += operationStickerPoster.getViewInfo().getHeight();
            }
        }
        // Size and bounds are reset before setText and resizeText, so the text is fitted to the
        // new box.
        textPoster.setHeigh(height);
        textPoster.setWidth(width);
        textPoster.resetBounds();
        textPoster.setText(content);
        textPoster.resizeText();
        stickerViewPoster.invalidate();
        //保存信息到ViewInfo
        textPoster.getViewInfo().setHeight(height);
        textPoster.getViewInfo().setWidth(width);
    }

    /**
     * Every result with a request code arrives here. The font branches read the font from
     * preferences; the image branches chain the picker, Luban and UCrop; the 1001, 2002 and 2008
     * branches change the background or add a drawable sticker with a type 1 ViewInfo, so drafts
     * can reload it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "requestCode:" + requestCode);
        if (requestCode == FONT_REQUEST) {
            // The font branch runs for any result code, and it changes the sticker only when the
            // stored font path is non-empty.
            String fontPath = (String) sharedPreferencesUtil.getSharedPreference("current_font_using", "");
            Log.d(TAG, "onActivityResult = " + fontPath);
            if (!TextUtils.isEmpty(fontPath)) {
                ViewInfo tempViewInfo = operationStickerPoster.getViewInfo();
                if (tempViewInfo.getEditInfo() != null) {
                    tempViewInfo.getEditInfo().setFontUrl(fontPath);
                }
                TextStickerPoster textPoster = ((TextStickerPoster) operationStickerPoster);
                textPoster.setTextFont(fontPath);
                stickerViewPoster.invalidate();

            }
        } else if (2005 == requestCode) {
            String fontPath = (String) sharedPreferencesUtil.getSharedPreference("current_font_using", "");
            Log.d(TAG, "onActivityResult = " + fontPath);
            if (!TextUtils.isEmpty(fontPath)) {
                if (addTextDialog != null) {
                    addTextDialog.setFontUrl(fontPath);
                }
            }
        } else if (EXCHANGE_IMAGE_REQUEST == requestCode && resultCode == RESULT_OK) {
            // Matisse is limited to one image, so only the first path matters; compressBitmap
            // opens the cropper with the crop request code.
            List<String> resultPaths = Matisse.obtainPathResult(data);
            if (resultPaths == null || resultPaths.size() < 1) {
                Toast.makeText(this, R.string.no_image_select, Toast.LENGTH_SHORT).show();
                return;
            }
            compressBitmap(resultPaths, EXCHANGE_IMAGE_CROP_REQUEST);
        } else if (EXCHANGE_IMAGE_CROP_REQUEST == requestCode && resultCode == RESULT_OK) {
            // The crop output URI gives both the file path, stored for drafts, and the bitmap to
            // display.
            Uri resultUri = UCrop.getOutput(data);
            Log.d(TAG, "EXCHANGE_IMAGE_CROP_REQUEST");
            try {
                String path = PosterFileUtil.getFilePathByUri(resultUri);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                //更新贴纸信息
                DrawableStickerPosterPoster posterPoster = ((DrawableStickerPosterPoster) operationStickerPoster);
                // The size is zeroed before the new drawable is set and the bounds are reset;
                // whatever size the sticker reports afterwards is copied into the record.
                posterPoster.setWidth(0);
                posterPoster.setHeight(0);
                posterPoster.setDrawable(new BitmapDrawable(bitmap));
                posterPoster.resetBounds();
                stickerViewPoster.invalidate();
                posterPoster.getViewInfo().setImagePath(path);
                posterPoster.getViewInfo().setWidth(posterPoster.getWidth());
                posterPoster.getViewInfo().setHeight(posterPoster.getHeight());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (1001 == requestCode){
            // A color index and an image URL are handled one after the other; when both are
            // present the image wins, because it sets coverBgColorIndex back to -1.
            if (data != null) {
                //设置颜色背景
                int color = data.getIntExtra("color_bg", -1);
                Log.d("BgBlurActivity", "color:" + color);
                if (color != -1) {
                    sourceImageView.setImageResource(PosterCommonUtils.bgColors[color]);
                    coverBgColorIndex = color;
                }
                //设置图片背景
                String bgUrl = data.getStringExtra("image_bg");
                if (!TextUtils.isEmpty(bgUrl)) {
                    // -1 marks an image background, and makeUrl takes the new URL so the draft
                    // reloads it.
                    coverBgColorIndex = -1;
                    makeUrl = bgUrl;
                    Glide.with(this).asBitmap().load(bgUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            sourceImageView.setImageBitmap(resource);
                        }
                    });
                }
            } else {
                Log.d("BgBlurActivity", "data:" + data);
            }
        }
        else if (2008 == requestCode) {
            // No data means nothing was chosen, and the result is ignored.
            if (data == null) {//没有选择元素的时候
                return;
            }
            String url = data.getStringExtra("image_url");
            if (!TextUtils.isEmpty(url)) {
                // The remote image is saved to a local file first, so the draft record holds a
                // path that decodeFile can read later.
                Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //保存图片到本地
                        final String path = PosterFileUtil.saveBitmap(resource);
                        Log.d(TAG, "onResourceReady: path=" + path);
                        Drawable drawable = new BitmapDrawable(resource);
                        DrawableStickerPosterPoster stickerView = new DrawableStickerPosterPoster(drawable);
                        stickerViewPoster.addSticker(stickerView);
                        //保存信息到本地
                        ViewInfo info = new ViewInfo();
                        // The record takes its size from the sticker after it is added, i.e. the
                        // size the canvas chose for it.
                        info.setWidth(stickerView.getWidth());
                        info.setHeight(stickerView.getHeight());
                        info.setImagePath(path);
                        info.setType(1);
                        stickerView.setViewInfo(info);
                    }
                });
            }
        }
        else if (requestCode == 2002) {//添加图标
            if (data != null) {
                String url = data.getStringExtra("url");
                Log.d(TAG, "onActivityResult url : " + url);
                // The returned url is decoded as a local file path and also stored as the image
                // path of the record.
                Bitmap bitmap = BitmapFactory.decodeFile(url);
                Drawable drawable = new BitmapDrawable(bitmap);
                DrawableStickerPosterPoster stickerView = new DrawableStickerPosterPoster(drawable);
                stickerViewPoster.addSticker(stickerView);
                //保存信息到本地
                ViewInfo info = new ViewInfo();
                info.setWidth(stickerView.getWidth());
                info.setHeight(stickerView.getHeight());
                info.setImagePath(url);
                info.setType(1);
                stickerView.setViewInfo(info);
            }
        }
        else if (2003 == requestCode && resultCode == RESULT_OK) {
            List<String> resultPaths = Matisse.obtainPathResult(data);
            if (resultPaths == null || resultPaths.size() < 1) {
                Toast.makeText(this, R.string.no_image_select, Toast.LENGTH_SHORT).show();
                return;
            }
            // Same compress and crop chain as image replacement, but 2004 makes the crop result
            // add a new sticker.
            compressBitmap(resultPaths, 2004);
        } else if (2004 == requestCode && resultCode == RESULT_OK) {
            Uri resultUri = UCrop.getOutput(data);
            Log.d(TAG, "ADD_IMAGE_CROP_REQUEST");
            try {
                String path = PosterFileUtil.getFilePathByUri(resultUri);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                Drawable drawable = new BitmapDrawable(bitmap);
                // Added with no position, so the canvas decides where the sticker goes; its size
                // is then copied into a type 1 record.
                DrawableStickerPosterPoster stickerView = new DrawableStickerPosterPoster(drawable);
                stickerViewPoster.addSticker(stickerView);
                //保存信息到本地
                ViewInfo info = new ViewInfo();
                info.setWidth(stickerView.getWidth());
                info.setHeight(stickerView.getHeight());
                info.setImagePath(path);
                info.setType(1);
                stickerView.setViewInfo(info);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses the chosen images with Luban into the cache directory and starts UCrop for each
     * result, with requestType as the request code, so the crop result reaches the matching
     * onActivityResult branch.
     */
    void compressBitmap(List<String> resultPaths, final int requestType) {
        Luban.with(this)
                .load(resultPaths)
                .ignoreBy(600)
                .setTargetDir(PosterFileUtil.getCacheDir())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files are left out of compression; ignoreBy(600)
                        // sets the size below which Luban leaves a file unchanged.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The crop destination comes from getShotPath, and the cropped file path
                        // is recovered from UCrop's output URI later.
                        String path = PosterFileUtil.getShotPath();
                        UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(path)))
                                .start(PosterDetaliActivity.this, requestType);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    /**
     * Shows a five-column color grid. type 2006 sets the text color and 2007 sets the text
     * background of the selected sticker; the color is also stored as a string in EditInfo, so
     * Color.parseColor can restore it when a draft or copy is built.
     */
    private void showTextColorDialog(final int type) {
        DialogPlus.newDialog(this)
                .setAdapter(new ColorGridAdapter(this))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        dialog.dismiss();
                        if (operationStickerPoster == null) {
                            Toast.makeText(PosterDetaliActivity.this, R.string.please_select_sticker, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The cast assumes the selected sticker is a text sticker; the dialog is
                        // opened only from the text toolbar.
                        TextStickerPoster textPoster = ((TextStickerPoster) operationStickerPoster);//保存点击的贴纸.
                        // The grid position indexes ColorGridAdapter.colorsBG, a list of color
                        // resource ids resolved here to a color int.
                        int color = getResources().getColor(ColorGridAdapter.colorsBG[position]);//得到点击的颜色
                        if (type == 2006) {//设置字体的颜色
                            textPoster.setTextColor(color);
                            textPoster.getViewInfo().getEditInfo().setTextColor(PosterCommonUtils.colorToString(color));
                            Log.d(TAG, "color:" + PosterCommonUtils.colorToString(color));
                        } else if (type == 2007) {//设置背景色
                            textPoster.setDrawable(new ColorDrawable(color));
                            textPoster.getViewInfo().getEditInfo().setBgColor(PosterCommonUtils.colorToString(color));
                            stickerViewPoster.invalidate();
                        }
                        stickerViewPoster.invalidate();
                    }
                })
                .setContentHolder(new GridHolder(5))
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create()
                .show();
    }

    /**
     * Builds a new ViewInfo field by field from the selected sticker's record, so editing the copy
     * does not change the original. The copy always gets an EditInfo, empty when the source had
     * none; the matrix is not carried over.
     */
    private ViewInfo copyViewInfo(ViewInfo viewInfo) {
        ViewInfo viewInfoCopy = new ViewInfo();
        viewInfoCopy.setHeight(viewInfo.getHeight());
        viewInfoCopy.setWidth(viewInfo.getWidth());
        viewInfoCopy.setY(viewInfo.getY());
        viewInfoCopy.setX(viewInfo.getX());
        viewInfoCopy.setScale(viewInfo.getScale());
        viewInfoCopy.setAngle(viewInfo.getAngle());
        viewInfoCopy.setCanMove(viewInfo.isCanMove());
        viewInfoCopy.setImagePath(viewInfo.getImagePath());
        viewInfoCopy.setType(viewInfo.getType());
        // A fresh EditInfo, filled only when the source has one, so text settings are copied by
        // value.
        EditInfo tempEditInfoCopy = new EditInfo();
        if (viewInfo.getEditInfo() != null) {
            EditInfo tempEditInfo = viewInfo.getEditInfo();
            tempEditInfoCopy.setTextSize(tempEditInfo.getTextSize());
            tempEditInfoCopy.setText(tempEditInfo.getText());
            tempEditInfoCopy.setTextColor(tempEditInfo.getTextColor());
            tempEditInfoCopy.setCurrentTextColorTag(tempEditInfo.getCurrentTextColorTag());
            tempEditInfoCopy.setFontUrl(tempEditInfo.getFontUrl());
            tempEditInfoCopy.setBold(tempEditInfo.isBold());
            tempEditInfoCopy.setTextAligment(tempEditInfo.getTextAligment());
            tempEditInfoCopy.setTextBg(tempEditInfo.getTextBg());
            tempEditInfoCopy.setBgColor(tempEditInfo.getBgColor());
            tempEditInfoCopy.setNewEdit(tempEditInfo.isNewEdit());
            tempEditInfoCopy.setTextDirection(tempEditInfo.getTextDirection());
            tempEditInfoCopy.setTextType(tempEditInfo.getTextType());
        }
        viewInfoCopy.setEditInfo(tempEditInfoCopy);
        return viewInfoCopy;
    }
}
