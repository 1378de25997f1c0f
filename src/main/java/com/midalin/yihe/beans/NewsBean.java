/*
 * Serializable news item with content, createTime and author strings. The time is kept exactly as
 * given, with no parsing or formatting here, and NewsListBean groups these items into one page.
 */
package com.midalin.yihe.beans;

import java.io.Serializable;

public class NewsBean implements Serializable{

    private String content;
    private String createTime;
    private String author;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

}
