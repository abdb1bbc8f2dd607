/*
 * Shows the scan result as an expandable list of four groups and lets the user tick items before
 * moving on to CleanWorkActivity. initView reads the total from the "size" extra and builds an
 * adapter over groups and the CleanDataHolder lists. It then launches SplitCoroutine on the main
 * thread to fill those lists. SplitCoroutine divides the total into fixed eighths across four
 * groups and splits each group's amount randomly into items. Only after that does it attach child
 * clicks and refresh the adapter. Child clicks toggle an item and move its size in or out of
 * cleanSize, and onDestroy empties the shared holder lists.
 */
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

public final class CleanResultActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Starts from the intent extra and then follows ticked and un-ticked items. onClick passes its
     * current value on as "size".
     */
    public int cleanSize = 0;
    /**
     * One inner list per title, filled only by SplitCoroutine. Child clicks index into it by group
     * position and then by child position.
     */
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
        CleanDataHolder.items.clear();
        CleanDataHolder.sizes.clear();
        CleanDataHolder.groupItems.clear();
        CleanDataHolder.titles.clear();
        this.groups.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean_result;
    }

    @Override
    public void initView() {
        // A missing extra gives 0, and then every group size below works out to 0.
        this.cleanSize = getIntent().getIntExtra("size", 0);
        ((AppCompatButton) findCachedView(ViewIds.letsToClean)).setOnClickListener(this);
        ((Button) findCachedView(ViewIds.btn_vip_now)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                CleanResultActivity.onVipClicked(CleanResultActivity.this);
            }
        });
        ((TextView) findCachedView(ViewIds.tv_cleanSize)).setText(String.valueOf(this.cleanSize));
        List<List<CleanItem>> list = this.groups;
        List<Integer> list2 = CleanDataHolder.sizes;
        // The adapter is built while groups and the holder lists are still empty. SplitCoroutine
        // fills them and then calls notifyDataSetChanged on this same adapter.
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
     * create and invoke carry the adapter into each new instance, so the refresh at the end
     * targets the adapter that the list is using.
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

            // Clearing first means repeated runs replace the four entries instead of piling more
            // on.
            CleanDataHolder.groupItems.clear();
            CleanDataHolder.sizes.clear();
            CleanDataHolder.titles.clear();

            // Integer eighths: cache gets 4, app 3, thumbnails 0 and leftovers 1. For example, a
            // total of 100 gives size 12 and group sizes 48, 36, 0 and 12, and the remainder of 4
            // belongs to no group.
            int size = total / 8;

            int cacheSize = size * 4;
            int appSize = size * 3;

            CleanDataHolder.sizes.add(cacheSize);
            CleanDataHolder.sizes.add(appSize);
            CleanDataHolder.sizes.add(0);
            CleanDataHolder.sizes.add(size);

            // Title order matches the order of sizes and of groupItems below: cache, app,
            // thumbnails, leftovers.
            CleanDataHolder.titles.add("\u7f13\u5b58\u6e05\u7406");
            CleanDataHolder.titles.add("APP\u5185\u5b58\u6e05\u7406");
            CleanDataHolder.titles.add("\u7f29\u7565\u56fe\u6e05\u7406");
            CleanDataHolder.titles.add("\u5378\u8f7d\u6b8b\u7559");

            // Split each group's size randomly over its items; the last item keeps no share.
            int cacheSplits = CleanDataHolder.random.nextInt(6) + 2;
            final int[] cacheShares = new int[cacheSplits];
            Intrinsics.checkNotNullParameter(cacheShares, "numberOfSplits");

            // cacheSplits is 2 to 7. Each slot before the last takes a random share from 1 up to
            // the remaining amount minus 1 and subtracts it from the remainder. If the remainder
            // reaches 1, the current slot takes 1 when it is the first slot and 0 otherwise, and
            // the loop stops. For example, 48 over 3 slots might give 20, then a draw from 1 to 27
            // such as 10, leaving 18 that no slot receives.
            if (cacheSplits == 1) {
                cacheShares[0] = cacheSize;
            } else {
                Random random = new Random();
                int lastSlot = cacheSplits - 1;
                for (int slot = 0; slot < lastSlot; slot++) {
                    if (cacheSize > 1) {
                        int share = random.nextInt(cacheSize - 1) + 1;
                        cacheSize -= share;
                        cacheShares[slot] = share;
                    } else if (cacheSize == 1) {
                        if (slot == 0) {
                            cacheShares[slot] = cacheSize;
                            break;
                        } else {
                            cacheShares[slot] = 0;
                            break;
                        }
                    }
                }
            }
            // Adds one item per slot, including the zero-size last one, so the group always has
            // cacheSplits items. The while loop with a break is a plain walk from 0 to lastIndex.
            ArrayList cacheItems = new ArrayList();
            int lastIndex = cacheSplits - 1;
            if (lastIndex >= 0) {
                int index = 0;
                while (true) {
                    cacheItems.add(
                            new CleanItem(
                                    1,
                                    "cache",
                                    "\u5efa\u8bae\u6e05\u7406",
                                    R.drawable.clean_file,
                                    (long) cacheShares[index],
                                    false,
                                    32
                            )
                    );
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }

            CleanDataHolder.groupItems.add(cacheItems);


            ArrayList appItems = new ArrayList();
            // appSplits is also 2 to 7.
            int appSplits = CleanDataHolder.random.nextInt(6) + 2;

            // Fills AppPackages.apps only once. It queries every MAIN/LAUNCHER activity and stores
            // each one's icon and package name. Any exception, including the one raised for a null
            // AppContextHolder.context, clears the partial list and leaves loaded false, so a
            // later run tries again. This runs on the main thread.
            if (!AppPackages.loaded) {
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN, null);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    Context context = AppContextHolder.context;
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
                    Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "C.get().getPackageManage\u2026tentActivities(intent, 0)");

                    for (int i = 0; i < queryIntentActivities.size(); i++) {
                        ResolveInfo resolveInfo = queryIntentActivities.get(i);
                        Context iconContext = AppContextHolder.context;
                        if (iconContext != null) {
                            Drawable loadIcon = resolveInfo.loadIcon(iconContext.getPackageManager());
                            List<AppPackages.AppInfo> appList = AppPackages.apps;
                            Intrinsics.checkNotNullExpressionValue(loadIcon, "icon");
                            String packageName = queryIntentActivities.get(i).activityInfo.packageName;
                            Intrinsics.checkNotNullExpressionValue(packageName, "queryIntentActivities[i].activityInfo.packageName");
                            appList.add(new AppPackages.AppInfo(loadIcon, packageName));
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    AppPackages.loaded = true;
                } catch (Exception unused) {
                    AppPackages.apps.clear();
                    AppPackages.loaded = false;
                }
            }

            final List<AppPackages.AppInfo> apps = AppPackages.apps;
            final int[] appShares = new int[appSplits];

            Intrinsics.checkNotNullParameter(appShares, "numberOfSplits");

            // Same random split as the cache group, applied to appSize.
            if (appSplits == 1) {
                appShares[0] = appSize;
            } else {
                Random random = new Random();
                int lastSlot = appSplits - 1;
                for (int slot = 0; slot < lastSlot; slot++) {
                    if (appSize > 1) {
                        int share = random.nextInt(appSize - 1) + 1;
                        appSize -= share;
                        appShares[slot] = share;
                    } else if (appSize == 1) {
                        if (slot == 0) {
                            appShares[slot] = appSize;
                            break;
                        } else {
                            appShares[slot] = 0;
                            break;
                        }
                    }
                }
            }

            // One item per split, but never more than the number of loaded apps, because the loop
            // breaks at lastApp. For example, 5 splits and 3 apps give 3 items with shares 0 to 2.
            // With no apps the group stays empty.
            int lastApp = apps.size() - 1;
            if (lastApp >= 0) {
                for (int index = 0; index <= appSplits - 1; index++) {
                    String appName = apps.get(index).name;
                    long itemSize = (long) appShares[index];
                    Drawable drawable = apps.get(index).icon;
                    appItems.add(
                            new CleanItem(
                                    2,
                                    appName,
                                    "\u5efa\u8bae\u6e05\u7406",
                                    -1,
                                    itemSize,
                                    true,
                                    drawable
                            )
                    );
                    if (index == lastApp) {
                        break;
                    }
                }
            }

            CleanDataHolder.groupItems.add(appItems);


            // The thumbnail group is added with no items, matching its size of 0.
            ArrayList thumbnailItems = new ArrayList();


            CleanDataHolder.groupItems.add(thumbnailItems);


            // leftoverSplits is 0 to 4. With 0, the array is empty, the split loop and the item
            // loop add nothing, and the group is empty. With 1, the single slot takes the whole
            // size.
            int leftoverSplits = CleanDataHolder.random.nextInt(5);
            final int[] leftoverShares = new int[leftoverSplits];
            Intrinsics.checkNotNullParameter(leftoverShares, "numberOfSplits");

            if (leftoverSplits == 1) {
                leftoverShares[0] = size;
            } else {
                Random random = new Random();
                int lastSlot = leftoverSplits - 1;
                for (int slot = 0; slot < lastSlot; slot++) {
                    if (size > 1) {
                        int share = random.nextInt(size - 1) + 1;
                        size -= share;
                        leftoverShares[slot] = share;
                    } else if (size == 1) {
                        if (slot == 0) {
                            leftoverShares[slot] = size;
                            break;
                        } else {
                            leftoverShares[slot] = 0;
                            break;
                        }
                    }
                }
            }
            ArrayList leftoverItems = new ArrayList();
            int lastLeftover = leftoverSplits - 1;
            if (lastLeftover >= 0) {
                int index = 0;
                while (true) {
                    leftoverItems.add(
                            new CleanItem(
                                    4,
                                    "\u5378\u8f7d\u6b8b\u7559",
                                    "\u5efa\u8bae\u6e05\u7406",
                                    R.drawable.system_cache,
                                    (long) leftoverShares[index],
                                    false,
                                    32
                            )
                    );
                    if (index == (lastLeftover)) {
                        break;
                    }
                    index++;
                }
            }
            CleanDataHolder.groupItems.add(leftoverItems);
            // groups now holds the same four inner lists as groupItems, in title order.
            list.addAll(CleanDataHolder.groupItems);




            // The coroutine is already on the main thread, so runOnUiThread runs this at once. The
            // isFinishing check skips the wiring if the screen is already closing.
            CleanResultActivity.this.runOnUiThread(
                new Runnable() {
                    @Override
                    public final void run() {
                        if (!CleanResultActivity.this.isFinishing()) {
                            ((MyExpandableListView) CleanResultActivity.this.findCachedView(ViewIds.mExpandableListView)).setOnGroupClickListener(GroupClickListener.instance);
                            ((MyExpandableListView) CleanResultActivity.this.findCachedView(ViewIds.mExpandableListView)).setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                                @Override // android.widget.ExpandableListView.OnChildClickListener
                                public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                                    String str = "\u70b9\u51fb\u4e8c\u7ea7\u5217\u8868item" + groupPosition;
                                    Intrinsics.checkNotNullParameter(str, "msg");
                                    CleanItem cleanItem = CleanResultActivity.this.groups.get(groupPosition).get(childPosition);
                                    ImageView imageView = (ImageView) view.findViewById(R.id.img_isCheck);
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
                                    return false;
                                }
                            });
                            // Refreshes only after every group is in place and the listeners are
                            // attached.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            );
            return Unit.INSTANCE;
        }
    }
}
