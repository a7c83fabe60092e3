/*
 * Maps the eight metric keys to overview captions; each matches an AccountOverviewLabels caption
 * minus its 账户概览- prefix, except tfr, captioned 转化率 here while code 6 there reads 转化成本.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

final class OverviewLabels extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    OverviewLabels() {
        this.put("cn", "点击概览");
        this.put("show", "展现概览");
        this.put("ctr", "点击率");
        this.put("cp", "平均点击");
        this.put("tf", "转化");
        this.put("tfr", "转化率");
        this.put("consume", "消费概览");
        this.put("balance", "余额概览");
    }
}
