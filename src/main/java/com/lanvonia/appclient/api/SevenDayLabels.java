/*
 * Holds the seven-day caption for each of the eight metric keys, the map stored under key 2 of
 * PeriodLabelMaps.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

class SevenDayLabels extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    /**
     * Points to the PeriodLabelMaps whose constructor created this map; no code in this class
     * reads it.
     */
    final PeriodLabelMaps parent;

    SevenDayLabels(PeriodLabelMaps parent) {
        super();
        this.parent = parent;
        this.put("ctr", "七日点击率");
        this.put("cp", "七日平均点击价格");
        this.put("consume", "七日消费");
        this.put("show", "七日展现");
        this.put("cn", "七日点击");
        this.put("balance", "账户余额");
        this.put("tf", "七日转化");
        this.put("tfr", "七日转化率");
    }
}
