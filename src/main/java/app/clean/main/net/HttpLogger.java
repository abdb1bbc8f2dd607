package app.clean.main.net;

import android.util.Log;

/**
 * Writes each line of the HTTP log to the Android log.
 */
public final class HttpLogger extends HttpLoggerBase {

  @Override
  public void log(String message) {
    Log.d("HttpLogger", message);
  }
}
