/*
 * Wraps a list of CostSaving in datas as an ErrorInfo subclass. The list is null until set and is
 * kept by reference.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 描述：花费节省.
 */
public class CostSavingList extends ErrorInfo {

    private List<CostSaving> datas;

    public List<CostSaving> getDatas() {
        return datas;
    }

    public void setDatas(List<CostSaving> datas) {
        this.datas = datas;
    }
}
