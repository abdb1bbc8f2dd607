package com.selrifen.sdqlds.clean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import app.privacy.ViewIds;
import app.ui.base.BaseTitleActivity;
import app.ui.clean.adapter.CleanDataHolder;
import app.ui.clean.adapter.CleanExpandableAdapter;
import app.ui.clean.model.CleanItem;
import app.clean.scan.AppContextHolder;
import app.clean.scan.AppPackages;

import com.qingli.mmone.R;
import com.selrifen.sdqlds.view.MyExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Shows the scan result as four expandable groups derived from cleanSize. Ticking items changes
 * the total, and the total is passed on to CleanWorkActivity.
 */
public final class CleanResultActivity extends BaseTitleActivity implements View.OnClickListener {
    public int cleanSize = 0;
    public List<List<CleanItem>> groups = new ArrayList();

    public HashMap viewCache;

    public View findCachedView(int idRes) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(Integer.valueOf(idRes));
        if (cachedView == null) {
            cachedView = findViewById(idRes);
            this.viewCache.put(Integer.valueOf(idRes), cachedView);
        }
        return cachedView;
    }


    public static final void onVipClicked(CleanResultActivity cleanResultActivity) {
        if (cleanResultActivity == null) {
            throw null;
        }
    }

    /**
     * Forwards the current total, including ticks made in the list, as the "size" extra and closes
     * this screen.
     */
    @Override
    public void onClick(View view) {
        int i = this.cleanSize;
        Intrinsics.checkNotNullParameter(this, "context");
        Intent intent = new Intent(this, CleanWorkActivity.class);
        intent.putExtra("size", i);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((AppCompatButton) findCachedView(ViewIds.letsToClean)).setOnClickListener(null);
        // CleanDataHolder lists are static and shared. Clearing them here leaves them empty for
        // the next instance, which refills them in SplitCoroutine.
        CleanDataHolder.items.clear();
        CleanDataHolder.sizes.clear();
        CleanDataHolder.groupItems.clear();
        this.groups.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean_result;
    }

    @Override
    public void initView() {
        // A missing extra gives 0, and every group size then works out to 0.
        this.cleanSize = getIntent().getIntExtra("size", 0);
        ((AppCompatButton) findCachedView(ViewIds.letsToClean)).setOnClickListener(this);
        ((Button) findCachedView(ViewIds.btn_vip_now)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                CleanResultActivity.onVipClicked(CleanResultActivity.this);
            }
        });
        ((TextView) findCachedView(ViewIds.tv_cleanSize)).setText(String.valueOf(this.cleanSize));
        // groups is still empty here. SplitCoroutine fills it, and the adapter is refreshed on the
        // UI thread afterwards.
        List<List<CleanItem>> list = this.groups;
        List<Integer> list2 = CleanDataHolder.sizes;
        final CleanExpandableAdapter cleanExpandableAdapter = new CleanExpandableAdapter(this, list, list2, CleanDataHolder.titles);
        ((MyExpandableListView) findCachedView(ViewIds.mExpandableListView)).setAdapter(cleanExpandableAdapter);
        ((MyExpandableListView) findCachedView(ViewIds.mExpandableListView)).setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override // android.widget.ExpandableListView.OnGroupExpandListener
            public final void onGroupExpand(int groupPosition) {
                int size = CleanDataHolder.titles.size();
                for (int otherGroup = 0; otherGroup < size; otherGroup++) {
                    if (otherGroup != groupPosition) {
                        ((MyExpandableListView) CleanResultActivity.this.findCachedView(ViewIds.mExpandableListView)).collapseGroup(otherGroup);
                    }
                }
            }
        });
        ((MyExpandableListView) findCachedView(ViewIds.mExpandableListView)).setGroupIndicator(null);
        ((MyExpandableListView) findCachedView(ViewIds.mExpandableListView)).setSelector(new ColorDrawable(0));
        // The child click listener is attached only once this coroutine has built groups, because
        // clicks index into groups. It runs on the main thread, since the lists it refills are
        // the adapter's.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SplitCoroutine(cleanExpandableAdapter, null));
        ((NestedScrollView) findCachedView(ViewIds.mNestedScrollView)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((NestedScrollView) CleanResultActivity.this.findCachedView(ViewIds.mNestedScrollView)).fullScroll(View.FOCUS_DOWN);
            }
        }, 500);
    }


    /**
     * Fills CleanDataHolder and groups with four groups in the order of titles: cache items,
     * installed apps, a group that is always empty, and leftovers.
     */
    @DebugMetadata(c = "com.selrifen.sdqlds.clean.CleanResultActivity$initView$3", f = "CleanResultActivity.kt", l = {}, m = "invokeSuspend")
    final class SplitCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public CoroutineScope scope;
        private final CleanExpandableAdapter adapter;

        SplitCoroutine(CleanExpandableAdapter cleanExpandableAdapter, Continuation completion) {
            super(2, completion);
            this.adapter = cleanExpandableAdapter;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            SplitCoroutine splitCoroutine = new SplitCoroutine(this.adapter, completion);
            splitCoroutine.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) splitCoroutine;
        }

        @Override
        public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
            Continuation completion = (Continuation) obj2;
            Intrinsics.checkNotNullParameter(completion, "completion");
            SplitCoroutine splitCoroutine = new SplitCoroutine(this.adapter, completion);
            splitCoroutine.scope = (CoroutineScope) obj;
            return splitCoroutine.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            CleanResultActivity cleanResultActivity = CleanResultActivity.this;
            List<List<CleanItem>> list = cleanResultActivity.groups;


            int total = cleanResultActivity.cleanSize;

            // Cleared first so a repeated run does not append a second set.
            CleanDataHolder.groupItems.clear();
            CleanDataHolder.sizes.clear();
            CleanDataHolder.titles.clear();

            // Group sizes are eighths of the total in the ratio 4:3:0:1. Example: a total of 100
            // gives size 12, so 48, 36, 0 and 12. The 4 lost to integer division appear in no
            // group.
            int size = total / 8;

            int size1 = size * 4;
            int size2 = size * 3;

            CleanDataHolder.sizes.add(size1);
            CleanDataHolder.sizes.add(size2);
            CleanDataHolder.sizes.add(0);
            CleanDataHolder.sizes.add(size);

            CleanDataHolder.titles.add("\u7f13\u5b58\u6e05\u7406");
            CleanDataHolder.titles.add("APP\u5185\u5b58\u6e05\u7406");
            CleanDataHolder.titles.add("\u7f29\u7565\u56fe\u6e05\u7406");
            CleanDataHolder.titles.add("\u5378\u8f7d\u6b8b\u7559");

            // Split each group's size randomly over its items; the last item keeps no share.
            int nextInt3 = CleanDataHolder.random.nextInt(6) + 2;
            // The split count is 2 to 7 here, so the single-item branch below is never taken for
            // this group.
            final int[] iArr5 = new int[nextInt3];
            Intrinsics.checkNotNullParameter(iArr5, "numberOfSplits");

            if (nextInt3 == 1) {
                iArr5[0] = size1;
            } else {
                Random random = new Random();
                int i3 = nextInt3 - 1;
                for (int i2 = 0; i2 < i3; i2++) {
                    if (size1 > 1) {
                        // Each draw lies between 1 and remaining-1, so what remains never reaches
                        // 0. Example: 48 over three slots may draw 20 and then 10, giving {20, 10,
                        // 0}; the 18 left over is not stored.
                        int nextInt5 = random.nextInt(size1 - 1) + 1;
                        size1 -= nextInt5;
                        iArr5[i2] = nextInt5;
                    } else if (size1 == 1) {
                        if (i2 == 0) {
                            iArr5[i2] = size1;
                            break;
                        } else {
                            iArr5[i2] = 0;
                            break;
                        }
                    }
                }
            }
            // One cache item per slot, so this group holds 2 to 7 items.
            ArrayList arrayList = new ArrayList();
            int i5 = nextInt3 - 1;
            if (i5 >= 0) {
                int i6 = 0;
                while (true) {
                    arrayList.add(
                            new CleanItem(
                                    1,
                                    "cache",
                                    "\u5efa\u8bae\u6e05\u7406",
                                    R.drawable.clean_file,
                                    (long) iArr5[i6],
                                    false,
                                    32
                            )
                    );
                    if (i6 == i5) {
                        break;
                    }
                    i6++;
                }
            }

            CleanDataHolder.groupItems.add(arrayList);


            ArrayList arrayList2 = new ArrayList();
            int nextInt22 = CleanDataHolder.random.nextInt(6) + 2;

            // The launcher app list is built once and reused while loaded is true.
            if (!AppPackages.loaded) {
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN, null);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    Context context2 = AppContextHolder.context;
                    // A missing context throws inside the try, so it is handled like any other
                    // failure.
                    if (context2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    List<ResolveInfo> queryIntentActivities = context2.getPackageManager().queryIntentActivities(intent, 0);
                    Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "C.get().getPackageManage\u2026tentActivities(intent, 0)");

                    for (int i = 0; i < queryIntentActivities.size(); i++) {
                        ResolveInfo resolveInfo = queryIntentActivities.get(i);
                        Context context3 = AppContextHolder.context;
                        if (context3 != null) {
                            Drawable loadIcon = resolveInfo.loadIcon(context3.getPackageManager());
                            List<AppPackages.AppInfo> list2 = AppPackages.apps;
                            Intrinsics.checkNotNullExpressionValue(loadIcon, "icon");
                            String str = queryIntentActivities.get(i).activityInfo.packageName;
                            Intrinsics.checkNotNullExpressionValue(str, "queryIntentActivities[i].activityInfo.packageName");
                            list2.add(new AppPackages.AppInfo(loadIcon, str));
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    AppPackages.loaded = true;
                } catch (Exception unused) {
                    // On failure the partly filled list is dropped and loaded stays false, so the
                    // next run tries again.
                    AppPackages.apps.clear();
                    AppPackages.loaded = false;
                }
            }

            final List<AppPackages.AppInfo> list3 = AppPackages.apps;
            final int[] iArr6 = new int[nextInt22];

            Intrinsics.checkNotNullParameter(iArr6, "numberOfSplits");

            if (nextInt22 == 1) {
                iArr6[0] = size2;
            } else {
                Random random = new Random();
                int i6 = nextInt22 - 1;
                for (int i2 = 0; i2 < i6; i2++) {
                    if (size2 > 1) {
                        int nextInt7 = random.nextInt(size2 - 1) + 1;
                        size2 -= nextInt7;
                        iArr6[i2] = nextInt7;
                    } else if (size2 == 1) {
                        if (i2 == 0) {
                            iArr6[i2] = size2;
                            break;
                        } else {
                            iArr6[i2] = 0;
                            break;
                        }
                    }
                }
            }

            // The item count is the smaller of the split count and the number of apps, and an
            // empty app list gives an empty group. Item i takes app i's name and icon together
            // with share i.
            int i11 = list3.size() - 1;
            if (i11 >= 0) {
                for (int i6 = 0; i6 <= nextInt22 - 1; i6++) {
                    String appName = list3.get(i6).name;
                    long j = (long) iArr6[i6];
                    Drawable drawable = list3.get(i6).icon;
                    arrayList2.add(
                            new CleanItem(
                                    2,
                                    appName,
                                    "\u5efa\u8bae\u6e05\u7406",
                                    -1,
                                    j,
                                    true,
                                    drawable
                            )
                    );
                    if (i6 == i11) {
                        break;
                    }
                }
            }

            CleanDataHolder.groupItems.add(arrayList2);


            // The third group keeps no items, matching its 0 in sizes.
            ArrayList arrayList3 = new ArrayList();


            CleanDataHolder.groupItems.add(arrayList3);


            // 0 to 4 splits. 0 gives an empty leftover group, and 1 gives a single item holding
            // the whole size.
            int nextInt9 = CleanDataHolder.random.nextInt(5);
            final int[] iArr8 = new int[nextInt9];
            Intrinsics.checkNotNullParameter(iArr8, "numberOfSplits");

            if (nextInt9 == 1) {
                iArr8[0] = size;
            } else {
                Random random = new Random();
                int i64 = nextInt9 - 1;
                for (int i21 = 0; i21 < i64; i21++) {
                    if (size > 1) {
                        int nextInt71 = random.nextInt(size - 1) + 1;
                        size -= nextInt71;
                        iArr8[i21] = nextInt71;
                    } else if (size == 1) {
                        if (i21 == 0) {
                            iArr8[i21] = size;
                            break;
                        } else {
                            iArr8[i21] = 0;
                            break;
                        }
                    }
                }
            }
            ArrayList arrayList4 = new ArrayList();
            int i8 = nextInt9 - 1;
            if (i8 >= 0) {
                int i9 = 0;
                while (true) {
                    arrayList4.add(
                            new CleanItem(
                                    4,
                                    "\u5378\u8f7d\u6b8b\u7559",
                                    "\u5efa\u8bae\u6e05\u7406",
                                    R.drawable.system_cache,
                                    (long) iArr8[i9],
                                    false,
                                    32
                            )
                    );
                    if (i9 == (i8)) {
                        break;
                    }
                    i9++;
                }
            }
            final CleanDataHolder cleanDataHolder5 = CleanDataHolder.INSTANCE;
            CleanDataHolder.groupItems.add(arrayList4);
            // groups receives the same four inner lists, so child clicks read the items built
            // above.
            list.addAll(CleanDataHolder.groupItems);




            CleanResultActivity.this.runOnUiThread(
                new Runnable() {
                    @Override
                    public final void run() {
                        // Skips all view work once the activity is finishing.
                        if (!CleanResultActivity.this.isFinishing()) {
                            ((MyExpandableListView) CleanResultActivity.this.findCachedView(ViewIds.mExpandableListView)).setOnGroupClickListener(GroupClickListener.instance);
                            ((MyExpandableListView) CleanResultActivity.this.findCachedView(ViewIds.mExpandableListView)).setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                                @Override // android.widget.ExpandableListView.OnChildClickListener
                                public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                                    String str = "\u70b9\u51fb\u4e8c\u7ea7\u5217\u8868item" + groupPosition;
                                    Intrinsics.checkNotNullParameter(str, "msg");
                                    CleanItem cleanItem = CleanResultActivity.this.groups.get(groupPosition).get(childPosition);
                                    ImageView imageView = (ImageView) view.findViewById(R.id.img_isCheck);
                                    // Ticking adds the item's size to the total and unticking
                                    // subtracts it, so the shown total follows the selection. The
                                    // size is truncated to int.
                                    if (cleanItem.checked) {
                                        imageView.setImageResource(R.drawable.checkbox_unselected);
                                        cleanItem.checked = false;
                                        CleanResultActivity cleanResultActivity = CleanResultActivity.this;
                                        cleanResultActivity.cleanSize = cleanResultActivity.cleanSize - ((int) cleanItem.size);
                                    } else {
                                        imageView.setImageResource(R.drawable.process_finish);
                                        cleanItem.checked = true;
                                        CleanResultActivity cleanResultActivity2 = CleanResultActivity.this;
                                        cleanResultActivity2.cleanSize = cleanResultActivity2.cleanSize + ((int) cleanItem.size);
                                    }
                                    ((TextView) CleanResultActivity.this.findCachedView(ViewIds.tv_cleanSize)).setText(String.valueOf(CleanResultActivity.this.cleanSize));
                                    // Returning false leaves the click to the list's default
                                    // handling.
                                    return false;
                                }
                            });
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            );
            return Unit.INSTANCE;
        }
    }
}
