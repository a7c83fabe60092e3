package com.lanvonia.appclient.api;

import java.util.HashMap;

/**
 * Holds yesterday's comparison caption for each metric key, the map under key 1 of
 * CompareLabelMaps; balance uses the shared 预计使用.
 */
class YesterdayCompareLabels extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    /**
     * Reference to the creating CompareLabelMaps, assigned while that holder is empty apart from
     * entries still to come.
     */
    final CompareLabelMaps parent;

    YesterdayCompareLabels(CompareLabelMaps parent) {
        super();
        this.parent = parent;
        this.put("ctr", "昨日点击率");
        this.put("cp", "昨日平均点击价格");
        this.put("consume", "昨日消费");
        this.put("show", "昨日展现");
        this.put("cn", "昨日点击");
        this.put("balance", "预计使用");
        this.put("tf", "昨日转化");
        this.put("tfr", "昨日转化率");
    }
}
