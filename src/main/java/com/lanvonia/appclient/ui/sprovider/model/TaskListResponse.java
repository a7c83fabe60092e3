/*
 * Response extending ErrorInfo with a list of TaskItem records; getData returns null until setData
 * runs.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class TaskListResponse extends ErrorInfo {

    private List<TaskItem> data;

    public List<TaskItem> getData() {
        return data;
    }

    public void setData(List<TaskItem> data) {
        this.data = data;
    }

}
