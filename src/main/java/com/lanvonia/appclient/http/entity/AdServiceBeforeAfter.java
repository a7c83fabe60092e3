/*
 * Carries two PriceEntry lists, one for the afterService point and one for the beforeService
 * point, as an ErrorInfo subclass with no logic.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.model.PriceEntry;

import java.util.List;

/**
 * 服务前后数据.
 *
 */
public class AdServiceBeforeAfter extends ErrorInfo{

    /**
     * Both lists are null until set. The setters keep the caller's list object itself, not a copy,
     * so later changes to that list show through.
     */
    private List<PriceEntry> afterService;
    private List<PriceEntry> beforeService;

    public List<PriceEntry> getAfterService() {
        return afterService;
    }

    public void setAfterService(List<PriceEntry> afterService) {
        this.afterService = afterService;
    }

    public List<PriceEntry> getBeforeService() {
        return beforeService;
    }

    public void setBeforeService(List<PriceEntry> beforeService) {
        this.beforeService = beforeService;
    }
}
