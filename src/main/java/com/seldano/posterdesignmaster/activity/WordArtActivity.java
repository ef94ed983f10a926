/*
 * Builds styled text for a poster and saves it as a PNG whose path goes back to the caller. One
 * shared PosterDrawData with two layers drives the STextViewPoster. Layer 0 carries blur, shadow
 * and stroke settings, and layer 1 carries the fill color and the linear gradient shader. Each
 * style panel is inflated once in onCreate and swapped into bottomAll when its toolbar button is
 * tapped; that tap also creates the matching default parameter object if it is missing. Every
 * control then edits drawData in place and calls editInput.setData to redraw. Saving renders the
 * view to a bitmap, writes it on a background thread, and finishes through a Handler with result
 * code 200.
 */
package com.seldano.posterdesignmaster.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.adapter.TextureAdapter;
import com.seldano.posterdesignmaster.bean.WenLiInfo;
import com.seldano.posterdesignmaster.dialog.PosterInputTextDialog;
import com.seldano.posterdesignmaster.util.PosterCommonUtils;
import com.seldano.posterdesignmaster.util.PosterConstants;
import com.seldano.posterdesignmaster.util.PosterDownloadUtil;
import com.seldano.posterdesignmaster.util.PosterFileUtil;
import com.seldano.posterdesignmaster.util.PosterSpaceItemDecoration;
import com.seldano.posterdesignmaster.util.PreferencesUtil;
import com.calnodor.data.PosterBlurParam;
import com.calnodor.data.PosterDrawData;
import com.calnodor.data.PosterLayerData;
import com.calnodor.data.ShaderLinearParamPoster;
import com.calnodor.data.ShaderParamPoster;
import com.calnodor.data.ShadowParamPoster;
import com.calnodor.data.StokeParamPoster;
import com.calnodor.view.STextViewPoster;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds all editing state in fields that the panel listeners share, so a slider set in one panel
 * keeps its value when another panel is shown and later swapped back in.
 */
public class WordArtActivity extends FragmentActivity {

    private static final String TAG = "DiyTextSpecialActivity";
    @BindView(R.id.edit_input)
    STextViewPoster editInput;
    @BindView(R.id.bottom_all)
    RelativeLayout bottomAll;
    @BindView(R.id.all_bottom_function)
    LinearLayout bottomFunctionLL;

    private View currentView = null;
    /**
     * This is a color resource id, not a color int. Readers resolve it with
     * getResources().getColor, for example when seeding the shadow color.
     */
    private int currentTextColor = R.color.black;
    /**
     * Index into the parallel arrays PosterConstants.circleDrawableColors and fontColors. Swatch
     * taps in both the font panel and the blur panel update it.
     */
    private int currentTextColorTag = 0;
    /**
     * Starts at 22 to match initEditInput. It is matched against the size buttons' text to bold
     * the default button, and shown with a "pt" suffix.
     */
    private int currentTextSize = 22;
    /**
     * Set to -1 whenever a custom typeface file is loaded, in initTypeface or in onActivityResult.
     */
    private int currentTextStyle = 0;
    private int currentAligment = 1;
    private int currentDirection = 0;//0水平 1垂直
    private int currentBg = -1;
    private Activity context;
    private View fontLayout;
    private View fontBlurLayout;
    private View fontGradientLayout;
    private View fontShadowLayout;
    private View fontStrokeLayout;
    private View fontwenLiLayout;


    /**
     * The same instance is handed to TextureAdapter, so texture picks and the panels here edit one
     * model. Listeners read layers.get(0) and layers.get(1) directly, so the list must hold both
     * layers before any control fires.
     */
    private PosterDrawData drawData = new PosterDrawData();


    /**
     * Last radius set by the blur slider, as progress/600. Blur style 0 reapplies it, and
     * initBlurParam uses it when it first creates the blur param.
     */
    private float blurParamRadius = 0.05f;
    /**
     * initGradientParam assigns this array itself to linearParam.colors. Later picks of the start
     * and end colors therefore overwrite entries of this field array as well.
     */
    String gradientColors[] = {"#FFF886", "#F072B6",};

