/*
 * Application interceptor that adds a JSON Content-type header and an equipment header with the
 * value android. It also adds up to two caller-supplied headers taken from the HeaderBean list.
 * The list is fixed at construction, so one instance adds the same headers to each request it
 * handles.
 */
package com.midalin.yihe.presenter.httphelper.okhttphelper;

import com.midalin.yihe.beans.HeaderBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkhttpInterceptor implements Interceptor {
    private List<HeaderBean> list;

    public OkhttpInterceptor(List<HeaderBean> list) {
        this.list = list;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request request1 = null;
        if (list != null && list.size() > 0) {
            if (list.size() == 2) {
                // Only the first value has its line breaks removed, because OkHttp rejects header
                // values that contain them. For example, "ab\ncd" is sent as "abcd". The one-entry
                // branch does the same.
                request1 = request.newBuilder()
                        .addHeader("Content-type", "application/json")
                        .addHeader("equipment", "android")
                        .addHeader(list.get(0).getKey(), list.get(0).getValue().replace("\n", ""))
                        .addHeader(list.get(1).getKey(), list.get(1).getValue())
                        .build();
            } else if (list.size() == 1) {
                request1 = request.newBuilder()
                        .addHeader("Content-type", "application/json")
                        .addHeader("equipment", "android")
                        .addHeader(list.get(0).getKey(), list.get(0).getValue().replace("\n", ""))
                        .build();
            }
        } else {
            // Reached for a null or empty list, which is what the request classes pass, so their
            // calls carry only the two fixed headers.
            request1 = request.newBuilder()
                    .addHeader("Content-type", "application/json")
                    .addHeader("equipment", "android")
                    .build();
        }
        return chain.proceed(request1);
    }
}
