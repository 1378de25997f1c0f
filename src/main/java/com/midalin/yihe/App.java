/*
 * Keeps the app-wide login state. onCreate starts crash reporting, stores the application context,
 * opens the preferences file and loads the saved login JSON into the static loginBean. The static
 * getters read only that in-memory bean and fall back to 0, "" or 1 when it or a field is missing,
 * so they rely on onCreate having run. After the stored JSON changes, resertLoginBean must run
 * again before the getters reflect it; clearLoginInfo empties both copies.
 */
package com.midalin.yihe;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.midalin.yihe.beans.LoginBean;
import com.midalin.yihe.utils.GsonUtil;
import com.midalin.yihe.utils.SharedPreferencesHelper;
import com.tencent.bugly.crashreport.CrashReport;

public class App extends Application {
    public static LoginBean loginBean;

    public static SharedPreferencesHelper sharedPreferencesHelper;
    public static Context context;
    @Override
    public void onCreate() {
        super.onCreate();
        CrashReport.initCrashReport(getApplicationContext(), MyConfig.APPID, false);
        context=this;
        sharedPreferencesHelper = new SharedPreferencesHelper(this, MyConfig.APP_FILE);
        // The helper created just above must exist first, because resertLoginBean reads the saved
        // JSON through it.
        resertLoginBean();

    }

    public static LoginBean getLoginBean() {
        return loginBean;
    }

    public static void resertLoginBean() {
        // Reads the string stored under LOGIN_USER_INFO, defaulting to "" when the key is absent,
        // and parses it into a LoginBean.
        loginBean = GsonUtil.fromJsonToClass((String) sharedPreferencesHelper.getSharedPreference(MyConfig.LOGIN_USER_INFO, ""), LoginBean.class);
    }

    public static boolean isLogin() {
        // Counts as logged in only when a bean is loaded and its userId is above zero, so a null
        // bean or an id of 0 or below gives false.
        return getLoginUserId() > 0;
    }

    /**
     * Blanks the stored JSON and the in-memory loginBean, so isLogin returns false.
     */
    public static void clearLoginInfo() {
        sharedPreferencesHelper.put(MyConfig.LOGIN_USER_INFO, "");
        loginBean = null;
    }

    public static int getLoginUserId() {
        if (loginBean != null) {
            if (loginBean.getUserId() > 0) {
                return loginBean.getUserId();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Returns "" rather than null when no bean or mobile is present.
     */
    public static String getLoginUserMobel() {
        if (loginBean != null) {
            if (!TextUtils.isEmpty(loginBean.getUserMobile())) {
                return loginBean.getUserMobile();
            } else {
                return "";
            }
        } else {
            return "";
        }

    }

    public static String getLoginUserName() {
        if (loginBean != null) {
            if (!TextUtils.isEmpty(loginBean.getUserName())) {
                return loginBean.getUserName();
            } else {
                return "";
            }
        } else {
            return "";
        }

    }

    public static String getLoginIp() {
        if (loginBean != null) {
            if (!TextUtils.isEmpty(loginBean.getLoginIp())) {
                return loginBean.getLoginIp();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Falls back to 1 when there is no bean or when status is 0 or below; for example, a stored
     * status of 0 reads as 1.
     */
    public static int getLoginStatus() {
        if (loginBean != null) {
            if (loginBean.getStatus() > 0) {
                return loginBean.getStatus();
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }
}
