/*
 * Holds the before-last-week caption for each of the eight metric keys, the map stored under key 4
 * of CompareLabelMaps.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

class BeforeLastWeekLabels extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    /**
     * Back-reference to the creating CompareLabelMaps, set before that holder has finished
     * inserting its later entries (key 5 onward).
     */
    final CompareLabelMaps parent;

    BeforeLastWeekLabels(CompareLabelMaps parent) {
        super();
        this.parent = parent;
        this.put("ctr", "上上周点击率");
        this.put("cp", "上上周为");
        this.put("consume", "上上周消费");
        this.put("show", "上上周展现");
        this.put("cn", "上上周点击");
        this.put("balance", "预计使用");
        this.put("tf", "上上周转化");
        this.put("tfr", "上上周转化率");
    }

}
