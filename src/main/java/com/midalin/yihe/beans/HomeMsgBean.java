/*
 * Serializable wrapper whose only field is the HomeDetailBean list; HomeRequest receives it as
 * ResultBean<HomeMsgBean>.
 */
package com.midalin.yihe.beans;

import java.io.Serializable;
import java.util.List;

public class HomeMsgBean implements Serializable{

    private List<HomeDetailBean> content;

    public List<HomeDetailBean> getContent() {
        return content;
    }

    public void setContent(List<HomeDetailBean> content) {
        this.content = content;
    }



}
