/*
 * Drives the template search, element list, font list and background picker screens through
 * Robolectric. Each test checks adapter item counts, the rows shown, the SearchInfo records the
 * app writes into its files, and the result intents set when a row is tapped. The helper search
 * types into search_et and then taps search_bt. The helper table reads one of the JSON tables the
 * app keeps under files/bmob, so a test can see what a search stored.
 */
package com.seldano.posterdesignmaster;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldano.posterdesignmaster.activity.BGActivity;
import com.seldano.posterdesignmaster.activity.PosterDetaliActivity;
import com.seldano.posterdesignmaster.activity.SearchActivity;
import com.seldano.posterdesignmaster.activity.SuggestionActivity;
import com.seldano.posterdesignmaster.activity.TypefaceActivity;
import com.seldano.posterdesignmaster.activity.YuanshuActivity;
import com.seldano.posterdesignmaster.util.PosterFileUtil;
import com.seldano.posterdesignmaster.util.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Template search, elements, fonts and backgrounds.
 */
public class PickerTest extends AppTest {

    /**
     * Reads files/bmob/<name>.json as UTF-8 text. Files.readAllBytes throws if the app has not
     * written that table yet.
     */
    private static String table(Activity activity, String name) throws Exception {
        return new String(Files.readAllBytes(new File(activity.getFilesDir(), "bmob/" + name + ".json").toPath()), "UTF-8");
    }

    /**
     * The text is set before the tap, so the click handler sees the new query; an empty string is
     * passed on unchanged.
     */
    private static void search(Activity activity, String text) throws Exception {
        ((EditText) activity.findViewById(R.id.search_et)).setText(text);
        click(activity.findViewById(R.id.search_bt));
    }

