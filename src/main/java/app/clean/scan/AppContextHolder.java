/*
 * Keeps one process-wide Android Context in a static field assigned elsewhere.
 */
package app.clean.scan;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AppContextHolder {
  @SuppressLint("StaticFieldLeak") public static Context context;
}
