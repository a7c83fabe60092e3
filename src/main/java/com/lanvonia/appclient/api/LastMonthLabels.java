/*
 * Holds the last-month caption for each of the eight metric keys, stored under key 5 of
 * PeriodLabelMaps.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

class LastMonthLabels extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    /**
     * Back-reference to the creating PeriodLabelMaps; as the last child, it is stored once keys 1
     * to 4 already exist in that holder.
     */
    final PeriodLabelMaps parent;

    LastMonthLabels(PeriodLabelMaps parent) {
        super();
        this.parent = parent;
        this.put("ctr", "上月点击率");
        this.put("cp", "上月平均点击价格");
        this.put("consume", "上月消费");
        this.put("show", "上月展现");
        this.put("cn", "上月点击");
        this.put("balance", "账户余额");
        this.put("tf", "上月转化");
        this.put("tfr", "上月转化率");
    }

}
