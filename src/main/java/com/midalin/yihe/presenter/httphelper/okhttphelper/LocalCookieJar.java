/*
 * In-memory OkHttp cookie store. Each saved cookie list replaces the previous one and is returned
 * for every later request, whatever its URL. Nothing persists beyond this jar.
 */
package com.midalin.yihe.presenter.httphelper.okhttphelper;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * @描述 存储cookie
 */
public class LocalCookieJar implements CookieJar {
    private String TAG="LocalCookieJar";
    List<Cookie> cookies;
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        if (cookies != null)
            return cookies;
        return new ArrayList<Cookie>();

    }
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Log.e(TAG, "saveFromResponse: "+url+"" );
        this.cookies = cookies;
        String s="";
        // Walks from last to first and appends names, so cookies [a, b] log "b" and then "ba".
        for (int i=cookies.size()-1;i>=0;i--){
            // only cookie names are logged, never their values
            s=s+cookies.get(i).name();
            Log.e(TAG, "saveFromResponse: "+s+"" );

        }

    }
}
