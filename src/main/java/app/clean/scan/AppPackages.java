/*
 * Static holder for app data: a shared list of icon-and-name AppInfo entries, a loaded flag that
 * starts false, and a fixed list of package names. Each getPackageNames call builds a fresh list,
 * so callers may change what they get.
 */
package app.clean.scan;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 存放packagename 或者app信息
 *
 */
public final class AppPackages {

  public static final AppPackages INSTANCE = null;

  public static final class AppInfo {

    public Drawable icon;

    public String name;

    public AppInfo(Drawable icon, String name) {
      this.icon = icon;
      this.name = name;
    }
  }

  public static final List<AppInfo> apps = new ArrayList<>();
  public static boolean loaded = false;

  /**
   * Adds twelve hard-coded names in fixed order. If anything throws, the list is cleared, so the
   * caller gets an empty list and never a partial one.
   */
  public static List<String> getPackageNames() {
    List<String> pkgNames = new ArrayList<>();
    try {
      pkgNames.add("com.tencent.mm");
      pkgNames.add("com.tencent.mobileqq");
      pkgNames.add("com.eg.android.AlipayGphone");
      pkgNames.add("com.alibaba.android.rimet");
      pkgNames.add("com.qzone.tencent.qqpimsecure");
      pkgNames.add("com.sina.weibo");
      pkgNames.add("com.autonavi.minimap");
      pkgNames.add("com.android.browser");
      pkgNames.add("com.UCMobile");
      pkgNames.add("com.baidu.BaiduMap");
      pkgNames.add("com.android.deskclock");
      pkgNames.add("com.android.mediacenter");
      return pkgNames;
    } catch (Exception e) {;
      pkgNames.clear();
    }
    return pkgNames;
  }

}
