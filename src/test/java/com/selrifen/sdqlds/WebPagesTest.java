/*
 * Robolectric tests for the app's web screens and two small screens. PrinviteWebActivity picks the
 * policy or the agreement by its tag extra. WebActivity loads its url extra with a fixed set of
 * WebSettings and a delayed loading bar. The big-file screen's title and the debug screen's paired
 * check boxes are also checked. Addresses are read as the WebView shadow's last loaded url, so
 * each check sees only the latest load.
 */
package com.selrifen.sdqlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;

import com.qingli.mmone.R;
import com.selrifen.sdqlds.appconfig.DebugActivity;
import com.selrifen.sdqlds.home.PrinviteWebActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric records WebView loads without fetching them, so the tests compare addresses rather
 * than page content.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** Opens the page as the app does, through PrinviteWebActivity.start from a screen. */
    private static PrinviteWebActivity openPolicyPage(int tag) {
        // A plain Activity is the caller, so the intent under test comes from start itself.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PrinviteWebActivity.start(from, tag);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(PrinviteWebActivity.class, intent).setup().get();
    }

    /** The bar's child view that shows the given text, or null. */
    private static TextView barText(Activity activity, String text) {
        // Only direct children of the bar are searched; a TextView nested deeper is not found.
        ViewGroup bar = activity.findViewById(R.id.titleBar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
        }
        return null;
    }

    private static String loadedUrl(Activity activity) {
        // Null when nothing has been loaded.
        return shadowOf((WebView) activity.findViewById(R.id.mWebView)).getLastLoadedUrl();
    }

    @Test
    public void policyPageLoadsPolicyKeepsLinksInsideAndClosesFromTheBar() {
        PrinviteWebActivity activity = openPolicyPage(1);
        WebView webView = activity.findViewById(R.id.mWebView);
        // Tag 1 must load an address with type=39 and show the policy title.
        assertTrue(loadedUrl(activity), loadedUrl(activity).contains("type=39"));
        assertNotNull(barText(activity, "隐私政策"));

        String link = "https://policy.example/index/article.do?type=40";
        // Returning true means the page keeps the link in the same WebView, which then loads it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, loadedUrl(activity));

        // The bar's back text must close the page.
        barText(activity, "返回").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherTagShowsAgreementAndMissingTagShowsPolicy() {
        PrinviteWebActivity agreement = openPolicyPage(2);
        assertTrue(loadedUrl(agreement), loadedUrl(agreement).contains("type=37"));
        assertNotNull(barText(agreement, "用户协议"));
        assertNull(barText(agreement, "隐私政策"));

        // Without a tag extra, the page falls back to the policy.
        Intent noTag = new Intent(RuntimeEnvironment.getApplication(), PrinviteWebActivity.class);
        PrinviteWebActivity policy = Robolectric.buildActivity(PrinviteWebActivity.class, noTag).setup().get();
        assertTrue(loadedUrl(policy), loadedUrl(policy).contains("type=39"));
        assertNotNull(barText(policy, "隐私政策"));
    }

    @Test
    public void webActivityLoadsTheAddressAndShowsLoadingWhilePageLoads() {
        String url = "https://page.example/a.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.mWebView);
        assertEquals(url, loadedUrl(activity));
        WebSettings s = webView.getSettings();
        assertTrue(s.getJavaScriptEnabled() && s.getUseWideViewPort() && s.getLoadWithOverviewMode()
                && s.supportZoom() && s.getBuiltInZoomControls() && !s.getDisplayZoomControls()
                && s.getAllowFileAccess() && s.getJavaScriptCanOpenWindowsAutomatically()
                && s.getLoadsImagesAutomatically());
        // Cache first, then network.
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, s.getCacheMode());
        assertEquals("utf-8", s.getDefaultTextEncodingName());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        View loadingBar = activity.findViewById(R.id.mLoadingBar);
        // The bar is still gone right after onPageStarted and visible after 500 ms of main-looper
        // time, so delayed work shows it. onPageFinished hides it again within another 500 ms.
        client.onPageStarted(webView, url, null);
        assertEquals(View.GONE, loadingBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, loadingBar.getVisibility());
        client.onPageFinished(webView, url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, loadingBar.getVisibility());

        String link = "https://page.example/b.html";
        // Links stay in this WebView here as well.
        assertTrue(client.shouldOverrideUrlLoading(webView, link));
        assertEquals(link, loadedUrl(activity));
    }

    @Test
    public void webActivityWithoutAddressClosesBeforeSettingUpTheWebView() {
        // A missing url and an empty url both count as no address.
        for (Intent intent : new Intent[] {
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class),
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "")}) {
            WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            WebView webView = activity.findViewById(R.id.mWebView);
            // The screen finishes with nothing loaded, no client set and JavaScript still off, so
            // setup stops before the WebView is configured.
            assertTrue(activity.isFinishing());
            assertNull(loadedUrl(activity));
            assertNull(shadowOf(webView).getWebViewClient());
            assertFalse(webView.getSettings().getJavaScriptEnabled());
        }
    }

    @Test
    public void bigFileScreenShowsItsLayout() {
        BigFileActivity activity = Robolectric.buildActivity(BigFileActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content root must be a TextView holding the screen's title.
        assertEquals("大文件", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void debugCheckBoxesClearEachOther() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        // The two boxes act as a pair: checking one clears the other, in both directions.
        CheckBox gailv = activity.findViewById(R.id.gailv);
        CheckBox weight = activity.findViewById(R.id.weight);
        gailv.performClick();
        assertTrue(gailv.isChecked());
        weight.performClick();
        assertTrue(weight.isChecked());
        assertFalse(gailv.isChecked());
        gailv.performClick();
        assertTrue(gailv.isChecked());
        assertFalse(weight.isChecked());
    }
}
