/*
 * Holds a list of column strings in cols on an ErrorInfo subclass. The list is null until set and
 * is kept by reference.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class ColumnList extends ErrorInfo{

    private List<String> cols;

    public List<String> getCols() {
        return cols;
    }

    public void setCols(List<String> cols) {
        this.cols = cols;
    }
}
