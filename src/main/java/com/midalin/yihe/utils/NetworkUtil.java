/*
 * Checks through ConnectivityManager whether the device has a connected active network.
 */
package com.midalin.yihe.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具
 */
public class NetworkUtil {

    /**
     * 是否有网络连接
     */
    public static boolean isNetWorkCon(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo, meaning no default network, gives false. The call needs the
        // network-state permission.
        return info != null && info.isConnected();
    }
}
