/*
 * Serializable wrapper for a QuestionListDetailBean list; the field is package-private, so
 * same-package code can bypass the accessors.
 */
package com.midalin.yihe.beans;

import java.io.Serializable;
import java.util.List;

public class QuestionListBean implements Serializable{
    List<QuestionListDetailBean> content;


    public List<QuestionListDetailBean> getContent() {
        return content;
    }

    public void setContent(List<QuestionListDetailBean> content) {
        this.content = content;
    }
}
