/*
 * ViewPager callback that keeps the bottom navigation in step with the pager. It selects the menu
 * item at the same index as the newly selected page; the scroll callbacks do nothing.
 */
package app.privacy;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selrifen.sdqlds.MainActivity;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int fromPositionOffset) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any exception, such as a page position past the last menu item, is swallowed and the
        // navigation selection stays as it was.
        try {
            BottomNavigationView nav = (BottomNavigationView) activity.getCachedView(ViewIds.mBottomNav);
            nav.setSelectedItemId(
                ((BottomNavigationView) activity.getCachedView(ViewIds.mBottomNav)).getMenu().getItem(position).getItemId());
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
