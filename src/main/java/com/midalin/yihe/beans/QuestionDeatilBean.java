/*
 * Serializable question record: an id, a title, four option texts from A to D, an answer string,
 * an int difficulty and two int counters. Every field is set and read through plain accessors with
 * no validation. Ints read 0 and strings null until set, and the Serializable type lets an
 * instance be put into Bundles or Intent extras.
 */
package com.midalin.yihe.beans;

import java.io.Serializable;

public class QuestionDeatilBean implements Serializable{

    private int id;
    private String title;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String answer;
    private int difficult;
    private int answerNum;
    private int correctNum;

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

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getDifficult() {
        return difficult;
    }

    public void setDifficult(int difficult) {
        this.difficult = difficult;
    }

    /**
     * Both counters are ints, so a ratio needs floating division; MathUtil.twonum gives 0.75 for 3
     * out of 4 and 0 when answerNum is 0.
     */
    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(int correctNum) {
        this.correctNum = correctNum;
    }

}
