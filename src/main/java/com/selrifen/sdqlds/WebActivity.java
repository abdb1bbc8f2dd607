/*
 * Opens the URL from the intent's url extra in a WebView and finishes at once if that extra is
 * missing or empty. Before super.onCreate it sets window flags chosen by API level and, from API
 * 27, lets the activity show over the lock screen. A WebViewClient keeps navigation inside the
 * view, cancels loads that hit SSL errors, and shows and hides a loading bar. Views come from
 * getCachedView, an id-to-View map filled on demand.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import app.privacy.ViewIds;

import com.qingli.mmone.R;

import java.util.HashMap;

/**
 * WebView
 */
public final class WebActivity extends AppCompatActivity {

    @Override public void onCreate(Bundle savedInstanceState) {

        Window window = getWindow();
        // From API 27 (O_MR1), one flag value is used together with setShowWhenLocked. Older
        // levels each pass a different combined flag value, split at API 26 (O).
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
        // TextUtils.isEmpty is true for both null and "", so no WebView setup or load happens
        // without a URL.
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
        // Serves cached resources even when they have expired and goes to the network only when
        // nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        ((WebView) getCachedView(ViewIds.mWebView)).loadUrl(url);

        ((WebView) getCachedView(ViewIds.mWebView)).setWebViewClient(new WebViewClient() {
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the new URL in this same view and returning true keeps every followed
                // link inside this WebView rather than handing it to another app.
                view.loadUrl(url); return true;
            }

            @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // cancel aborts the load that raised the certificate error, so that page is not
                // displayed.
                if (handler != null) { handler.cancel(); }
            }

            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // hide the loading bar, keeping it shown for at least 500 ms once visible
                ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) getCachedView(ViewIds.mLoadingBar);
                loadingBar.hide();
            }

            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // show the loading bar after a 500 ms delay
                ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) getCachedView(ViewIds.mLoadingBar);
                loadingBar.show();
            }
        });
    }

    public HashMap viewCache;
    /**
     * Same lazy cache as in the main activity: findViewById runs only on a miss, and a stored null
     * is looked up again on the next call.
     */
    public View getCachedView(int id) {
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
