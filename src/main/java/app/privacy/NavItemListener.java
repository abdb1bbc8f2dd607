/*
 * Bottom navigation handler that turns a selected menu item into a ViewPager page: home_first
 * shows page 0 and home_me shows page 1.
 */
package app.privacy;

import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qingli.mmone.R;
import com.selrifen.sdqlds.MainActivity;

public final class NavItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public NavItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home_first:
                ViewPager viewPager1 = (ViewPager) activity.getCachedView(ViewIds.mViewPager);
                viewPager1.setCurrentItem(0);
                break;
            case R.id.home_me:
                ViewPager viewPager2 = (ViewPager) activity.getCachedView(ViewIds.mViewPager);
                viewPager2.setCurrentItem(1);
                break;
        }
        // Returning true for every item, including unmatched ids that leave the pager unchanged,
        // lets the navigation view show the item as selected.
        return true;
    }
}
