/*
 * Opens the default MMKV store in single-process mode when the class first loads, and exposes it
 * as store.
 */
package app.clean.scan;

import com.tencent.mmkv.MMKV;

/**
 * 全局文件配置管理类
 */

public final class SettingsStore {

  public static final SettingsStore INSTANCE = null;
  public static String firstEnterKey = "isfistenter";
  public static final MMKV store;

  static {
    // MMKV.initialize() must run first, or class loading fails.
    if (MMKV.rootDir == null) {
      throw new IllegalStateException("You should Call MMKV.initialize() first.");
    }
    MMKV mmkv = null;
    // 以单进程模式获取默认实例
    long handle = MMKV.getDefaultMMKV(1, null);
    // A zero handle leaves store null.
    if (handle != 0L) {
      // Each handle's process mode is checked once, then remembered.
      if (!MMKV.checkedHandleSet.contains(handle)) {
        if (!MMKV.checkProcessMode(handle)) {
          throw new IllegalArgumentException("Opening a multi-process MMKV instance ["
              + "DefaultMMKV" + "] with SINGLE_PROCESS_MODE!");
        }
        MMKV.checkedHandleSet.add(handle);
      }
      mmkv = new MMKV(handle);
    }
    store = mmkv;
  }
}
