/*
 * Covers saving from the editor: the poster PNG, the draft file that points at it, and the preview
 * in SaveSuccessActivity. It also covers MyDesignActivity's draft list, which reopens a draft in
 * the editor with the same layout, deletes it after confirmation, skips files it cannot parse and
 * reloads on each resume. saved() builds the shared starting state with the EditorTest and
 * CanvasTest helpers. drafts() lists the draft directory so tests can compare the files on disk
 * with the adapter.
 */
package com.seldano.posterdesignmaster;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldano.posterdesignmaster.activity.MyDesignActivity;
import com.seldano.posterdesignmaster.activity.PosterDetaliActivity;
import com.seldano.posterdesignmaster.activity.SaveSuccessActivity;
import com.seldano.posterdesignmaster.activity.SearchActivity;
import com.seldano.posterdesignmaster.util.PosterFileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import obnevio.StickerPoster;
import obnevio.StickerViewPoster;
import obnevio.TextStickerPoster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Saving a PNG and a draft, and the drafts: list, reopen as saved, delete.
 */
public class SaveDraftTest extends AppTest {

    /**
     * File.listFiles returns null rather than an empty array when the path is not a directory.
     */
    private static File[] drafts() {
        return new File(PosterFileUtil.getDraftPath()).listFiles();
    }

    /**
     * A blank canvas with a red image in its centre and a text, saved.
     */
    private static PosterDetaliActivity saved() throws Exception {
        PosterDetaliActivity editor = EditorTest.blankEditor();
        StickerViewPoster canvas = editor.findViewById(R.id.sticker_view);
        // The 40x40 red photo is handed back as the result of request 2002, with code 200 and a
        // url extra; the editor then shows it at the canvas centre.
        File red = CanvasTest.photo(40, 40, Color.RED);
        Shadows.shadowOf(editor).callOnActivityResult(2002, 200, new Intent().putExtra("url", red.getAbsolutePath()));
        TextStickerPoster text = EditorTest.addText(editor, "草稿");
        // Dragging the text by (60, 40) keeps it off the centre pixel checked in the PNG and gives
        // it a non-default matrix that the reload must reproduce.
        EditorTest.drag(canvas, text.getMappedCenterPoint().x, text.getMappedCenterPoint().y, 60, 40);
        click(editor.findViewById(R.id.save));
        return editor;
    }

    @Test
    public void saveWritesPosterPngAndDraftAndShowsIt() throws Exception {
        PosterDetaliActivity editor = saved();
        Intent shown = next(editor);
        assertEquals(SaveSuccessActivity.class.getName(), shown.getComponent().getClassName());
        File png = new File(shown.getStringExtra("image_path"));
        Bitmap poster = BitmapFactory.decodeFile(png.getAbsolutePath());
        StickerViewPoster canvas = editor.findViewById(R.id.sticker_view);
        // The PNG has the canvas's width. A pixel near the bottom-left corner must be white
        // background, and the centre must be the red photo.
        assertEquals(canvas.getWidth(), poster.getWidth());
        assertEquals(Color.WHITE, poster.getPixel(2, poster.getHeight() - 2));
        assertEquals(Color.RED, poster.getPixel(poster.getWidth() / 2, poster.getHeight() / 2));
        assertEquals(1, drafts().length);
        // The single draft file records the PNG's absolute path.
        assertTrue(PosterFileUtil.readTextFile(drafts()[0].getAbsolutePath()).contains(png.getAbsolutePath()));

        SaveSuccessActivity success = start(SaveSuccessActivity.class, shown);
        Bitmap preview = ((BitmapDrawable) ((ImageView) success.findViewById(R.id.image)).getDrawable()).getBitmap();
        // The success screen shows exactly the saved pixels, compared with Bitmap.sameAs.
        assertTrue(preview.sameAs(poster));
    }

