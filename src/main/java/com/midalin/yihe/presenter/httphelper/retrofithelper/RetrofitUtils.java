/*
 * Builds the Retrofit instance the request classes use. It sets up an OkHttpClient with timeouts,
 * an in-memory cookie jar, debug-only body logging and the header interceptor, then wraps it with
 * Gson conversion and RxJava call adaptation. Each call creates a new client and a new Retrofit
 * and overwrites the static fields. Nothing is shared between calls, cookies included.
 */
package com.midalin.yihe.presenter.httphelper.retrofithelper;

import com.midalin.yihe.BuildConfig;
import com.midalin.yihe.beans.HeaderBean;
import com.midalin.yihe.presenter.httphelper.okhttphelper.LocalCookieJar;
import com.midalin.yihe.presenter.httphelper.okhttphelper.OkhttpInterceptor;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;
    private static final String TAG = "RetrofitUtils";

    public static Retrofit getRetrofitClient(List<HeaderBean> list) {

        // A yihe.server system property overrides the build-time base URL. Retrofit rejects a base
        // URL whose path does not end in a slash.
        retrofit = new Retrofit.Builder()
                .client(getOkHttpClient(list))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(System.getProperty("yihe.server", BuildConfig.OFF_PATH))
                .build();
        return retrofit;
    }

    public static OkHttpClient getOkHttpClient( List<HeaderBean> list) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Registered as a network interceptor, logging runs after OkhttpInterceptor, so logged
        // requests show the headers it added.
        loggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .cookieJar(new LocalCookieJar())
                .addNetworkInterceptor(loggingInterceptor)
                .addInterceptor(new OkhttpInterceptor(list))
                .build();
        return okHttpClient;
    }
}
