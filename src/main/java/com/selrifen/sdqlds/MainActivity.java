/*
 * Hosts two fragments, home and my, in a ViewPager paired with a bottom navigation bar. initView
 * builds the tab adapter, wires page-change and navigation-item listeners that are given this
 * activity, requests storage permissions on API 23 and above, and clears the icon tint. Every view
 * lookup goes through getCachedView, which memoizes findViewById results in a lazily created map.
 * The back key steps the pager back toward page 0 and then moves the task to the background, and
 * onDestroy detaches the navigation listener.
 */
package com.selrifen.sdqlds;

import android.Manifest;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.privacy.NavItemListener;
import app.privacy.PageChangeListener;
import app.privacy.ViewIds;
import app.ui.base.BaseTitleActivity;
import app.ui.base.FragmentTabAdapter;
import app.home.HomeFragment;
import app.home.MyFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qingli.mmone.R;

import java.util.HashMap;

public final class MainActivity extends BaseTitleActivity {

    @Override public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override public void initView() {
        Fragment[] fragments = new Fragment[]{new HomeFragment(), new MyFragment()};

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, new String[]{"首页", "我的"});
        ((ViewPager) getCachedView(ViewIds.mViewPager)).setAdapter(adapter);

        ViewPager pager = (ViewPager) getCachedView(ViewIds.mViewPager);
        PageChangeListener pageChangeListener = new PageChangeListener(this);
        // register the listener in the pager's page change listener list
        pager.addOnPageChangeListener(pageChangeListener);

        ((BottomNavigationView) getCachedView(ViewIds.mBottomNav)).setOnNavigationItemSelectedListener(new NavItemListener(this));

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission requests exist only from API 23 (M), hence the guard. The result
            // comes back under request code 1.
            requestPermissions(perms, 1);
        }

        ((BottomNavigationView) getCachedView(ViewIds.mBottomNav)).setItemIconTintList(null);
    }

    @Override public void onDestroy() {
        super.onDestroy();

        ((BottomNavigationView) getCachedView(ViewIds.mBottomNav)).setOnNavigationItemSelectedListener(null);
    }

    @Override public int getLayoutId() { return R.layout.activity_main; }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, the pager steps back one page from page 2 or 1. On page 0 it moves the
        // task to the background instead of finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (((ViewPager) getCachedView(ViewIds.mViewPager)).getCurrentItem() == 2) {
                ((ViewPager) getCachedView(ViewIds.mViewPager)).setCurrentItem(1);
                return true;
            } else {
                if (((ViewPager) getCachedView(ViewIds.mViewPager)).getCurrentItem() == 1) {
                    ((ViewPager) getCachedView(ViewIds.mViewPager)).setCurrentItem(0);
                    return true;
                }
                moveTaskToBack(false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A raw map from boxed int view ids to View objects. It is created on the first getCachedView
     * call and is never cleared.
     */
    public HashMap viewCache;
    /**
     * Returns the stored view for id and calls findViewById only on a miss. A null result is
     * stored as well, but because it reads back as null, the next call looks it up again.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
