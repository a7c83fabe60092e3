/*
 * Holds the before-last-month caption for each of the eight metric keys; balance gets the shared
 * 预计使用 caption, not a month-prefixed one.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

class BeforeLastMonthLabels extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    /**
     * Reference to the CompareLabelMaps that built this map; it is set while that constructor is
     * still running, so the holder is only partly filled at that moment.
     */
    final CompareLabelMaps parent;

    BeforeLastMonthLabels(CompareLabelMaps parent) {
        super();
        this.parent = parent;
        this.put("ctr", "上上月点击率");
        this.put("cp", "上上月为");
        this.put("consume", "上上月消费");
        this.put("show", "上上月展现");
        this.put("cn", "上上月点击");
        this.put("balance", "预计使用");
        this.put("tf", "上上月转化");
        this.put("tfr", "上上月转化率");
    }

}
