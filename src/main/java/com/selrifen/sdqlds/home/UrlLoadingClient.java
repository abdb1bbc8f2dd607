package com.selrifen.sdqlds.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import m.n.c.h;

public final class UrlLoadingClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        h.f(view, "view");
        h.f(url, "url");
        // Loading the URL here and returning true keeps every link inside this WebView.
        view.loadUrl(url);
        return true;
    }
}
