/*
 * Reads the status bar height in pixels from the platform's own dimension resources.
 */
package com.midalin.yihe.utils;

import android.content.Context;

/**
 * 系统工具
 */
public class SystemUtil {

    /**
     * 状态栏高度，取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such dimension exists, which leaves result at 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
