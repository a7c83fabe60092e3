/*
 * Holds today's caption for each of the eight metric keys, stored under key 1 of PeriodLabelMaps;
 * unknown keys return null.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

class TodayLabels extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    /**
     * Back-reference to the creating PeriodLabelMaps, set as its first child, before any sibling
     * map exists there.
     */
    final PeriodLabelMaps parent;

    TodayLabels(PeriodLabelMaps parent) {
        super();
        this.parent = parent;
        this.put("ctr", "今日点击率");
        this.put("cp", "今日平均点击价格");
        this.put("consume", "今日消费");
        this.put("show", "今日展现");
        this.put("cn", "今日点击");
        this.put("balance", "账户余额");
        this.put("tf", "今日转化");
        this.put("tfr", "今日转化率");
    }
}
