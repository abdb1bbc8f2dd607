/*
 * Formats a byte count as a two-decimal string, rounding half up and stepping by 1024 through K,
 * M, GB and TB.
 */
package app.clean.scan;

import java.math.BigDecimal;

public final class SizeFormatKt {

  public static String formatSize(double size) {
    double kiloByte = size / 1024;
    // Below 1024 bytes it returns "0K". For example, 1536 bytes gives 1.5 KiB and "1.50K".
    if (kiloByte < 1) {
      return "0K";
    }

    double megaByte = kiloByte / 1024;
    if (megaByte < 1) {
      BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
      return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
    }

    double gigaByte = megaByte / 1024;
    if (gigaByte < 1) {
      BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
      return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
    }

    double teraBytes = gigaByte / 1024;
    if (teraBytes < 1) {
      BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
      return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }

    // Anything from 1024 GB up ends in TB, because there is no larger unit.
    BigDecimal result4 = new BigDecimal(teraBytes);
    return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
  }
}
