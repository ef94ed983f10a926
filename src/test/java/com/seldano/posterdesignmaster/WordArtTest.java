/*
 * Drives the word-art screen end to end under Robolectric and checks what each control does to the
 * layer data and to the drawn text. The first test walks through the tabs in a fixed order, and
 * the shared `last` bitmap makes every step prove that the drawing changed since the step before.
 * It ends by saving and decoding the PNG whose path comes back in the result intent. The other
 * tests cover a texture row without an image, saving when storage permission is denied, background
 * spans in the editable text view, and the font chosen on the font screen.
 */
package com.seldano.posterdesignmaster;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodor.data.PosterDrawData;
import com.calnodor.data.PosterLayerData;
import com.calnodor.linedrawer.BackgroundDrawerPoster;
import com.calnodor.view.STextViewPoster;
import com.calnodor.view.ShadeEditTextPoster;
import com.flask.colorpicker.ColorPickerView;
import com.seldano.posterdesignmaster.activity.WordArtActivity;
import com.seldano.posterdesignmaster.dialog.PosterInputTextDialog;
import com.seldano.posterdesignmaster.util.PosterCommonUtils;
import com.seldano.posterdesignmaster.util.PreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Word art: text, size, colour, direction, blur, gradient, shadow, outline, texture and font
 * each change what the view draws, and save returns a PNG of it.
 */
public class WordArtTest extends AppTest {

    /**
     * Set by each test that starts the screen; `view` is the word-art text view that
     * `assertRedrawn` renders.
     */
    private WordArtActivity activity;
    private STextViewPoster view;
    /**
     * Bitmap from the previous `assertRedrawn` call. It is null in a fresh test instance, so the
     * first call in a test only records a baseline.
     */
    private Bitmap last;

    /**
     * Reads the activity's private `drawData` through reflection, so renaming that field breaks
     * every lookup. The tests read blur, shadow and stroke from layer 0, and colour and shader
     * from layer 1.
     */
    private PosterLayerData.PaintParam layer(int index) throws Exception {
        Field field = WordArtActivity.class.getDeclaredField("drawData");
        field.setAccessible(true);
        return ((PosterDrawData) field.get(activity)).layers.get(index).paintParam;
    }

    /**
     * Asserts that the view draws differently from the last time this was called.
     */
    private void assertRedrawn() {
        // Measures with AT_MOST 600 on both axes so the size follows the text, then lays out at
        // that size before rendering. Without this, a size or direction change would not reach the
        // bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap now = view.getBitmap();
        // Any step whose pixels match the previous render fails here, so steps that change nothing
        // must not call this.
        if (last != null) {
            assertFalse(now.sameAs(last));
        }
        last = now;
    }

    /**
     * Clicks the tab button and then takes child 0 of `bottom_all`, so it expects the tab's panel
     * to be the first child there once the click is handled.
     */
    private View tab(int id) throws Exception {
        click(activity.findViewById(id));
        return ((ViewGroup) activity.findViewById(R.id.bottom_all)).getChildAt(0);
    }

    /**
     * Works on the newest AlertDialog. In the picker, swatch i has hue 360*i/density, so the
     * expected hue of 120 for swatch 4 below holds when the dialog is built with density 12.
     */
    private static void pickColour(int swatch) throws Exception {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView wheel = EditorTest.find(picker.getWindow().getDecorView(), ColorPickerView.class);
        click(wheel.getChildAt(swatch));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * The steps run in order. Each `assertRedrawn` compares against the render of the step before,
     * so moving or removing a step changes what the next one is checked against.
     */
    @Test
    public void everyStyleChangesTheDrawingAndSaveReturnsPng() throws Exception {
        activity = start(WordArtActivity.class, null);
        view = activity.findViewById(R.id.edit_input);
        // The text-input dialog is found by the dialog class's simple name as its fragment tag. It
        // must already be showing once `start` returns.
        View input = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PosterInputTextDialog.class.getSimpleName())).getView();
        ((EditText) input.findViewById(R.id.edit_text)).setText("艺术字");
        click(input.findViewById(R.id.dialog_confirm));
        assertEquals("艺术字", view.getText().toString());
        assertRedrawn();

