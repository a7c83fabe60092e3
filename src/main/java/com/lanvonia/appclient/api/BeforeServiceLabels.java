/*
 * Holds the before-service caption for each metric key; it sits under key 3 of CompareLabelMaps,
 * and balance again uses 预计使用.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

class BeforeServiceLabels extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    /**
     * Points back to the CompareLabelMaps whose constructor created this map; nothing in this
     * class reads it.
     */
    final CompareLabelMaps parent;

    BeforeServiceLabels(CompareLabelMaps parent) {
        super();
        this.parent = parent;
        this.put("ctr", "服务前点击率");
        this.put("cp", "服务前为");
        this.put("consume", "服务前消费");
        this.put("show", "服务前展现");
        this.put("cn", "服务前点击");
        this.put("balance", "预计使用");
        this.put("tf", "服务前转化");
        this.put("tfr", "服务前转化率");
    }

}
