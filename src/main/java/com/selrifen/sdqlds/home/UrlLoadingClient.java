/*
 * Loads every requested URL in the same WebView and returns true to mark the navigation as
 * handled, so no other app opens it.
 */
package com.selrifen.sdqlds.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class UrlLoadingClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        view.loadUrl(url);
        return true;
    }
}