        View font = tab(R.id.text_setting);
        // The third swatch in the colour row is red. Layer 1 stores it as the string made by
        // `colorToString`, not as an int.
        click(((LinearLayout) font.findViewById(R.id.font_color_all)).getChildAt(2));
        assertEquals(PosterCommonUtils.colorToString(activity.getResources().getColor(R.color.red)), layer(1).color);
        assertRedrawn();
        click(((LinearLayout) font.findViewById(R.id.font_size_all)).getChildAt(4));
        // The fifth size entry means 30 sp. The view reports pixels, so 30 is scaled by
        // `scaledDensity`.
        assertEquals(30 * activity.getResources().getDisplayMetrics().scaledDensity, view.getTextSize(), 0.01);
        assertRedrawn();
        click(((LinearLayout) font.findViewById(R.id.font_direction_all)).getChildAt(1));
        assertTrue(view.isVertical());
        assertRedrawn();
        // Switching back to horizontal must still differ from the vertical render just before it.
        click(((LinearLayout) font.findViewById(R.id.font_direction_all)).getChildAt(0));
        assertFalse(view.isVertical());
        assertRedrawn();

        View blur = tab(R.id.blur);
        // These are the values present when the blur tab opens, before any blur control is
        // touched.
        assertEquals(0.05f, layer(0).blurParam.radius, 0.0001);
        assertEquals("OUTER", layer(0).blurParam.blur);
        assertRedrawn();
        click(((LinearLayout) blur.findViewById(R.id.font_blur_style_all)).getChildAt(1));
        // Blur style 1 sets the radius to exactly 1e-13, and the seek bar at 60 leaves it there.
        // No redraw is checked here, so the next render is compared with the default-blur one.
        assertEquals(1e-13f, layer(0).blurParam.radius, 0);
        ((SeekBar) blur.findViewById(R.id.blur_radius)).setProgress(60);
        assertEquals(1e-13f, layer(0).blurParam.radius, 0);
        click(((LinearLayout) blur.findViewById(R.id.font_blur_style_all)).getChildAt(0));
        // Going back to style 0 gives SOLID with radius 0.1.
        assertEquals(0.1f, layer(0).blurParam.radius, 0.0001);
        assertEquals("SOLID", layer(0).blurParam.blur);
        assertRedrawn();

        View gradient = tab(R.id.gradient);
        // Just opening the gradient tab gives layer 1 a linear gradient, which already changes the
        // drawing.
        assertNotNull(layer(1).shaderParam.linearParam);
        assertRedrawn();
        click(((LinearLayout) gradient.findViewById(R.id.font_gradient_style_all)).getChildAt(0));
        // Gradient style 0 opens the colour picker, and swatch 4 (hue 120, pure green) becomes the
        // first gradient colour.
        pickColour(4);
        assertEquals(PosterCommonUtils.colorToString(android.graphics.Color.HSVToColor(new float[]{120f, 1f, 1f})),
                layer(1).shaderParam.linearParam.colors[0]);
        assertRedrawn();
        ((SeekBar) gradient.findViewById(R.id.gradient_left_right)).setProgress(5);
        // Left-right progress 5 gives x1 0.25.
        assertEquals(0.25f, layer(1).shaderParam.linearParam.x1, 0.0001);
        assertRedrawn();

        View shadow = tab(R.id.shadow);
        // The default shadow radius is 1. Both seek bars are moved before a single redraw check,
        // and only the x offset is asserted: progress 10 gives 0.5.
        assertEquals(1f, layer(0).shadowParam.radius, 0);
        ((SeekBar) shadow.findViewById(R.id.shadow_left_right)).setProgress(10);
        ((SeekBar) shadow.findViewById(R.id.shadow_ridaus)).setProgress(2);
        assertEquals(0.5f, layer(0).shadowParam.x, 0.0001);
        assertRedrawn();
        click(shadow.findViewById(R.id.shadow_color));
        pickColour(8);
        assertRedrawn();

        View stroke = tab(R.id.stroke);
        // The default stroke width is 0.03, and progress 8 gives 0.08. The field name `stokeParam`
        // is used as it stands.
        assertEquals(0.03f, layer(0).stokeParam.width, 0.0001);
        ((SeekBar) stroke.findViewById(R.id.stroke_width)).setProgress(8);
        assertEquals(0.08f, layer(0).stokeParam.width, 0.0001);
        assertRedrawn();
        ((SeekBar) stroke.findViewById(R.id.stroke_join)).setProgress(1);
        assertEquals("ROUND", layer(0).stokeParam.join);
        assertEquals(0f, layer(0).shadowParam.y, 0);
        ((SeekBar) stroke.findViewById(R.id.stroke_width)).setProgress(5);
        assertEquals("ROUND", layer(0).stokeParam.join);

