/*
 * Holds the last-week caption for each metric key, stored under key 4 of PeriodLabelMaps; balance
 * uses the shared 账户余额 caption.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

class LastWeekLabels extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    /**
     * Reference to the PeriodLabelMaps that built this map, set while that holder's constructor is
     * still running.
     */
    final PeriodLabelMaps parent;

    LastWeekLabels(PeriodLabelMaps parent) {
        super();
        this.parent = parent;
        this.put("ctr", "上周点击率");
        this.put("cp", "上周平均点击价格");
        this.put("consume", "上周消费");
        this.put("show", "上周展现");
        this.put("cn", "上周点击");
        this.put("balance", "账户余额");
        this.put("tf", "上周转化");
        this.put("tfr", "上周转化率");
    }

}
