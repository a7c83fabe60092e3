/*
 * Plain holder for one task: creation and processing times as longs, an int state code, and text
 * for the type and descriptions, with unchecked getters and setters.
 */
package com.lanvonia.appclient.ui.sprovider.model;

public class TaskItem {

    /**
     * Times are stored exactly as given, and this class applies no unit or time zone, so
     * formatting code must know what the producer supplies.
     */
    private long taskCreateTime;
    private long taskProcessTime;
    /**
     * State is a bare int with no constants here; it is 0 when never set.
     */
    private int taskState;
    private String taskCreateDesc;
    private String taskType;
    private String taskProcessDesc;

    public long getTaskCreateTime() {
        return taskCreateTime;
    }

    public void setTaskCreateTime(long taskCreateTime) {
        this.taskCreateTime = taskCreateTime;
    }

    public long getTaskProcessTime() {
        return taskProcessTime;
    }

    public void setTaskProcessTime(long taskProcessTime) {
        this.taskProcessTime = taskProcessTime;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public String getTaskCreateDesc() {
        return taskCreateDesc;
    }

    public void setTaskCreateDesc(String taskCreateDesc) {
        this.taskCreateDesc = taskCreateDesc;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskProcessDesc() {
        return taskProcessDesc;
    }

    public void setTaskProcessDesc(String taskProcessDesc) {
        this.taskProcessDesc = taskProcessDesc;
    }
}
