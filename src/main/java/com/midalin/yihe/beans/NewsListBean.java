/*
 * Holds one page of NewsBean items. NewsFragment either replaces its list or appends to it with
 * this content.
 */
package com.midalin.yihe.beans;

import java.io.Serializable;
import java.util.List;

public class NewsListBean implements Serializable{

    private List<NewsBean> content;

    public List<NewsBean> getContent() {
        return content;
    }

    public void setContent(List<NewsBean> content) {
        this.content = content;
    }
}
