/*
 * Sink for OkHttp's logging interceptor, writing each message to logcat at debug level.
 */
package com.midalin.yihe.presenter.httphelper.okhttphelper;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * @描述 日志网络请求的拦截日志打印
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {


    @Override
    public void log(String message) {
        Log.d("HttpLogInfo", message);
    }
}
