/*
 * Serializable holder for a list of ClassRoomDetailBean items, carried as the result of
 * ClassRoomRequest inside ResultBean.
 */
package com.midalin.yihe.beans;

import java.io.Serializable;
import java.util.List;

public class ClassRoomBean implements Serializable{

    private List<ClassRoomDetailBean> content;

    public List<ClassRoomDetailBean> getContent() {
        return content;
    }

    public void setContent(List<ClassRoomDetailBean> content) {
        this.content = content;
    }




}
