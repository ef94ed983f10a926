/*
 * Opens PosterDetaliActivity with template intents and checks the canvas built from a zip. The
 * canvas is 4/5 of the screen width, and stickers are scaled by canvas width / 300. A template
 * already extracted is reused without a download. The editor finishes when the zip lacks
 * template.json, the background or viewInfos. open() returns either when the expected sticker
 * count is reached or when the editor finishes, so success and failure cases share it.
 */
package com.seldano.posterdesignmaster;

import android.content.Intent;
import android.view.View;

import com.seldano.posterdesignmaster.activity.PosterDetaliActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import obnevio.DrawableStickerPosterPoster;
import obnevio.StickerViewPoster;
import obnevio.TextStickerPoster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Opening a template: download, unzip, read its JSON and lay it out at 4/5 of the screen.
 */
public class TemplateEditorTest extends AppTest {

    static Intent template(String zipUrl) {
        return new Intent(RuntimeEnvironment.getApplication(), PosterDetaliActivity.class)
                .putExtra("from", "from_template").putExtra("title", "模板").putExtra("card_zip_url", zipUrl);
    }

    /**
     * A file URI lets the app fetch the zip straight from disk.
     */
    static String stubFile(String path) {
        return new File("stubs/data/files/" + path).toURI().toString();
    }

    static PosterDetaliActivity open(String zipUrl, int stickers) throws Exception {
        PosterDetaliActivity editor = start(PosterDetaliActivity.class, template(zipUrl));
        StickerViewPoster canvas = editor.findViewById(R.id.sticker_view);
        // Without the isFinishing alternative, a template that fails would wait for stickers that
        // never appear.
        waitFor(() -> canvas.getStickerCount() == stickers || editor.isFinishing());
        return editor;
    }

    @Test
    public void templateIsLaidOutScaledToFourFifthsOfTheScreen() throws Exception {
        PosterDetaliActivity editor = open(stubFile("zips/poster_a.zip"), 2);
        StickerViewPoster canvas = editor.findViewById(R.id.sticker_view);
        // For a 720-pixel-wide screen: width = 576, scale = 576 / 300 = 1.92, expected height =
        // (int) (1.92 * 450) = 864.
        int width = (int) (CanvasTest.screenWidth() * 4 / 5f);
        float scale = width / 300f;
        assertEquals(width, canvas.getLayoutParams().width);
        assertEquals((int) (scale * 450), canvas.getLayoutParams().height);
        assertEquals(View.GONE, editor.findViewById(R.id.spin_kit).getVisibility());
        TextStickerPoster text = (TextStickerPoster) canvas.getStickerPosters().get(0);
        assertEquals("海报标题", text.getViewInfo().getEditInfo().getText());
        // The template's text is 240 wide at left 30 and its image 80 wide at top 300, each
        // multiplied by the scale.
        assertEquals((int) (240 * scale), text.getWidth());
        assertEquals(30 * scale, text.getMappedBound().left, 0.01);
        DrawableStickerPosterPoster image = (DrawableStickerPosterPoster) canvas.getStickerPosters().get(1);
        assertEquals((int) (80 * scale), image.getWidth());
        assertEquals(300 * scale, image.getMappedBound().top, 0.01);
        assertTrue(new File(image.getViewInfo().getImagePath()).isFile());
    }

    @Test
    public void extractedTemplateOpensWithoutDownloading() throws Exception {
        open(stubFile("zips/poster_b.zip"), 2);
        // Nothing is served on localhost port 1. This open can only reach two stickers by reusing
        // what the first open extracted, since both URLs end in poster_b.zip.
        PosterDetaliActivity again = open("http://localhost:1/gone/poster_b.zip", 2);
        assertEquals(2, ((StickerViewPoster) again.findViewById(R.id.sticker_view)).getStickerCount());
    }

    /**
     * Writes a zip with a single entry into the cache. A null json writes a readme.txt in place of
     * template.json.
     */
    private static String zip(String name, String json) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry(json == null ? "readme.txt" : "template.json"));
            out.write((json == null ? "no template here" : json).getBytes("UTF-8"));
        }
        return file.toURI().toString();
    }

    @Test
    public void templateWithoutJsonOrBackgroundClosesTheEditor() throws Exception {
        PosterDetaliActivity noJson = open(zip("nojson", null), 0);
        assertEquals(string(R.string.toast_parse_error), toast());
        assertTrue(noJson.isFinishing());
        // The first JSON names a background file that the zip does not contain. The second also
        // lacks viewInfos; both must close the editor.
        PosterDetaliActivity noBackground = open(zip("nobg", "{\"makeUrl\":\"missing.png\",\"viewInfos\":[]}"), 0);
        assertTrue(noBackground.isFinishing());
        PosterDetaliActivity noStickers = open(zip("noinfos", "{\"makeUrl\":\"missing.png\"}"), 0);
        assertTrue(noStickers.isFinishing());
        // A valid template still opens afterwards, so the failed opens leave nothing behind that
        // blocks later ones.
        assertFalse(open(stubFile("zips/poster_a.zip"), 2).isFinishing());
    }
}
