/*
 * Reads the app's own version name and version code from the PackageManager record for its
 * package. Both getters share one lookup helper.
 */
package com.midalin.yihe.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 版本号工具
 */
public class VersionUtil {

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup uses the app's own package name. The checked exception is rethrown
            // unchecked so that neither getter needs a throws clause.
            throw new IllegalStateException(e);
        }
    }
}
