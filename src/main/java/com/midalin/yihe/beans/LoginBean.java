/*
 * Serializable holder of login data: the ints userId and status, plus mobile, name and login IP
 * strings. The ints read 0 and the strings null until they are set, so a 0 can mean either unset
 * or a real zero. There are only accessors and no checks.
 */
package com.midalin.yihe.beans;

import java.io.Serializable;

public class LoginBean implements Serializable{

    private int userId;
    private String userMobile;
    private String userName;
    private String loginIp;
    private int status;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
