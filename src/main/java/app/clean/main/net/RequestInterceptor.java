/*
 * OkHttp interceptor that passes each request down the chain as it is and returns the chain's
 * response.
 */
package app.clean.main.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Proceeds with each request unchanged.
 */
public final class RequestInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    return chain.proceed(chain.request());
  }
}
