/*
 * Called by RefreshRunnable when a GIF's scheduled play time has passed.
 */
package app.clean.scan;

/**
 * GIF动画刷新接口
 */
public interface RefreshCallback {
  void onRefresh();
}
