/*
 * Shared constants: the crash-report app id used in App, the splash delay in milliseconds, the
 * preferences file name, and the keys under which login data is saved.
 */
package com.midalin.yihe;

public class MyConfig {

    public static final String APPID = "YOUR_BUGLY_APP_ID";
    public static final String APPKEY = "YOUR_APP_KEY";
    /**启动页管上时间*/
    public static final int SPLASH_DELAY_TIME = 3000;


    // 以下shareperface
    public static final String APP_FILE = "YiHeFile";

    /**登录用户信息 以string类型保存**/
    public static final String LOGIN_USER_INFO = "login_user_info";
    /**登录pwd**/
    public static final String LOGIN_PWD = "login_pwd";
    /**登录手机号**/
    public static final String LOGIN_PHONE = "login_phone";


    public static final String customer_rul ="https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&channelFlag=2";


}
