/*
 * Carries the ColumnItem entries of a column-list result on top of the fields inherited from
 * ErrorInfo.
 */
package com.lanvonia.appclient.ui.me.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 类名: ColumnListResponse<br/>
 * 功能: 资讯栏目列表返回结果<br/>
 */
public class ColumnListResponse extends ErrorInfo
{
    /**
     * Null until setData is called; the getter returns the stored list itself.
     */
    private List<ColumnItem> data;

    /**
     * @getter data
     */
    public List<ColumnItem> getData()
    {
        return data;
    }

    /**
     * @setter data
     */
    public void setData(List<ColumnItem> data)
    {
        this.data = data;
    }
}