        RecyclerView textures = tab(R.id.wenli).findViewById(R.id.recycler_view);
        // The texture list must offer exactly two entries.
        assertEquals(2, textures.getAdapter().getItemCount());
        // The first item's first view is located and its `viewAll` child clicked, which selects
        // that texture.
        click(EditorTest.find(textures.getChildAt(0), View.class).findViewById(R.id.viewAll));
        // The texture arrives asynchronously, so the test polls for it. `layer` throws checked
        // exceptions, which the predicate cannot, so a failed lookup counts as not loaded yet.
        waitFor(() -> {
            try {
                return layer(1).shaderParam.bitmapParam != null;
            } catch (Exception e) {
                return false;
            }
        });
        assertNotNull(layer(1).shaderParam.bitmapParam.bitmap);
        // Applying a texture replaces the linear gradient, so layer 1 holds only a bitmap shader.
        assertNull(layer(1).shaderParam.linearParam);
        assertRedrawn();

        // Saving finishes the activity. Result code 200 and the `url` extra, a file path, are what
        // the caller receives; the decoded PNG must be as wide as the view.
        click(activity.findViewById(R.id.save));
        waitFor(activity::isFinishing);
        assertEquals(200, Shadows.shadowOf(activity).getResultCode());
        String png = Shadows.shadowOf(activity).getResultIntent().getStringExtra("url");
        Bitmap saved = BitmapFactory.decodeFile(png);
        assertEquals(view.getWidth(), saved.getWidth());
    }

    @Test
    public void textureWithoutImageIsSkippedAndSaveWithoutStorageAsksForIt() throws Exception {
        // Replaces the texture table with a single row that has only an id and a date and no
        // image.
        writeTable("WenLiInfo", "[{\"objectId\":\"plain\",\"createdAt\":\"2026-12-03 09:00:00\"}]");
        activity = start(WordArtActivity.class, null);
        RecyclerView textures = tab(R.id.wenli).findViewById(R.id.recycler_view);
        click(EditorTest.find(textures.getChildAt(0), View.class).findViewById(R.id.viewAll));
        // Picking that row applies nothing, and the gradient tab was never opened, so layer 1 has
        // no shader at all.
        assertNull(layer(1).shaderParam);

        // With write permission denied, saving must leave no dialog showing, start the system
        // permission request and keep the activity open.
        Shadows.shadowOf(activity.getApplication()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.save));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Shadows.shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
    }

    /**
     * Spans drawn by the editable text view keep their place on the line after the user types.
     */
    @Test
    public void typedTextKeepsTheLineShapesInPlace() {
        // Built straight on the application with no attributes; no activity is needed.
        ShadeEditTextPoster edit = new ShadeEditTextPoster(RuntimeEnvironment.getApplication(), null);
        float[] drawn = new float[2];
        SpannableStringBuilder text = new SpannableStringBuilder("ab");
        // The span, a lambda cast to BackgroundDrawerPoster, records the left and right edges it
        // is drawn with. It covers only "a", and EXCLUSIVE_EXCLUSIVE keeps the appended text
        // outside it.
        text.setSpan((BackgroundDrawerPoster) (canvas, paint, left, top, right, bottom, baseline) -> {
            drawn[0] = left;
            drawn[1] = right;
        }, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        edit.setText(text);
        // Appends through the view's own Editable, the same way typing changes the text after
        // `setText`.
        edit.getText().append("cdef");
        edit.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        edit.layout(0, 0, 600, edit.getMeasuredHeight());
        edit.draw(new Canvas(Bitmap.createBitmap(600, edit.getHeight(), Bitmap.Config.ARGB_8888)));
        // The recorded span must stay one "a" wide, within 1 px, after "cdef" is appended.
        assertEquals(edit.getPaint().measureText("a"), drawn[1] - drawn[0], 1);
    }

    @Test
    public void fontSetInTheFontScreenIsUsed() throws Exception {
        activity = start(WordArtActivity.class, null);
        view = activity.findViewById(R.id.edit_input);
        Typeface before = view.getTypeface();
        click(activity.findViewById(R.id.font));
        // The font button must open the font screen for result with request code 111. The activity
        // acts on that code when the result comes back.
        assertEquals(111, Shadows.shadowOf(activity).getNextStartedActivityForResult().requestCode);
        File font = new File("stubs/data/files/fonts/DejaVuSerif-Bold.ttf");
        // The font screen passes its choice through the `current_font_using` preference, not
        // through the result intent, which is null here.
        new PreferencesUtil(activity).put("current_font_using", font.getAbsolutePath());
        Shadows.shadowOf(activity).callOnActivityResult(111, Activity.RESULT_OK, null);
        // A font file that exists must give the view a different Typeface object.
        assertNotSame(before, view.getTypeface());
        new PreferencesUtil(activity).put("current_font_using", "/gone/font.ttf");
        Shadows.shadowOf(activity).callOnActivityResult(111, Activity.RESULT_OK, null);
        // A path that does not exist clears the preference to an empty string. The default "x"
        // tells a cleared value apart from a missing key.
        assertEquals("", new PreferencesUtil(activity).getSharedPreference("current_font_using", "x"));
    }
}
