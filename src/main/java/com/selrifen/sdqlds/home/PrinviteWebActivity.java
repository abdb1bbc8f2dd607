/*
 * Shows one of two web documents in a WebView, chosen by the "tag" extra that start sets, and sets
 * the title bar to match. Tag 1, also the default when the extra is absent, loads the privacy
 * policy; any other value loads the user agreement. UrlLoadingClient then keeps link navigation
 * inside the same WebView.
 */
package com.selrifen.sdqlds.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import app.privacy.ViewIds;
import app.ui.base.BaseTitleActivity;

import com.hjq.bar.TitleBar;
import com.qingli.mmone.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PrinviteWebActivity extends BaseTitleActivity {
    public HashMap viewCache;

    public static final void start(Context context, int tag) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, PrinviteWebActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        // A missing extra counts as 1, so the privacy policy is the default page.
        if (getIntent().getIntExtra("tag", 1) == 1) {
            WebView webView = (WebView) findViewCached(ViewIds.mWebView);
            webView.loadUrl("https://policy.example/index/article.do?type=39&qudao=40");
            TitleBar titleBar = (TitleBar) findViewCached(ViewIds.titleBar);
            titleBar.setTitle("隐私政策");
        } else {
            WebView webView2 = (WebView) findViewCached(ViewIds.mWebView);
            webView2.loadUrl("https://policy.example/index/article.do?type=37&qudao=38");
            TitleBar titleBar2 = (TitleBar) findViewCached(ViewIds.titleBar);
            titleBar2.setTitle("用户协议");
        }
        ((WebView) findViewCached(ViewIds.mWebView)).setWebViewClient(new UrlLoadingClient());
    }

    /**
     * Same lazy per-id view cache as in AppCleanActivity; a null lookup is retried on the next
     * call.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
