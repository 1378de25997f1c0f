/*
 * Shows a web page or an HTML fragment passed in the launching intent's extras under "url",
 * "title" and "con". initView finds the views and makes the header's left button finish the
 * screen. initData then reads the extras, sets up the header and passes the url and the wrapped
 * content to loadData, which configures the WebView and loads one of the two. A WebChromeClient
 * drives the progress bar until the page reports 100.
 */
package com.midalin.yihe.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.midalin.yihe.R;
import com.midalin.yihe.basesets.webviewset.WebViewSets;
import com.midalin.yihe.interfaces.BaseInitImpl;
import com.midalin.yihe.ui.wights.CustomHeadView;
import com.midalin.yihe.utils.SystemUtil;

public class WebViewActivity extends BaseActivity implements BaseInitImpl {

    private String TAG = getClass().getSimpleName();
    private WebView mWebView;
    private CustomHeadView customHeadView;
    private ProgressBar mProgressBar;
    private WebSettings webSetting;
    private String webUrl;
    private String title ="";
    private String conStr;
    private View lineView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBarTextColor(this);

        setContentView(R.layout.webview_activity);
        initView();
        initData();
    }
    /**
     * Delegates to SystemUtil with this activity as the context.
     */
    public int getStatusBarHeight() {
        return SystemUtil.getStatusBarHeight(this);
    }

    @Override
    public void initView() {
        customHeadView = findViewById(R.id.webview_activity_head_view);
        // The back button starts hidden, and initData shows it only when a title is given.
        customHeadView.isShowLeftImgBtn(false);
        mWebView = findViewById(R.id.webview_activity_webview);
        mProgressBar = findViewById(R.id.webview_activity_progressBar);
        lineView = findViewById(R.id.line_view);
        customHeadView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The extras bundle and the title are used without null checks, so the launcher must pass
        // a bundle that includes "title", even if it is an empty string.
        Bundle mBundle = getIntent().getExtras();
        webUrl = mBundle.getString("url");
        title = mBundle.getString("title");
        conStr = mBundle.getString("con");
        // An empty title hides the whole header. Any other title is shown bold, with the back
        // button and the divider line.
        if(title.equals("")){
            customHeadView.setVisibility(View.GONE);
        }else {
            customHeadView.setTitle(title);
            customHeadView.isShowLeftImgBtn(true);
            lineView.setVisibility(View.VISIBLE);
            customHeadView.setBoldTitle(true);
        }

        StringBuilder htmlStr = new StringBuilder();
        // Content is wrapped only when it is non-empty. Otherwise htmlStr stays empty, and that
        // empty text is what loadData uses when there is no url.
        if(conStr!=null&&!conStr.equals("")){
            htmlStr.append(getHtmlData(conStr));
        }
        loadData(webUrl,htmlStr);
    }

    private void loadData(String url, StringBuilder htmlStr) {
        webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);//允许使用js
        WebViewSets webViewSets = new WebViewSets(this, webSetting);
        webViewSets.webSettingSet();

        webViewSets.cacheMethod();

        webViewSets.cacheNotIntent();

        //有url时加载url，否则加载html内容
        if(url!=null&&!url.equals("")){
            mWebView.loadUrl(url); //设置url
        }else {
            // With a null base URL, the built string is loaded as UTF-8 text/html.
            mWebView.loadDataWithBaseURL(null, htmlStr.toString(), "text/html", "utf-8", null);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            //防止加载网页时调起系统浏览器
            //WebView加载网页资源
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e(TAG, "shouldOverrideUrlLoading: "+request.getUrl());

                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                Log.i(TAG, "onLoadResource: "+url);
                //WebView加载页面资源
                super.onLoadResource(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Once the bar is hidden at 100, nothing here makes it visible again, so progress
                // for later navigations is set on a hidden bar.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }
    /**
     * 网页内容加标签
     */
    private String getHtmlData(String htmlData) {
        // Wraps the fragment in a page with a device-width viewport, user zoom turned off and
        // centered 12px text.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>body{color:#151820;font-size:12px;text-align:center;}</style>"+"</head><body>"+htmlData+"</body></html>";
    }

    /**
     * Calls the page's callJS(). Below API 19 it uses loadUrl. From API 19 it uses
     * evaluateJavascript, and the returned value is discarded.
     */
    public void loadJsData() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mWebView.loadUrl("javascript:callJS()");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript("javascript:callJS()",new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }

}
