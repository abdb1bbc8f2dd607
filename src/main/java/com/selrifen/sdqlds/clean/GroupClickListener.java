/*
 * Stateless group-click handler shared through one static instance. It builds a message containing
 * the group position and returns false, so the list still expands or collapses the group as usual.
 */
package com.selrifen.sdqlds.clean;

import android.view.View;
import android.widget.ExpandableListView;

import kotlin.jvm.internal.Intrinsics;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public static final GroupClickListener instance = new GroupClickListener();

    @Override // android.widget.ExpandableListView.OnGroupClickListener
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        String str = "\u70b9\u51fb\u4e00\u7ea7\u5217\u8868item" + groupPosition;
        Intrinsics.checkNotNullParameter(str, "msg");
        return false;
    }
}
