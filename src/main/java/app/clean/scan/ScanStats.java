/*
 * Shared running total in whole MiB, added to by TotalSizeQueryHandler.
 */
package app.clean.scan;

/**
 *
 *
 * 扫描结果统计的帮助类
 *
 */
public final class ScanStats {

  public interface ResultCallback {
    void onResult(int total);
  }

  public static int total;
}