    @Test
    public void searchFindsVisibleTemplatesByTitleAndRecordsIt() throws Exception {
        SearchActivity activity = start(SearchActivity.class, null);
        // An empty query gets the search_empty toast rather than a search.
        search(activity, "");
        assertEquals(string(R.string.search_empty), toast());
        search(activity, "会");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // In the loaded tables only two visible templates match this query; the first row's title
        // fixes their order.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("读书分享会", ((TextView) item(list, 0).findViewById(R.id.template_title)).getText().toString());
        // The template search stores the query as searchKey in SearchInfo, which is what the test
        // name's "records it" refers to.
        assertTrue(table(activity, "SearchInfo").contains("\"searchKey\":\"会\""));
        click(item(list, 1).findViewById(R.id.viewAll));
        assertEquals(PosterDetaliActivity.class.getName(), next(activity).getComponent().getClassName());
        // A query that matches nothing visible shows a SweetAlertDialog and empties the list to 0,
        // instead of leaving the previous two rows.
        search(activity, "下架");
        assertTrue(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void elementsListSearchAndReturnTheTappedImage() throws Exception {
        YuanshuActivity activity = start(YuanshuActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Four element rows come from the loaded tables; the first row's title pins the order.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("树叶", ((TextView) item(list, 0).findViewById(R.id.title)).getText().toString());
        search(activity, "星");
        assertEquals(1, list.getAdapter().getItemCount());
        // Element searches are stored with category label, whereas the template search above was
        // checked by its searchKey.
        assertTrue(table(activity, "SearchInfo").contains("\"category\":\"label\""));
        search(activity, "没有的");
        // The no-match dialog's neutral button opens SuggestionActivity, and the list keeps the
        // single row from the previous search.
        Dialog notFound = ShadowDialog.getLatestDialog();
        click(notFound.findViewById(cn.pedant.SweetAlert.R.id.neutral_button));
        assertEquals(SuggestionActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals(1, list.getAdapter().getItemCount());
        click(item(list, 0).findViewById(R.id.viewAll));
        // Tapping an element finishes the picker with result code 200, not RESULT_OK (-1), and
        // passes the row's image path as image_url.
        assertTrue(activity.isFinishing());
        assertEquals(200, Shadows.shadowOf(activity).getResultCode());
        assertTrue(Shadows.shadowOf(activity).getResultIntent().getStringExtra("image_url").endsWith("images/label_0.png"));
    }

    @Test
    public void elementSearchResultsGetNoUnfilteredPages() throws Exception {
        // Builds 30 rows for i = 10..39. Rows with i below 35 (25 rows) share one title character
        // and the last 5 use another. Each row gets its own createdAt day i.
        StringBuilder rows = new StringBuilder("[");
        for (int i = 10; i < 40; i++) {
            // A comma goes before every row except the first (i = 10), so the text stays a valid
            // JSON array.
            rows.append(i > 10 ? "," : "").append("{\"title\":\"").append(i < 35 ? "花" : "草").append(i)
                    .append("\",\"url\":{\"url\":\"images/label_0.png\"},\"createdAt\":\"2026-10-").append(i).append("\"}");
        }
        writeTable("LabelInfo", rows.append("]").toString());
        YuanshuActivity activity = start(YuanshuActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Unfiltered, the first page shows 21 of the 30 rows.
        assertEquals(21, list.getAdapter().getItemCount());
        search(activity, "花");
        // A search shows all 25 matching rows (i = 10..34), more than one unfiltered page holds.
        assertEquals(25, list.getAdapter().getItemCount());
        // Scrolling to the end after a search must not append another unfiltered page. settle lets
        // any background load post back before the count is checked again.
        list.scrollBy(0, 100000);
        settle();
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void elementsFirstPageFailureOffersRetry() throws Exception {
        // An empty table makes the first page fail, and the app answers with a retry dialog.
        writeTable("LabelInfo", "[]");
        YuanshuActivity activity = start(YuanshuActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SweetAlertDialog);
        // The full tables are reloaded before the confirm tap, so the retry finds the four rows.
        TestData.load();
        click(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void fontIsDownloadedThenSetAndRemembered() throws Exception {
        TypefaceActivity activity = start(TypefaceActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView button = item(list, 0).findViewById(R.id.download);
        assertEquals("下载", button.getText().toString());
        click(button);
        // The download finishes off the main thread, so the test polls until the activity closes
        // itself.
        waitFor(activity::isFinishing);
        String font = (String) new PreferencesUtil(activity).getSharedPreference("current_font_using", "");
        assertEquals(PosterFileUtil.getFontPath("DejaVuSerif-Bold"), font);
        // A byte length equal to the source font file shows the whole file was copied to the path
        // stored in current_font_using.
        assertEquals(new File("stubs/data/files/fonts/DejaVuSerif-Bold.ttf").length(), new File(font).length());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());

        // Clearing only the preference keeps the font file on disk. The second start therefore
        // shows the set label, and its tap just stores the path again and finishes without
        // downloading.
        new PreferencesUtil(activity).put("current_font_using", "");
        TypefaceActivity again = start(TypefaceActivity.class, null);
        TextView set = item((RecyclerView) again.findViewById(R.id.recycler_view), 0).findViewById(R.id.download);
        assertEquals("设置", set.getText().toString());
        click(set);
        assertEquals(font, new PreferencesUtil(activity).getSharedPreference("current_font_using", ""));
        assertTrue(again.isFinishing());
    }

    @Test
    public void backgroundColourOrImageIsReturned() throws Exception {
        BGActivity activity = start(BGActivity.class, null);
        RecyclerView colours = activity.findViewById(R.id.container).findViewById(R.id.recycler_view);
        // The colour row at position 4 comes back as color_bg 4. The default -1 would reveal a
        // missing extra.
        click(item(colours, 4).findViewById(R.id.viewAll));
        assertEquals(4, Shadows.shadowOf(activity).getResultIntent().getIntExtra("color_bg", -1));
        assertTrue(activity.isFinishing());

        // A new activity is started because the first one has already finished.
        BGActivity images = start(BGActivity.class, null);
        ViewGroup root = (ViewGroup) images.findViewById(R.id.container).getParent();
        // The image list is found as the last child of the container's parent, not by an id.
        RecyclerView list = (RecyclerView) root.getChildAt(root.getChildCount() - 1);
        assertEquals(2, list.getAdapter().getItemCount());
        click(item(list, 1).findViewById(R.id.viewAll));
        Intent result = Shadows.shadowOf(images).getResultIntent();
        assertTrue(result.getStringExtra("image_bg").endsWith("images/bg_0.png"));
    }
}
