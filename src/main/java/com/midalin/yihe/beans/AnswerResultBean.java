/*
 * The constructor sets all three fields at once and only getters are offered, so callers cannot
 * change the values after construction.
 */
package com.midalin.yihe.beans;

import java.io.Serializable;

/**
 * 已作答记录：题目id、所选答案、是否答对（1对 0错）
 */
public class AnswerResultBean implements Serializable{

    private int id;
    private String answer;
    private int isSure;

    public AnswerResultBean(int id, String answer, int isSure) {
        this.id = id;
        this.answer = answer;
        this.isSure = isSure;
    }

    public int getId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }

    public int getIsSure() {
        return isSure;
    }
}
