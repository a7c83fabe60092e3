/*
 * Holds the in-service caption for each of the eight metric keys, stored under key 3 of
 * PeriodLabelMaps; balance uses 账户余额.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

class ServiceLabels extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    /**
     * Back-reference to the creating PeriodLabelMaps; it is set before that holder has inserted
     * keys 4 and 5.
     */
    final PeriodLabelMaps parent;

    ServiceLabels(PeriodLabelMaps parent) {
        super();
        this.parent = parent;
        this.put("ctr", "服务中点击率");
        this.put("cp", "服务中平均点击价格");
        this.put("consume", "服务中消费");
        this.put("show", "服务中展现");
        this.put("cn", "服务中点击");
        this.put("balance", "账户余额");
        this.put("tf", "服务中转化");
        this.put("tfr", "服务中转化率");
    }

}
