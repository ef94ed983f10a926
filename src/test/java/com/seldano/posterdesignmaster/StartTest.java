/*
 * Checks MainActivity's pager and the consent prompt. Each tab position must hold the expected
 * fragment class and title. The stored privacy flag decides whether the prompt shows: accepting
 * sets it, declining closes the app and leaves it unset.
 */
package com.seldano.posterdesignmaster;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.seldano.posterdesignmaster.activity.MainActivity;
import com.seldano.posterdesignmaster.fragment.DiyCustomFragment;
import com.seldano.posterdesignmaster.fragment.DiyImageFragment;
import com.seldano.posterdesignmaster.fragment.PersonFragment;
import com.seldano.posterdesignmaster.fragment.PosterCategoryFragment;
import com.seldano.posterdesignmaster.fragment.PosterDiyFragment;
import com.seldano.posterdesignmaster.util.PreferencesUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The start: five tabs and the consent dialog on the first start.
 */
public class StartTest extends AppTest {

    @Test
    public void startShowsFiveTabsAndAsksConsentOnlyTheFirstTime() throws Exception {
        MainActivity activity = start(MainActivity.class, null);
        FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) ((ViewPager) activity.findViewById(R.id.main_pager)).getAdapter();
        Class<?>[] tabs = {PosterCategoryFragment.class, PosterDiyFragment.class, DiyCustomFragment.class,
                DiyImageFragment.class, PersonFragment.class};
        String[] titles = {"模板", "比例", "自定义", "图片", "我的"};
        // The tab count must match first, so the loop cannot index past the adapter's pages.
        assertEquals(tabs.length, adapter.getCount());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], adapter.getPage(i).getClass());
            assertEquals(titles[i], adapter.getPageTitle(i).toString());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.privacy_content).getVisibility());
        click(activity.findViewById(R.id.privacy_confirm));
        // Accepting stores privacy as true. On a later start the prompt view is not in the layout
        // at all (null), rather than just hidden.
        assertTrue((Boolean) new PreferencesUtil(activity).getSharedPreference("privacy", false));
        assertNull(start(MainActivity.class, null).findViewById(R.id.privacy_content));
    }

    @Test
    public void decliningConsentClosesTheApp() throws Exception {
        MainActivity activity = start(MainActivity.class, null);
        click(activity.findViewById(R.id.privacy_not_confirm));
        assertEquals(string(R.string.not_confirm_toast), toast());
        assertTrue(activity.isFinishing());
        // Declining leaves the flag unset, so the lookup returns its default of false and the
        // prompt will appear again.
        assertFalse((Boolean) new PreferencesUtil(activity).getSharedPreference("privacy", false));
    }
}
