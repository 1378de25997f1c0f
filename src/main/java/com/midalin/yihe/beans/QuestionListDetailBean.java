/*
 * Serializable summary row for a question list: an id, a title and the counters viewNum and
 * answerNum. The ints read 0 until set, and nothing checks the values, so any int passes through
 * unchanged.
 */
package com.midalin.yihe.beans;

import java.io.Serializable;

public class QuestionListDetailBean implements Serializable{

    private int id;
    private String title;
    private int viewNum;
    private int answerNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

}
