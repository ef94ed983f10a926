/*
 * Launch screen: initializes the Bmob SDK, sets up a five-tab ViewPager (template, DIY, custom,
 * image, me) under a SmartTabLayout, and shows the privacy dialog while the "privacy" preference
 * is not true. Activity results are forwarded to every fragment attached to the support fragment
 * manager.
 */
package com.seldano.posterdesignmaster.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.bmob.v3.Bmob;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.dialog.PosterPrivacyDialog;
import com.seldano.posterdesignmaster.fragment.DiyCustomFragment;
import com.seldano.posterdesignmaster.fragment.DiyImageFragment;
import com.seldano.posterdesignmaster.fragment.PersonFragment;
import com.seldano.posterdesignmaster.fragment.PosterCategoryFragment;
import com.seldano.posterdesignmaster.fragment.PosterDiyFragment;
import com.seldano.posterdesignmaster.util.PreferencesUtil;

/**
 * Launcher: starts the backend, asks for consent on the first start, and holds the five tabs.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done before the layout and the tab fragments are created.
        Bmob.initialize(this, "YOUR_BMOB_APP_ID");
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.main_pager);
        viewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(R.string.tab_template, PosterCategoryFragment.class)
                        .add(R.string.tab_diy, PosterDiyFragment.class)
                        .add(R.string.tab_custom, DiyCustomFragment.class)
                        .add(R.string.tab_image, DiyImageFragment.class)
                        .add(R.string.tab_me, PersonFragment.class)
                        .create()));
        // With five pages a limit of 4 keeps every tab alive, so switching tabs keeps their state,
        // and all of them are attached to receive forwarded results.
        viewPager.setOffscreenPageLimit(4);
        ((SmartTabLayout) findViewById(R.id.main_tab)).setViewPager(viewPager);
        // Defaults to false, so the dialog shows on first start; the stored value is cast to
        // Boolean and must be kept as a boolean.
        if (!(Boolean) new PreferencesUtil(this).getSharedPreference("privacy", false)) {
            new PosterPrivacyDialog(this).showDialog();
        }
    }

    /**
     * The crop for DiyImageFragment is started with this activity, so its result is handed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment gets every result, so each must check requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
