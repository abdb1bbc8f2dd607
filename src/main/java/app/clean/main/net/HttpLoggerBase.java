/*
 * Abstract OkHttp HttpLoggingInterceptor.Logger that adds no members, so each subclass, such as
 * HttpLogger, must implement log(String).
 */
package app.clean.main.net;

public abstract class HttpLoggerBase implements okhttp3.logging.HttpLoggingInterceptor.Logger {
}
