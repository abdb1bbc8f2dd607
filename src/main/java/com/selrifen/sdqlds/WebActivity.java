package com.selrifen.sdqlds;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.widget.ContentLoadingProgressBar;

import app.privacy.ViewIds;

import com.qingli.mmone.R;

import java.util.HashMap;

import l.b.k.h;

/**
 * WebView
 */
public final class WebActivity extends h {

    @Override public void onCreate(Bundle savedInstanceState) {

        Window window = getWindow();
        // Window setup runs before super.onCreate. From API 27 lock-screen display uses
        // setShowWhenLocked; older levels use only the window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            //设置window属性
            window.addFlags(67110656);
            //设置锁屏状态
            setShowWhenLocked(true);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.addFlags(67634944);
            } else {
                window.addFlags(71829248);
            }
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_baseweb);

        String url = getIntent().getStringExtra("url");
        // A missing or empty url extra closes the screen before any WebView setup.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        // WebSettings
        WebSettings settings = ((WebView) getCachedView(ViewIds.mWebView)).getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        ((WebView) getCachedView(ViewIds.mWebView)).loadUrl(url);

        ((WebView) getCachedView(ViewIds.mWebView)).setWebViewClient(new WebViewClient() {
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation stays inside this WebView instead of being handed to another
                // app.
                view.loadUrl(url); return true;
            }

            @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any certificate error cancels the load.
                if (handler != null) { handler.cancel(); }
            }

            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // hide the loading bar, keeping it shown for at least 500 ms once visible
                ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) getCachedView(ViewIds.mLoadingBar);
                // This locks the same bar instance as onPageStarted, so the two state changes
                // never interleave.
                synchronized (loadingBar) {
                    loadingBar.d = true;
                    loadingBar.removeCallbacks(loadingBar.f);
                    loadingBar.c = false;
                    long elapsed = System.currentTimeMillis() - loadingBar.a;
                    // If a is -1 or 500 ms or more have passed, the bar is hidden at once.
                    // Otherwise e is posted for the rest of the 500 ms: for example, 200 ms
                    // elapsed posts it 300 ms later.
                    if (elapsed < 500L && loadingBar.a != -1L) {
                        // Checking b means e is posted at most once until onPageStarted clears it.
                        if (!loadingBar.b) {
                            loadingBar.postDelayed(loadingBar.e, 500L - elapsed);
                            loadingBar.b = true;
                        }
                    } else {
                        loadingBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // show the loading bar after a 500 ms delay
                ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) getCachedView(ViewIds.mLoadingBar);
                synchronized (loadingBar) {
                    // A new load clears the state set by onPageFinished. It cancels any pending e
                    // and posts f only once, after 500 ms.
                    loadingBar.a = -1L;
                    loadingBar.d = false;
                    loadingBar.removeCallbacks(loadingBar.e);
                    loadingBar.b = false;
                    if (!loadingBar.c) {
                        loadingBar.postDelayed(loadingBar.f, 500L);
                        loadingBar.c = true;
                    }
                }
            }
        });
    }

    public HashMap viewCache;
    public View getCachedView(int id) {
        // A view that findViewById cannot find is cached as null, so it is looked up again on
        // every call.
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
