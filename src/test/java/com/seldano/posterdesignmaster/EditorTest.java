/*
 * Exercises the poster editor on a blank square canvas. It covers text added through the add-text
 * dialog and then edited, coloured, copied, layered, nudged and deleted. It also covers fonts,
 * word-art, element and background results, cropped images added and replaced, and touches on
 * stickers and their corner icons. addText, pickColour and drag drive the UI, while drawn renders
 * the sticker view to check real pixels. Stickers are read by index from getStickerPosters, with
 * the newest last, so the assertions depend on the order in which stickers were added or copied.
 */
package com.seldano.posterdesignmaster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.seldano.posterdesignmaster.activity.PosterDetaliActivity;
import com.seldano.posterdesignmaster.activity.TypefaceActivity;
import com.seldano.posterdesignmaster.bean.EditInfo;
import com.seldano.posterdesignmaster.dialog.PosterAddTextDialog;
import com.seldano.posterdesignmaster.dialog.PosterInputTextDialog;
import com.seldano.posterdesignmaster.util.PosterCommonUtils;
import com.seldano.posterdesignmaster.util.PreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.stream.IntStream;

import obnevio.DrawableStickerPosterPoster;
import obnevio.StickerPoster;
import obnevio.StickerViewPoster;
import obnevio.TextStickerPoster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The editor: stickers added, selected, edited, copied, layered, moved, replaced and deleted,
 * by the toolbars, the dialogs, the icons and touch.
 */
public class EditorTest extends AppTest {

    static PosterDetaliActivity blankEditor() throws Exception {
        // Uses the same extras as the ratio path, from_diy with prop 1f, so every test starts on a
        // square canvas.
        return start(PosterDetaliActivity.class, new Intent(RuntimeEnvironment.getApplication(), PosterDetaliActivity.class)
                .putExtra("from", "from_diy").putExtra("prop", 1f));
    }

