/*
 * Posted by GifRefreshListener. When run, it forwards to that listener's callback, or does nothing
 * if the callback is null.
 */
package app.clean.scan;

public class RefreshRunnable implements Runnable {

  public final GifRefreshListener host;

  public RefreshRunnable(GifRefreshListener host) {
    this.host = host;
  }

  @Override
  public void run() {
    if (host.callback != null) {
      host.callback.onRefresh();
    }
  }
}
