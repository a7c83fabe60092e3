/*
 * Pairs a cost with a savemoney amount as doubles, stored and returned unchanged. Neither value is
 * derived from the other.
 */
package com.lanvonia.appclient.http.entity;

/**
 * 费用节省
 */
public class CostSaving {

    /**
     * 花费
     */
    private double cost;
    /**
     * 节省的钱
     */
    private double savemoney;

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getSavemoney() {
        return savemoney;
    }

    public void setSavemoney(double savemoney) {
        this.savemoney = savemoney;
    }
}
