/*
 * Serializable holder for title, engTitle and content strings, each null until set.
 * ClassRoomFragment sends the tapped entry's title and content to WebViewActivity and does not
 * read engTitle.
 */
package com.midalin.yihe.beans;

import java.io.Serializable;

public class ClassRoomDetailBean implements Serializable{

    private String title;
    private String engTitle;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEngTitle() {
        return engTitle;
    }

    public void setEngTitle(String engTitle) {
        this.engTitle = engTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
