package app.clean.main.net;

import android.util.Log;

import app.ui.placeholder.PlaceholderImpl;

/**
 * Writes each line of the HTTP log to the Android log.
 */
public final class HttpLogger extends PlaceholderImpl {

  @Override
  public void log(String message) {
    Log.d("HttpLogger", message);
  }
}
