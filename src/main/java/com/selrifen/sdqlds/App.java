/*
 * Runs once at process start: publishes the application as a shared context, initializes MMKV
 * storage, and configures an OkHttp builder with a request interceptor and a logging interceptor.
 */
package com.selrifen.sdqlds;

import android.app.Application;

import app.clean.main.net.HttpLogger;
import app.clean.main.net.RequestInterceptor;
import app.clean.scan.AppContextHolder;

import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class App extends Application {

    @Override public void onCreate() {
        super.onCreate();
        AppContextHolder.context = this;
        MMKV.initialize(this);

        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();

        okBuilder.addInterceptor(new RequestInterceptor());

        // Network interceptors run after application interceptors, so the logger sees each request
        // as RequestInterceptor has changed it.
        okBuilder.addNetworkInterceptor(new HttpLoggingInterceptor(new HttpLogger()));

        okBuilder.build();
    }
}
