/*
 * Holds one point of an account's score curve: a day label kept as a string and the score for that
 * day.
 */
package com.lanvonia.appclient.ui.message.model;

/**
 * 账户的分数波动
 */
public class CtScore {
    /***
     * 天
     * */
    private String ctDay;
    /***
     *分数
     */
    private double score;

    public String getCtDay() {
        return ctDay;
    }

    public void setCtDay(String ctDay) {
        this.ctDay = ctDay;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
