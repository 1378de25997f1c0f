/*
 * Applies a fixed set of options to a WebSettings object supplied by the caller: focus, file and
 * content access, zoom, layout, text encoding, DOM storage, app cache and form saving. The Context
 * and WebSettings come in through the constructor and are kept, so each instance configures the
 * settings of one WebView. cacheMethod and cacheNotIntent both set the cache mode, so whichever
 * runs last decides it. cacheNotIntent also points the app cache and the database at paths under
 * the app's private storage.
 */
package com.midalin.yihe.basesets.webviewset;

import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;

import com.midalin.yihe.utils.NetworkUtil;

/**
 * @描述 webview设置类
 */
public class WebViewSets {
    private WebSettings webSetting;
    private Context context;
    private static final String TAG="WebViewSets";

    public WebViewSets(Context context, WebSettings webSetting) {
        this.context = context;
        this.webSetting = webSetting;
    }
    /*** 各种参数的设置*
     */
    public void webSettingSet() {
        webSetting.setNeedInitialFocus(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowContentAccess(true);
        // Wide viewport together with overview mode lets pages honour their viewport tag and zooms
        // other pages out to fit the screen width.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true); //支持缩放
        webSetting.setBuiltInZoomControls(true);//启用或禁用缩放机制
        webSetting.setDisplayZoomControls(false);   //不显示webview缩放按钮
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webSetting.setAllowFileAccess(true); //允许WebView使用File协议
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);//自动打开窗口
        webSetting.setLoadsImagesAutomatically(true);  //支持自动加载图片

        webSetting.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSetting.setDomStorageEnabled(true);//DOM Storage

        webSetting.setAppCacheEnabled(true);//启用或禁用H5 的应用程序缓存 api。
        webSetting.setAllowUniversalAccessFromFileURLs(false);//允许或禁用 file：//URL从文件环境中访问其他源，
        webSetting.setSaveFormData(true);//保存表单数据

    }


    /***
     * 设置cache模式
     */
    public void cacheMethod() {
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control决定是否从网络上取数据。
    }

    private static String APP_CACAHE_DIRNAME = "/qbt";

    /**
     * 有网络时按cache-control取数据，无网络时优先使用缓存
     */
    public void cacheNotIntent() {
        // The mode is picked once, when this runs. A later change in connectivity leaves it as it
        // is until this method is called again.
        if (NetworkUtil.isNetWorkCon(context)) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control决定是否从网络上取数据。
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSetting.setDatabaseEnabled(true);
        // If getFilesDir() is /x/files, the cache path becomes /x/files/qbt.
        String cacheDirPath = context.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        webSetting.setAppCachePath(cacheDirPath);

        // getDir creates the private directory, named app_webviewdatabase, if it is absent and
        // returns it, so the path exists before WebView uses it.
        String dbPath=context.getDir("webviewdatabase",context.MODE_PRIVATE).getPath();
        webSetting.setDatabasePath(dbPath);
        Log.e(TAG, "dbPath==" + dbPath);

    }

}
