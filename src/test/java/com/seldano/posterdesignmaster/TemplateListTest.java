/*
 * Hosts the template fragments and checks what they show. The category pager has six tabs, each
 * listing only visible rows of its category, newest first, with no duplicates after switching
 * tabs. The cover grid pages ten rows at a time and keeps loaded rows when a retry follows an
 * empty page. A broken table gives a retry dialog. Tapping a template opens the editor only while
 * storage permission is granted. writeFestivalRows replaces CoverInfo so paging can be tested with
 * a known number of rows.
 */
package com.seldano.posterdesignmaster;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.seldano.posterdesignmaster.base.PosterBaseFragment;
import com.seldano.posterdesignmaster.fragment.JieriFragment;
import com.seldano.posterdesignmaster.fragment.PosterCategoryFragment;
import com.seldano.posterdesignmaster.fragment.PosterFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Templates by category, and the way into the editor from the lists.
 */
public class TemplateListTest extends AppTest {

    private static String title(RecyclerView list, int position) {
        return ((TextView) item(list, position).findViewById(R.id.template_title)).getText().toString();
    }

    /**
     * Visible festival rows 节日10 up to before 节日end, each a day newer than the one before.
     */
    private static void writeFestivalRows(int end) throws Exception {
        // Writes end - 10 rows, for i from 10 to end - 1; createdAt uses day i, so a higher i is
        // newer. A comma goes before every row except the first.
        StringBuilder rows = new StringBuilder("[");
        for (int i = 10; i < end; i++) {
            rows.append(i > 10 ? "," : "").append("{\"title\":\"节日").append(i).append("\",\"category\":\"jieri\",")
                    .append("\"isVisible\":true,\"createdAt\":\"2026-11-").append(i).append(" 08:00:00\"}");
        }
        writeTable("CoverInfo", rows.append("]").toString());
    }

    @Test
    public void categoryTabsShowVisibleRowsOfTheirCategoryNewestFirst() throws Exception {
        AppCompatActivity activity = host(new PosterCategoryFragment());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("手机海报", pager.getAdapter().getPageTitle(0).toString());
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The first tab's three rows are checked in newest-first order, and the banner holds the
        // same count.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("读书分享会", title(grid, 0));
        assertEquals("周末音乐会", title(grid, 1));
        assertEquals("新品上市", title(grid, 2));
        Banner banner = activity.findViewById(R.id.banner);
        assertEquals(3, banner.getAdapter().getRealCount());
        assertEquals(View.GONE, activity.findViewById(R.id.spin_kit).getVisibility());

        // Switching away to tabs 3 and 4 and then back to tab 0 can rebuild its view. HashSet.add
        // returns false on a repeat, so a row loaded twice fails the loop.
        for (int tab : new int[]{3, 4, 0}) {
            pager.setCurrentItem(tab, false);
            settle();
        }
        RecyclerView back = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(0).getView().findViewById(R.id.recycler_view);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < back.getAdapter().getItemCount(); i++) {
            assertTrue(titles.add(title(back, i)));
        }
        assertEquals(3, titles.size());

        // Removing the category fragment must also drop every page fragment it added.
        Fragment category = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        activity.getSupportFragmentManager().beginTransaction().remove(category).commitNow();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(page -> page instanceof PosterBaseFragment));
    }

    @Test
    public void coverGridPagesTenAtATime() throws Exception {
        writeFestivalRows(22);
        AppCompatActivity activity = host(new JieriFragment());
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // With 12 rows written (i = 10..21), the first page holds 10 with row 21 on top. One
        // scroll adds the last 2, ending at row 10, and a further scroll adds nothing.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("节日21", title(grid, 0));
        grid.scrollBy(0, 100000);
        settle();
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals("节日10", title(grid, 11));
        grid.scrollBy(0, 100000);
        settle();
        assertEquals(12, grid.getAdapter().getItemCount());
    }

    @Test
    public void retryAfterAnEmptyNextPageKeepsTheLoadedRows() throws Exception {
        // Exactly 10 rows fill one page, so the next page comes back empty and shows a dialog.
        // Confirming its retry must keep the 10 rows already loaded.
        writeFestivalRows(20);
        AppCompatActivity activity = host(new JieriFragment());
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        grid.scrollBy(0, 100000);
        settle();
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertEquals(10, grid.getAdapter().getItemCount());
    }

    @Test
    public void unreadableOrEmptyCategoryShowsErrorDialogWithRetry() throws Exception {
        // Invalid JSON makes the first load fail with a showing dialog. The real tables are
        // reloaded before the retry, which then yields this category's 2 rows.
        writeTable("CoverInfo", "{broken");
        AppCompatActivity activity = host(new JieriFragment());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SweetAlertDialog);
        assertTrue(dialog.isShowing());
        TestData.load();
        click(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void tappingTemplateOpensEditorOnlyWithStoragePermission() throws Exception {
        AppCompatActivity activity = host(new PosterFragment());
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The intent carries from_template, the row's title and its zip URL, which are the extras
        // the editor reads.
        click(item(grid, 1).findViewById(R.id.viewAll));
        Intent intent = next(activity);
        assertEquals("from_template", intent.getStringExtra("from"));
        assertEquals("周末音乐会", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("card_zip_url").endsWith("zips/poster_b.zip"));

        // With storage denied, the tap starts only the permission request. The following null
        // shows the editor was not started, and the permission_failed toast follows.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(item(grid, 0).findViewById(R.id.viewAll));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(activity).getAction());
        assertNull(next(activity));
        assertEquals(string(R.string.permission_failed), toast());
    }
}
