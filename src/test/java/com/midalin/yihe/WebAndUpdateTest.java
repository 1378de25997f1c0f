/*
 * Robolectric tests of the update check and the in-app web page. The update tests tap the version
 * row and then take one of two paths: accept the dialog and check the install intent, or raise the
 * installed version code so that only the up-to-date toast shows. The web tests start
 * WebViewActivity with title plus url or con extras and check the header, the loaded content, the
 * progress bar and the back tap.
 */
package com.midalin.yihe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.midalin.yihe.ui.activity.MainActivity;
import com.midalin.yihe.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

public class WebAndUpdateTest extends AppTestBase {

    /**
     * Starts MainActivity, selects the tab at index 4 and taps its version row to run the update
     * check; callers wait for the outcome themselves.
     */
    private MainActivity versionRow() {
        MainActivity main = start(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(4).select();
        main.findViewById(R.id.version_rl).performClick();
        return main;
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() {
        versionRow();
        // The dialog need not exist right after the click, so the test polls for it rather than
        // reading it at once.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting starts the download; the intent waited for here is the one the app launches
        // afterwards.
        Intent install = waitForStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.midalin.yihe.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("weisaofu.apk"));
    }

    @Test
    public void noUpdateIsOfferedWhenTheAppIsNotOlder() {
        // With the installed code at 2, the offered code is no longer higher, so the check must
        // end in the toast and not a dialog.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 2;
        versionRow();
        waitUntil(() -> "当前已是最新版本".equals(lastToast()));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void webPageLoadsTheUrlUnderATitledHeaderAndHidesTheProgressAtTheEnd() {
        WebViewActivity web = start(WebViewActivity.class, new Intent(app(), WebViewActivity.class)
                .putExtra("title", "在线客服").putExtra("url", "http://127.0.0.1:1/chat"));
        ViewGroup head = web.findViewById(R.id.webview_activity_head_view);
        assertEquals(View.VISIBLE, head.getVisibility());
        assertTrue(visibleTexts(head).contains("在线客服"));
        assertEquals(View.VISIBLE, web.findViewById(R.id.line_view).getVisibility());
        ShadowWebView shadow = shadowOf((WebView) web.findViewById(R.id.webview_activity_webview));
        assertEquals("http://127.0.0.1:1/chat", shadow.getLastLoadedUrl());
        View progress = web.findViewById(R.id.webview_activity_progressBar);
        // The chrome client is called directly with 100, the value at which the bar should hide.
        shadow.getWebChromeClient().onProgressChanged((WebView) web.findViewById(R.id.webview_activity_webview), 100);
        assertEquals(View.GONE, progress.getVisibility());
        // The header's first child serves as the back control.
        head.getChildAt(0).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void webPageWithoutATitleShowsTheHtmlWithNoHeader() {
        // An empty title hides the header, and con is loaded as HTML data wrapped in a body
        // element instead of a URL.
        WebViewActivity web = start(WebViewActivity.class, new Intent(app(), WebViewActivity.class)
                .putExtra("title", "").putExtra("con", "<p>正文</p>"));
        assertEquals(View.GONE, web.findViewById(R.id.webview_activity_head_view).getVisibility());
        ShadowWebView shadow = shadowOf((WebView) web.findViewById(R.id.webview_activity_webview));
        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("<body><p>正文</p></body>"));
    }
}
