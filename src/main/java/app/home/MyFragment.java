package app.home;

import android.view.View;
import android.widget.LinearLayout;

import app.privacy.ViewIds;
import app.ui.base.BaseFragment;

import com.qingli.mmone.R;

import java.util.HashMap;

public final class MyFragment extends BaseFragment {
    public HashMap _$_findViewCache;

    // Looks up a view in the root view once and caches it by id.
    public View _$_findCachedViewById(int i) {

        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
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
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.linearOne);

        linearLayout.setOnClickListener(new MyClickListener(0, this));

        LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(ViewIds.linearTwo);

        linearLayout2.setOnClickListener(new MyClickListener(1, this));
    }

    @Override
    public void loadData() {
        // Clearing here makes lookups after loadData search getView() again instead of returning
        // views found before it.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
