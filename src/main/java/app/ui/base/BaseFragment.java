/*
 * Base for fragments whose subclass supplies a layout id and the bindView, initView and loadData
 * steps. The layout is inflated into rootView and bound once, and initView runs each time the view
 * has been created.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void bindView(View view);

    public abstract void initView();

    public abstract void loadData();
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                  Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // rootView is never reset in this class, so later calls return the first inflated view
        // without inflating or binding it again.
        if (this.rootView == null) {
            // 通过布局填充器构造视图
            rootView = layoutInflater.inflate(getLayoutId(), viewGroup, false);
            bindView(this.rootView);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadData();
    }
}