    @Test
    public void draftReopensAsSavedAndCanBeDeleted() throws Exception {
        PosterDetaliActivity editor = saved();
        // The stickers are captured before reopening, so the reloaded ones can be compared one by
        // one.
        List<StickerPoster> before = ((StickerViewPoster) editor.findViewById(R.id.sticker_view)).getStickerPosters();
        MyDesignActivity designs = start(MyDesignActivity.class, null);
        RecyclerView list = designs.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        click(item(list, 0).findViewById(R.id.viewAll));
        Intent reopen = next(designs);
        assertEquals("from_draft", reopen.getStringExtra("from"));

        PosterDetaliActivity draft = start(PosterDetaliActivity.class, reopen);
        StickerViewPoster canvas = draft.findViewById(R.id.sticker_view);
        // The draft's stickers load asynchronously, so the test waits for both before comparing.
        waitFor(() -> canvas.getStickerCount() == 2);
        StickerViewPoster old = editor.findViewById(R.id.sticker_view);
        assertEquals(old.getLayoutParams().width, canvas.getLayoutParams().width);
        assertEquals(old.getLayoutParams().height, canvas.getLayoutParams().height);
        assertEquals(draft.getResources().getColor(R.color.white),
                ((ColorDrawable) ((ImageView) draft.findViewById(R.id.source_image)).getDrawable()).getColor());
        // Comparing by index also checks that the order is kept: for each sticker, all nine matrix
        // values must match within 0.001, as well as the class and the width.
        for (int i = 0; i < 2; i++) {
            float[] saved = new float[9];
            float[] reloaded = new float[9];
            before.get(i).getMatrix().getValues(saved);
            canvas.getStickerPosters().get(i).getMatrix().getValues(reloaded);
            assertArrayEquals(saved, reloaded, 0.001f);
            assertEquals(before.get(i).getClass(), canvas.getStickerPosters().get(i).getClass());
            assertEquals(before.get(i).getWidth(), canvas.getStickerPosters().get(i).getWidth());
        }
        assertEquals("草稿", ((TextStickerPoster) canvas.getStickerPosters().get(1)).getViewInfo().getEditInfo().getText());

        // Deleting asks for confirmation first. Only after confirm must the row and the file both
        // be gone.
        click(item(list, 0).findViewById(R.id.draft_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, drafts().length);
    }

    @Test
    public void draftListSkipsUnreadableFilesAndFollowsEachReload() throws Exception {
        saved();
        // An empty file and a file with invalid JSON sit next to the real draft. The list must
        // show only the one draft that can be read.
        Files.write(new File(PosterFileUtil.getDraftPath(), "empty.txt").toPath(), new byte[0]);
        Files.write(new File(PosterFileUtil.getDraftPath(), "broken.txt").toPath(), "{broken".getBytes("UTF-8"));
        // A controller is used instead of start so the same activity can be paused and resumed.
        ActivityController<MyDesignActivity> designs = Robolectric.buildActivity(MyDesignActivity.class).setup();
        settle();
        RecyclerView list = designs.get().findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // Two resume cycles still give one row, so each reload replaces the list rather than
        // appending to it.
        designs.pause().resume().pause().resume();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());

        for (File draft : drafts()) {
            draft.delete();
        }
        // After all files are removed, a resume must show the empty-state icon and leave no row
        // views.
        designs.pause().resume();
        settle();
        assertEquals(android.view.View.VISIBLE, designs.get().findViewById(R.id.icon).getVisibility());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void draftsScreenShowsEmptyStateAndOpensSearch() throws Exception {
        MyDesignActivity designs = start(MyDesignActivity.class, null);
        assertEquals(android.view.View.VISIBLE, designs.findViewById(R.id.icon).getVisibility());
        click(designs.findViewById(R.id.search));
        assertEquals(SearchActivity.class.getName(), next(designs).getComponent().getClassName());
        // No save happened in this test, so the draft directory holds no files.
        assertFalse(Arrays.asList(drafts()).iterator().hasNext());
    }
}
