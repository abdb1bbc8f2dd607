package com.selrifen.sdqlds;

import android.app.Application;

import app.clean.main.net.HttpLogger;
import app.clean.main.net.RequestInterceptor;
import app.clean.scan.AppContextHolder;

import com.tencent.mmkv.MMKV;

import n.n_2;

public final class App extends Application {

    /**
     * The context holder is set before anything else, so code that runs later in start-up can read
     * the application context.
     */
    @Override public void onCreate() {
        super.onCreate();
        AppContextHolder.context = this;
        MMKV.b(this);

        n_2.a_2 okBuilder = new n_2.a_2();

        okBuilder.c_3.add(new RequestInterceptor());

        okBuilder.d_3.add(new n.r.a_2(new HttpLogger()));

        new n_2(okBuilder);
    }
}
