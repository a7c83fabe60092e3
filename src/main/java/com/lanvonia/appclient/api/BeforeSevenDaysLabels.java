/*
 * Holds the previous-seven-days caption for each of the eight metric keys, stored under key 2 of
 * CompareLabelMaps; lookups of other keys return null.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

class BeforeSevenDaysLabels extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    /**
     * Back-reference to the creating CompareLabelMaps, assigned before any of this map's own
     * entries are put.
     */
    final CompareLabelMaps parent;

    BeforeSevenDaysLabels(CompareLabelMaps parent) {
        super();
        this.parent = parent;
        this.put("ctr", "前七日点击率");
        this.put("cp", "前七日为");
        this.put("consume", "前七日消费");
        this.put("show", "前七日展现");
        this.put("cn", "前七日点击");
        this.put("balance", "预计使用");
        this.put("tf", "前七日转化");
        this.put("tfr", "前七日转化率");
    }
}
