/*
 * Pairs an int num with a double multi on an ErrorInfo subclass. Nothing here multiplies them, and
 * both are stored and returned as given.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 数量与倍数
 */
public class NumMultiplier extends ErrorInfo{

    private int num;
    private double multi;


    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getMulti() {
        return multi;
    }

    public void setMulti(double multi) {
        this.multi = multi;
    }
}