    static View dialog(PosterDetaliActivity editor, Class<? extends DialogFragment> type) {
        // Each dialog is looked up by a tag equal to its class's simple name.
        return ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(type.getSimpleName())).getView();
    }

    /**
     * Adds a text through the add-text dialog, in the palette's colour at index 2 and the size at index 5.
     */
    static TextStickerPoster addText(PosterDetaliActivity editor, String text) throws Exception {
        click(editor.findViewById(R.id.add_text));
        View dialog = dialog(editor, PosterAddTextDialog.class);
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(text);
        RecyclerView choices = dialog.findViewById(R.id.recyclerView);
        // The order matters. The colour is picked from the recycler first; dialog_font_size then
        // switches the same recycler to sizes before item 5 is clicked. The tests expect #F44336
        // and 24sp from these choices.
        click(item(choices, 2));
        click(dialog.findViewById(R.id.dialog_font_size));
        click(item(choices, 5).findViewById(R.id.text_size));
        click(dialog.findViewById(R.id.dialog_confirm));
        StickerViewPoster canvas = editor.findViewById(R.id.sticker_view);
        // Assumes confirming appends the new text sticker at the end of the list.
        return (TextStickerPoster) canvas.getStickerPosters().get(canvas.getStickerCount() - 1);
    }

    static void pickColour(PosterDetaliActivity editor, int position) throws Exception {
        // The colour picker is taken to be the first GridView found in the window's views. getView
        // builds an item view so that performItemClick has a view to pass.
        GridView grid = find(editor.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        settle();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, with no meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * With equal start and end points this acts as a tap on that point.
     */
    static void drag(View view, float x, float y, float toX, float toY) throws Exception {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
        settle();
    }

    /**
     * Whether the canvas, drawn as it stands, has a pixel of exactly this colour within the
     * sticker's bound, between its corner icons.
     */
    static boolean drawn(StickerViewPoster canvas, StickerPoster sticker, int colour) {
        // Draws the whole sticker view into a bitmap of its current size, as it stands at the time
        // of the call.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        RectF bound = sticker.getMappedBound();
        // The 12dp icon margin is rounded up to whole pixels and trimmed from the left and right
        // only; for example, density 2 gives 24 px on each side. The full height of the bound is
        // still scanned.
        int icon = (int) Math.ceil(12 * canvas.getResources().getDisplayMetrics().density);
        int left = (int) bound.left + icon;
        int width = (int) bound.right - icon - left;
        int[] pixels = new int[width * (int) bound.height()];
        bitmap.getPixels(pixels, 0, width, left, (int) bound.top, width, (int) bound.height());
        // Needs an exact ARGB match, so an anti-aliased or blended pixel does not count.
        return IntStream.of(pixels).anyMatch(pixel -> pixel == colour);
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void textIsAddedEditedColouredCopiedLayeredMovedAndDeleted() throws Exception {
        PosterDetaliActivity editor = blankEditor();
        StickerViewPoster canvas = editor.findViewById(R.id.sticker_view);
        TextStickerPoster first = addText(editor, "你好");
        EditInfo info = first.getViewInfo().getEditInfo();
        assertEquals("你好", info.getText());
        // Palette index 2 is expected to be #F44336, stored as a string through colorToString.
        assertEquals(PosterCommonUtils.colorToString(Color.parseColor("#F44336")), info.getTextColor());
        // 24sp in pixels. EditInfo keeps a truncated int, while the width is measured with the
        // float size.
        float size24 = 24 * editor.getResources().getDisplayMetrics().scaledDensity;
        assertEquals((int) size24, info.getTextSize());
        assertEquals(PosterCommonUtils.getTextWidth("你好", size24), first.getWidth());
        assertTrue(shown(editor, R.id.text_operation));
        assertFalse(shown(editor, R.id.image_operation));

        // The input dialog opens prefilled with the current text. Confirming must update EditInfo,
        // resize the sticker and keep the ViewInfo width equal to it.
        click(editor.findViewById(R.id.text_edit));
        View input = dialog(editor, PosterInputTextDialog.class);
        assertEquals("你好", ((EditText) input.findViewById(R.id.edit_text)).getText().toString());
        ((EditText) input.findViewById(R.id.edit_text)).setText("新的标题文字");
        click(input.findViewById(R.id.dialog_confirm));
        assertEquals("新的标题文字", info.getText());
        assertEquals(first.getTextWidth("新的标题文字"), first.getWidth());
        assertEquals(first.getWidth(), first.getViewInfo().getWidth());

        click(editor.findViewById(R.id.text_color));
        // Position 10 is expected to be #2196F3. drawn then checks that blue is painted and the
        // old red is gone.
        pickColour(editor, 10);
        assertEquals(PosterCommonUtils.colorToString(Color.parseColor("#2196F3")), info.getTextColor());
        assertTrue(drawn(canvas, first, Color.parseColor("#2196F3")));
        assertFalse(drawn(canvas, first, Color.parseColor("#F44336")));
        click(editor.findViewById(R.id.text_bg_color));
        // Position 7 is expected to set the background to #FFEB3B and give the sticker a drawable.
        pickColour(editor, 7);
        assertEquals(PosterCommonUtils.colorToString(Color.parseColor("#FFEB3B")), info.getBgColor());
        assertTrue(first.getDrawable() != null);
        info.setBold(true);
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // The parcel must be rewound before reading, or createFromParcel would start at the end.
        // Setting bold first checks that the flag survives the round trip.
        parcel.setDataPosition(0);
        EditInfo passed = EditInfo.CREATOR.createFromParcel(parcel);
        assertEquals(info.getBgColor(), passed.getBgColor());
        assertTrue(passed.isBold());
        assertEquals(info.getText(), passed.getText());

        click(editor.findViewById(R.id.text_copy));
        assertEquals(2, canvas.getStickerCount());
        // The copy is appended at index 1 with the same text and background, but with a ViewInfo
        // that is not equal to the original's.
        TextStickerPoster copy = (TextStickerPoster) canvas.getStickerPosters().get(1);
        assertEquals("新的标题文字", copy.getViewInfo().getEditInfo().getText());
        assertEquals(info.getBgColor(), copy.getViewInfo().getEditInfo().getBgColor());
        assertNotEquals(first.getViewInfo(), copy.getViewInfo());

        click(editor.findViewById(R.id.text_top));
        assertEquals(string(R.string.has_set_to_top), toast());

        click(editor.findViewById(R.id.text_move));
        assertTrue(shown(editor, R.id.text_move_all));
        assertFalse(shown(editor, R.id.text_operation));
        // The last sticker is taken as the selected one. Two move_left clicks are expected to
        // shift its left edge by 10 in total.
        StickerPoster selected = canvas.getStickerPosters().get(canvas.getStickerCount() - 1);
        float left = selected.getMappedBound().left;
        click(editor.findViewById(R.id.move_left));
        click(editor.findViewById(R.id.move_left));
        assertEquals(left - 10, selected.getMappedBound().left, 0.01);

        // Deleting leaves one of the two stickers. all_add_operator then brings back the main
        // toolbar.
        click(editor.findViewById(R.id.text_delete));
        assertEquals(1, canvas.getStickerCount());
        click(editor.findViewById(R.id.all_add_operator));
        assertTrue(shown(editor, R.id.all_operation));
    }

    @Test
    public void textIsSizedToTheCoverWidthLineBreaksAndDirection() throws Exception {
        PosterDetaliActivity editor = blankEditor();
        int cover = ((StickerViewPoster) editor.findViewById(R.id.sticker_view)).getWidth();
        float size = 24 * editor.getResources().getDisplayMetrics().scaledDensity;
        String longText = "这是一段比画布还要宽很多很多的文字内容";
        TextStickerPoster wide = addText(editor, longText);
        // Text wider than the canvas is capped at the canvas width minus 30, and its height is
        // measured by wrapping at that width. For example, 864 gives 834.
        assertEquals(cover - 30, wide.getWidth());
        assertEquals(PosterCommonUtils.getTextHeight(longText, size, cover - 30), wide.getHeight());
        // One line is the height of a single character at full canvas width, so three explicit
        // lines must be three times that.
        int line = PosterCommonUtils.getTextHeight("您", size, cover);
        TextStickerPoster lines = addText(editor, "一\n二\n三");
        assertEquals(line * 3, lines.getHeight());

        // Direction 1 is set straight on EditInfo. After the edit, the height must equal that of
        // the text with a newline between each character, at the sticker's current width.
        lines.getViewInfo().getEditInfo().setTextDirection(1);
        click(editor.findViewById(R.id.text_edit));
        View input = dialog(editor, PosterInputTextDialog.class);
        ((EditText) input.findViewById(R.id.edit_text)).setText("竖排文字");
        click(input.findViewById(R.id.dialog_confirm));
        assertEquals(lines.getTextHeight("竖\n排\n文\n字", lines.getWidth()), lines.getViewInfo().getHeight());
    }

    @Test
    public void fontChosenForTextIsApplied() throws Exception {
        PosterDetaliActivity editor = blankEditor();
        TextStickerPoster text = addText(editor, "字体");
        // The font path is relative to the working directory of the test run.
        File font = new File("stubs/data/files/fonts/DejaVuSerif-Bold.ttf");
        click(editor.findViewById(R.id.text_font));
        ShadowActivity shadow = Shadows.shadowOf(editor);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(TypefaceActivity.class.getName(), request.getComponent().getClassName());
        // The editor reads the chosen font back from the "current_font_using" preference, so the
        // test writes it there before answering request code 1 with no data.
        new PreferencesUtil(editor).put("current_font_using", font.getAbsolutePath());
        shadow.callOnActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(font.getAbsolutePath(), text.getViewInfo().getEditInfo().getFontUrl());

        click(editor.findViewById(R.id.add_text));
        View dialog = dialog(editor, PosterAddTextDialog.class);
        // The add-text dialog's own font button uses request code 2005. A text added after that
        // result must carry the same font.
        click(dialog.findViewById(R.id.dialog_font));
        assertEquals(2005, shadow.getNextStartedActivityForResult().requestCode);
        shadow.callOnActivityResult(2005, Activity.RESULT_OK, null);
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("新字体");
        click(dialog.findViewById(R.id.dialog_confirm));
        StickerViewPoster canvas = editor.findViewById(R.id.sticker_view);
        StickerPoster added = canvas.getStickerPosters().get(canvas.getStickerCount() - 1);
        assertEquals(font.getAbsolutePath(), added.getViewInfo().getEditInfo().getFontUrl());
    }

    @Test
    public void elementWordArtAndBackgroundResultsReachTheCanvas() throws Exception {
        PosterDetaliActivity editor = blankEditor();
        StickerViewPoster canvas = editor.findViewById(R.id.sticker_view);
        ShadowActivity shadow = Shadows.shadowOf(editor);
        File wordArt = CanvasTest.photo(50, 20, Color.BLUE);
        // Request code 2002 with result code 200 and a "url" extra must add a sticker whose image
        // path is exactly that file.
        shadow.callOnActivityResult(2002, 200, new Intent().putExtra("url", wordArt.getAbsolutePath()));
        assertEquals(wordArt.getAbsolutePath(), canvas.getStickerPosters().get(0).getViewInfo().getImagePath());
        // An element result arrives under 2008 and is added asynchronously, hence the wait for a
        // second sticker. Its type must be 1, and its image must be a real file.
        shadow.callOnActivityResult(2008, 200, new Intent().putExtra("image_url", TemplateEditorTest.stubFile("images/label_0.png")));
        waitFor(() -> canvas.getStickerCount() == 2);
        StickerPoster element = canvas.getStickerPosters().get(1);
        assertEquals(1, element.getViewInfo().getType());
        assertTrue(new File(element.getViewInfo().getImagePath()).isFile());

        ImageView background = editor.findViewById(R.id.source_image);
        // A color_bg index sets a ColorDrawable from bgColors at that index.
        shadow.callOnActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("color_bg", 3));
        assertEquals(editor.getResources().getColor(PosterCommonUtils.bgColors[3]),
                ((ColorDrawable) background.getDrawable()).getColor());
        // An image_bg path is decoded asynchronously into a BitmapDrawable, expected to be 60 px
        // wide.
        shadow.callOnActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("image_bg", TemplateEditorTest.stubFile("images/bg_0.png")));
        waitFor(() -> background.getDrawable() instanceof BitmapDrawable);
        assertEquals(60, ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void imagesAreAddedCopiedReplacedAndMovedWithThePad() throws Exception {
        PosterDetaliActivity editor = blankEditor();
        StickerViewPoster canvas = editor.findViewById(R.id.sticker_view);
        click(editor.findViewById(R.id.add_image));
        // The cropped image becomes sticker 0. Its ViewInfo width must match the sticker, its
        // image must be saved as a file, and the image toolbar must show instead of the text one.
        CanvasTest.pickAndCrop(editor, CanvasTest.photo(100, 80, Color.RED));
        DrawableStickerPosterPoster image = (DrawableStickerPosterPoster) canvas.getStickerPosters().get(0);
        assertEquals(image.getWidth(), image.getViewInfo().getWidth());
        assertTrue(new File(image.getViewInfo().getImagePath()).isFile());
        assertTrue(shown(editor, R.id.image_operation));
        assertFalse(shown(editor, R.id.text_operation));

        // The copy shares the original's image path.
        click(editor.findViewById(R.id.image_copy));
        assertEquals(2, canvas.getStickerCount());
        DrawableStickerPosterPoster copy = (DrawableStickerPosterPoster) canvas.getStickerPosters().get(1);
        assertEquals(image.getViewInfo().getImagePath(), copy.getViewInfo().getImagePath());

        click(editor.findViewById(R.id.image_change));
        // Replacing acts on the selected sticker, the copy, without adding one. The copy's path
        // must become UCrop's output URI, while the original keeps its own.
        Intent cropped = CanvasTest.pickAndCrop(editor, CanvasTest.photo(60, 120, Color.GREEN));
        assertEquals(2, canvas.getStickerCount());
        assertEquals(cropped.getParcelableExtra("com.yalantis.ucrop.OutputUri").toString(),
                android.net.Uri.fromFile(new File(copy.getViewInfo().getImagePath())).toString());
        assertEquals(copy.getWidth(), copy.getViewInfo().getWidth());
        assertNotEquals(image.getViewInfo().getImagePath(), copy.getViewInfo().getImagePath());

        click(editor.findViewById(R.id.image_move));
        // Move mode must show the move pad without closing the editor. image_delete then removes
        // one sticker.
        assertFalse(editor.isFinishing());
        assertTrue(shown(editor, R.id.text_move_all));
        click(editor.findViewById(R.id.image_delete));
        assertEquals(1, canvas.getStickerCount());
    }

    @Test
    public void stickersAreSelectedDraggedFlippedZoomedAndDeletedByTouch() throws Exception {
        PosterDetaliActivity editor = blankEditor();
        StickerViewPoster canvas = editor.findViewById(R.id.sticker_view);
        TextStickerPoster text = addText(editor, "拖动");
        click(editor.findViewById(R.id.add_image));
        CanvasTest.pickAndCrop(editor, CanvasTest.photo(40, 40, Color.RED));
        StickerPoster image = canvas.getStickerPosters().get(1);
        // Translates the image straight to (10, 10) so that the tap at (30, 30) below is expected
        // to land on it.
        canvas.getStickerPosters().get(1).getMatrix().setTranslate(10, 10);
        assertTrue(shown(editor, R.id.image_operation));

        float[] centre = {text.getMappedCenterPoint().x, text.getMappedCenterPoint().y};
        // Tapping the text's centre selects it. The centre line must be hidden once the touch
        // ends.
        drag(canvas, centre[0], centre[1], centre[0], centre[1]);
        assertTrue(shown(editor, R.id.text_operation));
        assertFalse(shown(editor, R.id.center_line_one));
        // Dragging by (20, 30) must move the centre by the same amount, within 0.5 px.
        drag(canvas, centre[0], centre[1], centre[0] + 20, centre[1] + 30);
        assertEquals(centre[0] + 20, text.getMappedCenterPoint().x, 0.5);
        assertEquals(centre[1] + 30, text.getMappedCenterPoint().y, 0.5);

        drag(canvas, 30, 30, 30, 30);
        assertTrue(shown(editor, R.id.image_operation));
        // Bound points are x, y pairs. The test taps the pair at indices 2–3 to flip, drags the
        // pair at 6–7 outward to zoom, and taps the pair at 0–1 to delete. Corners are read again
        // after each step because flipping and zooming move them.
        float[] corners = image.getMappedBoundPoints();
        drag(canvas, corners[2], corners[3], corners[2], corners[3]);
        assertTrue(image.isFlippedHorizontally());
        corners = image.getMappedBoundPoints();
        drag(canvas, corners[6], corners[7], corners[6] + 40, corners[7] + 40);
        assertTrue(image.getCurrentScale() > 1.5f);
        corners = image.getMappedBoundPoints();
        drag(canvas, corners[0], corners[1], corners[0], corners[1]);
        // Deleting the image must leave the same text object alone at index 0.
        assertEquals(1, canvas.getStickerCount());
        assertSame(text, canvas.getStickerPosters().get(0));
    }
}
