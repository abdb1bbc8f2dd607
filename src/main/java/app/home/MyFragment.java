package app.home;

import android.view.View;
import android.widget.LinearLayout;

import app.privacy.ViewIds;
import app.ui.base.BaseFragment;

import com.qingli.mmone.R;

import java.util.HashMap;

public final class MyFragment extends BaseFragment {
    public HashMap viewCache;

    // Looks up a view in the root view once and caches it by id.
    public View findCachedView(int i) {

        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void bindView(View view) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_fragment;
    }

    @Override
    public void initView() {
        // Both rows are required here. A null from the lookup, caused by a missing id or a null
        // getView(), makes setOnClickListener throw NullPointerException.
        LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.linearOne);

        linearLayout.setOnClickListener(new MyClickListener(0, this));

        LinearLayout linearLayout2 = (LinearLayout) findCachedView(ViewIds.linearTwo);

        linearLayout2.setOnClickListener(new MyClickListener(1, this));
    }

    @Override
    public void loadData() {
        // Clearing here makes lookups after loadData search getView() again instead of returning
        // views found before it.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
