package app.ui.placeholder;

/**
 * Adds no members of its own.
 */
public abstract class PlaceholderImpl implements okhttp3.logging.HttpLoggingInterceptor.Logger {
}