    /**
     * Initial gradient end point (x1, y1) = (1, 1), measured from a start of (0, 0). The gradient
     * sliders later replace x1 and y1 with progress/20.
     */
    private float gradientUpDown = 1.0f;
    private float gradientLeftRight = 1f;
    private boolean isHasFont;
    private boolean isNewEdit;
    /**
     * One third of the screen height. initBottomView uses it as the fixed height of the style
     * panel container.
     */
    int mKeyboardHeight ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_diy_text_poster);
        ButterKnife.bind(this);
        // Must be computed before initBottomView runs below, because that method reads it for the
        // panel height.
        mKeyboardHeight = PosterCommonUtils.getScreenHeight(this)/3;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 全屏设置，隐藏窗口所有装饰
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        // Opens the text input dialog at once, so the user types before styling.
        initEditInput();
        initBottomView();
        // The order matters: initDrawDataOne creates the layer list with layer 0, and
        // initDrawDataTwo appends layer 1. Both must run before initWenliLayout hands drawData to
        // the adapter.
        initDrawDataOne();
        initDrawDataTwo();
        // Each panel is inflated with no parent and kept in a field. onClick later attaches and
        // detaches the same view, so its widget state survives panel switches.
        fontLayout = LayoutInflater.from(this).inflate(R.layout.special_font_size_layout_poster,null);
        initFontLayout(fontLayout);
        fontBlurLayout = LayoutInflater.from(this).inflate(R.layout.special_font_blur_layout_poster,null);
        initBlurLayout(fontBlurLayout);
        fontGradientLayout = LayoutInflater.from(this).inflate(R.layout.special_font_gradient_layout_poster,null);
        initGradientLayout(fontGradientLayout);
        fontShadowLayout = LayoutInflater.from(this).inflate(R.layout.special_font_shadow_layout_poster,null);
        initShadowLayout(fontShadowLayout);
        fontwenLiLayout = LayoutInflater.from(this).inflate(R.layout.special_font_wenli_layout_poster,null);
        // Building the texture panel also starts the first network fetch of 20 textures, before
        // the panel is ever shown.
        initWenliLayout(fontwenLiLayout);
        fontStrokeLayout = LayoutInflater.from(this).inflate(R.layout.special_font_stroke_layout_poster,null);
        initStrokeLayout(fontStrokeLayout);

        // Runs last, once editInput is bound and configured, so a saved custom font overrides the
        // default typeface.
        initTypeface();
    }

    /**
     * Restores the font last set in TypefaceActivity, saved under the "current_font_using"
     * preference. If that file no longer exists, the preference is cleared so it is not tried
     * again. currentTextStyle -1 means a custom typeface is in use.
     */
    private void initTypeface() {
        PreferencesUtil preferencesUtil = new PreferencesUtil(this);
        String typefaceName = (String) preferencesUtil.getSharedPreference("current_font_using", "");
        if (!TextUtils.isEmpty(typefaceName)) {
            File file = PosterDownloadUtil.get().getFile(typefaceName);
            if (file.exists()) {
                // Typeface.createFromFile throws a RuntimeException for a file it cannot read as a
                // font. That case only shows a toast and keeps the current typeface.
                try {
                    Typeface typeface = Typeface.createFromFile(file);
                    editInput.setTypeface(typeface);
                    isHasFont = true;
                    currentTextStyle = -1;
                } catch (RuntimeException e) {
                    Toast.makeText(this, "字体设置失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                preferencesUtil.put("current_font_using", "");
            }
        }


    }

    /**
     * Codes 1 and 2 select the branch in initFontColor. Codes 3 to 6 select the branch in
     * showColorPickerDialog's confirm handler.
     */
    private static final int BLUR_COLOR_TYPE = 1;
    private static final int FONT_COLOR_TYPE = 2;
    private static final int GRADIENT_START_COLOR = 3;
    private static final int GRADIENT_END_COLOR = 4;
    private static final int SHADOW_COLOR = 5;
    private static final int STOKE_COLOR = 6;

    /**
     * Wires the stroke color chip and the width and join sliders. Both sliders do nothing until
     * initStrokeParam has created layer 0's stokeParam, which happens when the stroke toolbar
     * button is tapped.
     */
    private void initStrokeLayout(View fontStrokeLayout) {
        TextView stokeColor = fontStrokeLayout.findViewById(R.id.stoke_color);
        stokeColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorPickerDialog((TextView) v, STOKE_COLOR);
            }
        });
        SeekBar strokeWidth = fontStrokeLayout.findViewById(R.id.stroke_width);
        strokeWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (drawData.layers.get(0).paintParam.stokeParam == null) {
                    return;
                }
                StokeParamPoster paramPoster = drawData.layers.get(0).paintParam.stokeParam;
                // Progress maps to width as progress/100, so progress 5 gives 0.05. The default
                // made by initStrokeParam is 0.03.
                paramPoster.width = i / 100f;
                // The join stays the one the join slider shows.
                paramPoster.join = Paint.Join.values()[((SeekBar) fontStrokeLayout.findViewById(R.id.stroke_join)).getProgress()].name();
                drawData.layers.get(0).paintParam.stokeParam = paramPoster;
                editInput.setData(drawData);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The progress is used directly as an index into Paint.Join.values(). The slider's maximum
        // must therefore stay within that enum's range, or the lookup throws.
        SeekBar stroke_join = fontStrokeLayout.findViewById(R.id.stroke_join);

        stroke_join.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (drawData.layers.get(0).paintParam.stokeParam == null) {
                    return;
                }
                // Progress 0, 1 and 2 give the miter, round and bevel joins.
                drawData.layers.get(0).paintParam.stokeParam.join = Paint.Join.values()[i].name();
                editInput.setData(drawData);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    /**
     * Paging state for the texture grid. The adapter reads infos directly, so the list must only
     * be changed on the UI thread and be followed by notifyDataSetChanged.
     */
    private TextureAdapter wenliAdapter;
    /**
     * True means the next scroll to the end may start a fetch. The scroll listener clears it
     * before fetching, and a successful full page sets it back, so only one request runs at a
     * time.
     */
    private boolean isLoadingMore = true;
    private boolean isloading = false;
    private boolean isFinished = false;
    private ArrayList<WenLiInfo> infos = new ArrayList<>();

    private void initWenliLayout(View fontwenLiLayout) {
        RecyclerView recyclerView = fontwenLiLayout.findViewById(R.id.recycler_view);
        ProgressBar progress = fontwenLiLayout.findViewById(R.id.progress);
        // Four textures per grid row; item spacing comes from the item_margin dimension.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PosterSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.item_margin)));
        wenliAdapter = new TextureAdapter(this, infos, editInput, drawData);
        recyclerView.setAdapter(wenliAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItem = layoutManager.getItemCount();
                // Fires only when the last loaded item is visible and the user is scrolling down
                // (dy > 0). This keeps upward scrolls and layout passes from triggering loads.
                if (lastVisibleItem >= totalItem - 1 && dy > 0) {
                    Log.d("RingIngActivity", "loading more...." + isLoadingMore);
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        Log.d("RingIngActivity", "loading more....");
                        // Skip equals the items already loaded, so pages continue where the list
                        // ends. For example, after the first 20 items the next query uses skip 20
                        // and limit 10.
                        initData(false, totalItem, 10, progress);
                    }
                }
            }
        });
        initData(false, 0, 20, progress);
    }

    /**
     * Queries WenLiInfo rows newest first by createdAt, using skip and limit for paging. The
     * callback hides the progress bar, appends the results to infos and refreshes the grid.
     */
    private void initData(boolean isRefresh, int skip, int limit, final ProgressBar progress) {
        BmobQuery<WenLiInfo> query = new BmobQuery<WenLiInfo>();
        query.setLimit(limit);
        query.setSkip(skip);
        query.order("-createdAt");
        query.findObjects(new FindListener<WenLiInfo>() {
            @Override
            public void done(List<WenLiInfo> list, BmobException e) {
                progress.setVisibility(View.GONE);
                Log.d(TAG, "wenli load result:" + e);
                // On an error or a null list nothing is appended and isLoadingMore stays false, so
                // later scrolls start no new fetch.
                if (e == null && list != null) {
                    Log.d(TAG, "list.size():" + list.size());
                    infos.addAll(list);
                    wenliAdapter.notifyDataSetChanged();
                    isLoadingMore = true;
                    // A page shorter than 10 is taken as the end of the data. For example, a reply
                    // of 7 rows turns paging off, while a first page of 15 out of a limit of 20
                    // still leaves it on.
                    if (list.size() < 10) {
                        isLoadingMore = false;
                    }
                }
            }
        });
    }

    /**
     * All three shadow sliders write layer 0's shadowParam and return while it is null.
     * initShadowParam creates it when the shadow panel is opened.
     */
    private void initShadowLayout(View fontShadowLayout) {
        TextView shadowColor = fontShadowLayout.findViewById(R.id.shadow_color);
        shadowColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorPickerDialog((TextView) v, SHADOW_COLOR);
            }
        });
        SeekBar shadow_ridaus = fontShadowLayout.findViewById(R.id.shadow_ridaus);

        shadow_ridaus.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (drawData.layers.get(0).paintParam.shadowParam == null) {
                    return;
                }
                // Radius, y and x all use progress/20. For example, progress 30 gives 1.5.
                drawData.layers.get(0).paintParam.shadowParam.radius = i / 20f;
                editInput.setData(drawData);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        SeekBar shadow_down_up = fontShadowLayout.findViewById(R.id.shadow_down_up);
        shadow_down_up.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (drawData.layers.get(0).paintParam.shadowParam == null) {
                    return;
                }
                drawData.layers.get(0).paintParam.shadowParam.y = i / 20f;
                editInput.setData(drawData);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        SeekBar shadow_left_right = fontShadowLayout.findViewById(R.id.shadow_left_right);
        shadow_left_right.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (drawData.layers.get(0).paintParam.shadowParam == null) {
                    return;
                }
                drawData.layers.get(0).paintParam.shadowParam.x = i / 20f;
                editInput.setData(drawData);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Child 0 of the style row picks the gradient start color and child 1 the end color; taps on
     * other children do nothing. The sliders move the end point of layer 1's linear shader.
     */
    private void initGradientLayout(View fontGradientLayout) {
        final LinearLayout gradientStyleLL = fontGradientLayout.findViewById(R.id.font_gradient_style_all);
        for (int i = 0; i < gradientStyleLL.getChildCount(); i++) {
            gradientStyleLL.getChildAt(i).setTag(i);
            final TextView childAt = (TextView) gradientStyleLL.getChildAt(i);
            gradientStyleLL.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set during setup is the child's position. The inner loop matches it
                    // so the picker recolors the tapped chip.
                    int index = (int) v.getTag();
                    for (int j = 0; j < gradientStyleLL.getChildCount(); j++) {
                        final TextView childAt = (TextView) gradientStyleLL.getChildAt(j);
                        if (index == j) {
                            switch (index) {
                                case 0:
                                    showColorPickerDialog(childAt, GRADIENT_START_COLOR);
                                    break;
                                case 1:
                                    showColorPickerDialog(childAt, GRADIENT_END_COLOR);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                }
            });
            // Writes y1 = progress/20 on layer 1's linear shader. It returns while shaderParam is
            // null, which means until the gradient panel has been opened.
            SeekBar gradient_down_up = fontGradientLayout.findViewById(R.id.gradient_down_up);
            gradient_down_up.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (drawData.layers.get(1).paintParam.shaderParam == null) {
                        return;
                    }
                    drawData.layers.get(1).paintParam.shaderParam.linearParam.y1 = i / 20f;
                    editInput.setData(drawData);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            SeekBar gradient_left_right = fontGradientLayout.findViewById(R.id.gradient_left_right);
            gradient_left_right.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (drawData.layers.get(1).paintParam.shaderParam == null) {
                        return;
                    }
                    drawData.layers.get(1).paintParam.shaderParam.linearParam.x1 = i / 20f;
                    editInput.setData(drawData);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    /**
     * 初始化背景
     */
    private void initDrawDataOne() {
        // Replaces the whole layer list, so this must run before initDrawDataTwo, which appends to
        // it. Layer 0 starts with an empty PaintParam, to which blur, shadow and stroke params are
        // added later.
        ArrayList<PosterLayerData> layerDatas = new ArrayList<>();
        drawData.layers = layerDatas;
        PosterLayerData layerData = new PosterLayerData();
        PosterLayerData.PaintParam paintParam = new PosterLayerData.PaintParam();
        layerData.paintParam = paintParam;
        layerDatas.add(layerData);
    }

    /**
     * Appends layer 1, the fill layer, with a fixed starting color string. A font color pick
     * rebuilds this layer, and initGradientParam adds the shader to it.
     */
    private void initDrawDataTwo() {
        PosterLayerData layerData = new PosterLayerData();
        PosterLayerData.PaintParam paintParam = new PosterLayerData.PaintParam();
        paintParam.color = "9090ff";
        layerData.paintParam = paintParam;
        drawData.layers.add(layerData);
    }

    /**
     * The color row here reuses initFontColor with BLUR_COLOR_TYPE, which only sets the view's
     * text color. The style buttons and radius slider edit layer 0's blurParam, which
     * initBlurParam creates before the panel is shown.
     */
    private void initBlurLayout(View fontBlurLayout) {
        ImageView font_color_tv = fontBlurLayout.findViewById(R.id.blur_color);
        LinearLayout font_color_all = fontBlurLayout.findViewById(R.id.blur_color_all);
        initFontColor(font_color_tv, font_color_all, BLUR_COLOR_TYPE);

        final LinearLayout fontBlurStyleLL = fontBlurLayout.findViewById(R.id.font_blur_style_all);
        for (int i = 0; i < fontBlurStyleLL.getChildCount(); i++) {
            fontBlurStyleLL.getChildAt(i).setTag(i);
            final TextView childAt = (TextView) fontBlurStyleLL.getChildAt(i);
            fontBlurStyleLL.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    for (int j = 0; j < fontBlurStyleLL.getChildCount(); j++) {
                        final TextView childAt = (TextView) fontBlurStyleLL.getChildAt(j);
                        if (index == j) {
                            // Highlights the tapped style button and resets every other one, so
                            // exactly one shows as selected.
                            childAt.setBackgroundResource(R.drawable.font_special_bt_bg_poster);
                            childAt.setTextColor(context.getResources().getColor(R.color.white));
                            PosterBlurParam blurParam = drawData.layers.get(0).paintParam.blurParam;
                            switch (index) {
                                // Style 0 restores the radius last chosen on the slider. Both
                                // styles switch the blur mode to SOLID, replacing the OUTER mode
                                // that initBlurParam sets.
                                case 0:
                                    blurParam.radius = blurParamRadius;
                                    blurParam.blur = BlurMaskFilter.Blur.SOLID.name();
                                    break;
                                case 1:
                                    // Style 1 stores the exact value 1e-13f, which the radius
                                    // slider compares against to leave the radius untouched while
                                    // this style is active.
                                    blurParam.radius = 1e-13f;
                                    blurParam.blur = BlurMaskFilter.Blur.SOLID.name();
                                    break;

                            }
                            editInput.setData(drawData);
                        } else {
                            childAt.setBackgroundResource(R.drawable.rounded_border_tv_poster);
                            childAt.setTextColor(context.getResources().getColor(R.color.second_title));
                        }
                    }

                }
            });
            SeekBar radius_seekBar = fontBlurLayout.findViewById(R.id.blur_radius);
            radius_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Progress 0 is ignored, so the stored radius is never 0.
                    if (i < 1) return;
                    PosterBlurParam blurParam = drawData.layers.get(0).paintParam.blurParam;
                    // The radius is progress/600, so progress 60 gives 0.1. It is saved in
                    // blurParamRadius even while style 1 blocks applying it, and choosing style 0
                    // later applies the saved value.
                    blurParamRadius = i / 600f;
                    if (1e-13f == blurParam.radius) {
                        return;
                    }
                    blurParam.radius = blurParamRadius;
                    editInput.setData(drawData);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    /**
     * Creates layer 0's blur param only once, with the OUTER mode and the current blurParamRadius,
     * then redraws. Later calls keep whatever the user set.
     */
    void initBlurParam() {
        if (drawData.layers.get(0).paintParam.blurParam != null) {
            return;
        }
        PosterBlurParam blurParam = new PosterBlurParam();
        blurParam.radius = blurParamRadius;
        blurParam.blur = BlurMaskFilter.Blur.OUTER.name();
        drawData.layers.get(0).paintParam.blurParam = blurParam;
        editInput.setData(drawData);
    }

    /**
     * Returns only when layer 1 already has a shader with a linear param. Otherwise it builds a
     * REPEAT-mode linear gradient from (0, 0) to (gradientLeftRight, gradientUpDown), which is (1,
     * 1) at first, using the shared gradientColors array.
     */
    void initGradientParam() {
        if (drawData.layers.get(1).paintParam.shaderParam != null) {
            if (drawData.layers.get(1).paintParam.shaderParam.linearParam != null) return;
        }
        ShaderParamPoster shaderParam = new ShaderParamPoster();
        ShaderLinearParamPoster shaderLinearParam = new ShaderLinearParamPoster();
        shaderLinearParam.colors = gradientColors;
        shaderLinearParam.x0 = 0;
        shaderLinearParam.x1 = gradientLeftRight;
        shaderLinearParam.y0 = 0;
        shaderLinearParam.y1 = gradientUpDown;
        shaderLinearParam.tileMode = Shader.TileMode.REPEAT.name();
        shaderParam.linearParam = shaderLinearParam;
        drawData.layers.get(1).paintParam.shaderParam = shaderParam;

        editInput.setData(drawData);
    }

    /**
     * Creates layer 0's shadow only once. It starts with radius 1, no offset, and the current text
     * color taken from the currentTextColor resource.
     */
    void initShadowParam() {
        if (drawData.layers.get(0).paintParam.shadowParam != null) {
            return;
        }

        ShadowParamPoster shadowParam = new ShadowParamPoster();
        shadowParam.color = PosterCommonUtils.colorToString(getResources().getColor(currentTextColor));
        shadowParam.radius = 1.f;
        shadowParam.x = 0;
        shadowParam.y = 0;
        drawData.layers.get(0).paintParam.shadowParam = shadowParam;
        editInput.setData(drawData);
    }

    private void initFontTextBgLayout(View view) {
        RecyclerView recycler_view = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(layoutManager);
    }

    /**
     * 初始化字体大小布局
     */
    private void initFontLayout(View fontLayout) {
        TextView font_size_number_tv = fontLayout.findViewById(R.id.font_size_number);
        LinearLayout font_size_all_ll = fontLayout.findViewById(R.id.font_size_all);
        initFontSize(font_size_number_tv, font_size_all_ll);
        ImageView font_color_tv = fontLayout.findViewById(R.id.font_color);
        LinearLayout font_color_all = fontLayout.findViewById(R.id.font_color_all);
        initFontColor(font_color_tv, font_color_all, FONT_COLOR_TYPE);
        final LinearLayout fontDirectionLL = fontLayout.findViewById(R.id.font_direction_all);
        for (int i = 0; i < 2; i++) {
            fontDirectionLL.getChildAt(i).setTag(i);
            final TextView childAt = (TextView) fontDirectionLL.getChildAt(i);
            // Initial highlight follows currentDirection, which starts at 0 (horizontal).
            if (currentDirection == i) {
                childAt.setBackgroundResource(R.drawable.font_special_bt_bg_poster);
                childAt.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                childAt.setBackgroundResource(R.drawable.rounded_border_tv_poster);
                childAt.setTextColor(context.getResources().getColor(R.color.second_title));
            }
            fontDirectionLL.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    for (int j = 0; j < 2; j++) {
                        final TextView childAt = (TextView) fontDirectionLL.getChildAt(j);
                        if (index == j) {
                            currentDirection = j;
                            childAt.setBackgroundResource(R.drawable.font_special_bt_bg_poster);
                            childAt.setTextColor(context.getResources().getColor(R.color.white));

                            String inputText = editInput.getText().toString();
                            // The branch follows editInput.isVertical(), not the tapped index.
                            // setEms(1) narrows the view to one character per line so the text
                            // stacks vertically, and setMaxEms(30) lets it widen again.
                            if (editInput.isVertical()) {
                                editInput.setMaxEms(30);
                                editInput.setText(inputText);
                                editInput.setVertical(false);
                            } else {
                                editInput.setEms(1);
                                editInput.setText(inputText);
                                editInput.setVertical(true);
                            }
                        } else {
                            childAt.setBackgroundResource(R.drawable.rounded_border_tv_poster);
                            childAt.setTextColor(context.getResources().getColor(R.color.second_title));
                        }
                    }

                }
            });
        }

    }

    /**
     * Shared by the text panel and the blur panel. The swatch index maps through the parallel
     * PosterConstants arrays to a preview drawable and a color resource. The view background
     * becomes transparent2 for white text and white for any other color, so the text stays
     * visible.
     */
    private void initFontColor(final ImageView font_color_tv, LinearLayout font_color_all, final int type) {
        // Both panels build their preview from currentTextColorTag at inflation time, when it is
        // still 0.
        font_color_tv.setBackgroundResource(PosterConstants.circleDrawableColors[currentTextColorTag]);
        int childCount = font_color_all.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final ImageView childAt = (ImageView) font_color_all.getChildAt(i);
            childAt.setTag(i);
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    currentTextColorTag = tag;
                    font_color_tv.setBackgroundResource(PosterConstants.circleDrawableColors[tag]);
                    if (PosterConstants.fontColors[tag] == R.color.white) {
                        editInput.setBackgroundColor(getResources().getColor(R.color.transparent2));
                    } else {
                        editInput.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    currentTextColor = PosterConstants.fontColors[tag];
                    int color = getResources().getColor(currentTextColor);
                    switch (type) {
                        case BLUR_COLOR_TYPE:
                            editInput.setTextColor(color);
                            break;
                        case FONT_COLOR_TYPE:

                            PosterLayerData layerData = new PosterLayerData();
                            PosterLayerData.PaintParam paintParam = new PosterLayerData.PaintParam();
                            paintParam.color = PosterCommonUtils.colorToString(color);
                            layerData.paintParam = paintParam;
                            drawData.layers.remove(1);
                            drawData.layers.add(layerData);
                            editInput.setData(drawData);
                            break;
                    }


                }
            });
        }
    }

    /**
     * Each child of the size row must show a whole number, because its text is parsed as the size.
     * The matching child is bolded so the current size stands out.
     */
    private void initFontSize(final TextView font_size_number_tv, final LinearLayout font_size_all_ll) {
        final int size = font_size_all_ll.getChildCount();
        font_size_number_tv.setText(currentTextSize + "pt");
        for (int i = 0; i < size; i++) {
            final TextView childAt = (TextView) font_size_all_ll.getChildAt(i);
            if (String.valueOf(currentTextSize).equals(childAt.getText().toString())) {
                childAt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            childAt.setTag(i);
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView view = (TextView) v;
                    font_size_number_tv.setText(view.getText().toString() + "pt");
                    // A tap on a button showing "30" sets the label to "30pt", stores 30, and
                    // applies it with setTextSize.
                    currentTextSize = new Integer(view.getText().toString());
                    editInput.setTextSize(currentTextSize);
                    int index = (int) v.getTag();
                    for (int j = 0; j < size; j++) {
                        final TextView childAt = (TextView) font_size_all_ll.getChildAt(j);
                        if (index == j) {
                            childAt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            childAt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                }
            });
        }
    }

    /**
     * Gives the panel container a fixed height of one third of the screen and the full screen
     * width. It stays hidden until a toolbar button shows a panel.
     */
    private void initBottomView() {
        ViewGroup.LayoutParams params = bottomAll.getLayoutParams();
        params.height = mKeyboardHeight;
        params.width = PosterCommonUtils.getScreenWidth(this);
        bottomAll.setLayoutParams(params);
        bottomAll.setVisibility(View.GONE);
    }

    /**
     * Centers the text and opens the input dialog on a tap of the text itself.
     */
    private void initEditInput() {
        editInput.setTextSize(22);
        editInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog();
            }
        });
        editInput.setGravity(Gravity.CENTER);
        //第一次自动弹出来
        showInputDialog();

    }

    /**
     * Hides any open style panel first. The dialog writes back into editInput as its root view;
     * when the view still shows the placeholder text, the dialog starts empty instead of with the
     * placeholder.
     */
    void showInputDialog() {
        bottomAll.setVisibility(View.GONE);
        PosterInputTextDialog fragment = new PosterInputTextDialog();
        fragment.setContext(this);
        fragment.setRootView(editInput);
        String content = editInput.getText().toString();
        if ("点击输入文字".equals(content)) {
            fragment.setContent("");
        } else {
            fragment.setContent(content);
        }
        fragment.show(getSupportFragmentManager());
    }

    /**
     * Runs for any request and result code, including a return from TypefaceActivity (request
     * 111). It re-reads the saved font preference and applies it exactly as initTypeface does,
     * clearing the preference when the file is gone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PreferencesUtil preferencesUtil = new PreferencesUtil(this);
        String typefaceName = (String) preferencesUtil.getSharedPreference("current_font_using", "");

        if (!TextUtils.isEmpty(typefaceName)) {
            File file = PosterDownloadUtil.get().getFile(typefaceName);
            if (file.exists()) {
                try {
                    Typeface typeface = Typeface.createFromFile(file);
                    editInput.setTypeface(typeface);
                    isHasFont = true;
                    currentTextStyle = -1;
                } catch (RuntimeException e) {
                    Toast.makeText(this, "字体设置失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                preferencesUtil.put("current_font_using", "");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (false is returned after finishing) and closes the screen
        // through showFinishDialog, which only calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            showFinishDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showFinishDialog() {
        finish();
    }

    /**
     * Dispatches the toolbar buttons. Each style button first ensures its parameter object exists,
     * so the panel's sliders have something to edit, then shows only that panel and highlights the
     * button. The edit_input id has no case here and falls through to default.
     */
    @OnClick({R.id.text_input, R.id.text_setting, R.id.save, R.id.back, R.id.font, R.id.shader, R.id.shadow, R.id.gradient, R.id.blur, R.id.wenli, R.id.stroke, R.id.edit_input})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_input:
                showInputDialog();
                break;
            case R.id.text_setting:
                bottomAll.setVisibility(View.VISIBLE);
                bottomAll.removeAllViews();
                bottomAll.addView(fontLayout);
                switchBottom(view);
                break;
            case R.id.save:
                saveToSdcard();
                break;
            case R.id.back:
                showFinishDialog();
                break;
            case R.id.font:
                Intent intent = new Intent(this, TypefaceActivity.class);
                startActivityForResult(intent, 111);
                break;
            // The shader button only moves the highlight; it shows no panel.
            case R.id.shader:
                switchBottom(view);
                break;
            case R.id.shadow:
                initShadowParam();
                bottomAll.setVisibility(View.VISIBLE);
                bottomAll.removeAllViews();
                // Shadow, gradient, texture and stroke panels are added at full screen width with
                // wrapped height. The text and blur panels are added with default layout params.
                RelativeLayout.LayoutParams shadowLayoutParams = new RelativeLayout.LayoutParams(PosterCommonUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);

                bottomAll.addView(fontShadowLayout, shadowLayoutParams);
                switchBottom(view);
                break;
            case R.id.gradient:
                initGradientParam();
                bottomAll.setVisibility(View.VISIBLE);
                bottomAll.removeAllViews();
                RelativeLayout.LayoutParams gradientLayoutParams= new RelativeLayout.LayoutParams(PosterCommonUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);

                bottomAll.addView(fontGradientLayout,gradientLayoutParams);
                switchBottom(view);
                break;
            case R.id.blur:

                initBlurParam();
                bottomAll.setVisibility(View.VISIBLE);
                bottomAll.removeAllViews();
                bottomAll.addView(fontBlurLayout);
                switchBottom(view);
                break;
            case R.id.wenli:
                bottomAll.setVisibility(View.VISIBLE);
                bottomAll.removeAllViews();
                RelativeLayout.LayoutParams wenliLayoutParams= new RelativeLayout.LayoutParams(PosterCommonUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);

                bottomAll.addView(fontwenLiLayout,wenliLayoutParams);
                switchBottom(view);
                break;
            case R.id.stroke:
                initStrokeParam();
                bottomAll.setVisibility(View.VISIBLE);
                bottomAll.removeAllViews();
                RelativeLayout.LayoutParams strokeLayoutParams= new RelativeLayout.LayoutParams(PosterCommonUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);

                bottomAll.addView(fontStrokeLayout,strokeLayoutParams);
                switchBottom(view);
                break;
            default:
                break;
        }
    }

    /**
     * stoke
     */
    private void initStrokeParam() {
        if (drawData.layers.get(0).paintParam.stokeParam != null) {
            return;
        }
        StokeParamPoster stokeParam = new StokeParamPoster();
        stokeParam.width = 0.03f;
        stokeParam.join = Paint.Join.MITER.name();
        drawData.layers.get(0).paintParam.stokeParam = stokeParam;
        editInput.setData(drawData);

    }

    /**
     * Every child of bottomFunctionLL must be a TextView, since each is cast. The tapped view gets
     * the primary color and every other child is reset.
     */
    void switchBottom(View view) {
        for (int i = 0; i < bottomFunctionLL.getChildCount(); i++) {
            TextView childAt = (TextView) bottomFunctionLL.getChildAt(i);
            if (childAt == view) {
                childAt.setTextColor(getResources().getColor(R.color.white));
                childAt.setBackgroundResource(R.color.colorPrimary);
            } else {
                childAt.setTextColor(getResources().getColor(R.color.static_text_color));
                childAt.setBackgroundResource(R.color.white);
            }
        }
    }

    /**
     * Opens a color wheel starting at opaque red. On confirm, the tapped chip is painted with an
     * 8dp rounded fill of the chosen color, and the color is written into drawData according to
     * the type.
     */
    void showColorPickerDialog(final TextView view, final int type) {
        ColorPickerDialogBuilder
                .with(context)
                .setTitle("选择颜色")
                .initialColor(0xffff0000)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("确认", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setCornerRadius(PosterCommonUtils.dip2px(context, 8));
                        drawable.setColor(selectedColor);
                        view.setBackgroundDrawable(drawable);
                        switch (type) {
                            case GRADIENT_START_COLOR:
                                // Each case returns without redrawing when its target param is
                                // missing. The chip has already been recolored by then.
                                if (drawData.layers.get(1).paintParam.shaderParam == null) {
                                    return;
                                }
                                // Replaces colors[0] or colors[1] of the linear param. That array
                                // must hold at least two entries, as gradientColors does.
                                drawData.layers.get(1).paintParam.shaderParam.linearParam.colors[0] = PosterCommonUtils.colorToString(selectedColor);
                                editInput.setData(drawData);
                                break;
                            case GRADIENT_END_COLOR:
                                if (drawData.layers.get(1).paintParam.shaderParam == null) {
                                    return;
                                }
                                drawData.layers.get(1).paintParam.shaderParam.linearParam.colors[1] = PosterCommonUtils.colorToString(selectedColor);
                                editInput.setData(drawData);
                                break;
                            case SHADOW_COLOR:
                                if (drawData.layers.get(0).paintParam.shadowParam == null) {
                                    return;
                                }
                                drawData.layers.get(0).paintParam.shadowParam.color = PosterCommonUtils.colorToString(selectedColor);
                                editInput.setData(drawData);
                                break;
                            case STOKE_COLOR:
                                if (drawData.layers.get(0).paintParam.stokeParam == null) {
                                    return;
                                }
                                // For stroke color, this writes layer 0's paint color; it only
                                // runs once the stroke param exists.
                                drawData.layers.get(0).paintParam.color = PosterCommonUtils.colorToString(selectedColor);
                                editInput.setData(drawData);
                                break;

                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }

    public interface TextEditor {
        public void onDone(String text, int type, float radius);
    }

    private TextEditor mTextEditor;

    public void setOnTextEditorListener(TextEditor textEditor) {
        mTextEditor = textEditor;
    }

    /**
     * Built on the main thread as a field, so handleMessage runs there. It receives the saved file
     * path, returns it under the "url" extra with result code 200, and finishes the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String url = (String) msg.obj;
            Intent intent = new Intent();
            intent.putExtra("url", url);
            context.setResult(200, intent);
            context.finish();
        }
    };


    /**
     * Shows a progress dialog, checks the storage permission, then captures editInput and writes
     * it as a PNG off the main thread. On success the handler finishes the activity; in every case
     * onPostExecute closes the dialog.
     */
    private void saveToSdcard() {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitle("正在生成图片");
        sweetAlertDialog.show();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Nothing is saved without storage: the progress closes and the permission is asked
            // for, so the next tap on save can write the image.
            sweetAlertDialog.dismiss();
            PosterCommonUtils.requestPermission(this);
            return;
        }
        // The view background is made transparent before capture, so the saved image has no box
        // behind the text.
        editInput.setBackgroundColor(getResources().getColor(R.color.transparent));

        new AsyncTask<String, String, Exception>() {
            Bitmap drawingCache;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Captured in onPreExecute, which runs on the main thread, so the view is read on
                // the thread that owns it.
                drawingCache = editInput.getBitmap();
            }

            @Override
            protected Exception doInBackground(String... strings) {
                // A new file is created for each save. The stream opens before the bitmap null
                // check, so a null capture still leaves an empty file behind.
                String imagePath = PosterFileUtil.createImageFile().getAbsolutePath();
                File imageFile = new File(imagePath);
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(imageFile, false);
                    if (drawingCache == null) {
                        Log.d(TAG, "drawing cache is null");
                        return null;
                    }
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    drawingCache.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();

                    Log.d(TAG, "Filed Saved Successfully");
                    // The path goes to the main-thread handler, which sets the result and finishes
                    // the activity.
                    Message msg = handler.obtainMessage();
                    msg.obj = imagePath;
                    handler.sendMessage(msg);
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("diyText", "Failed to save File");
                    // The exception only reaches onPostExecute, which dismisses the dialog without
                    // showing it, so the user stays on the screen.
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Exception result) {
                super.onPostExecute(result);
                sweetAlertDialog.dismiss();
            }
        }.execute();
    }

}
