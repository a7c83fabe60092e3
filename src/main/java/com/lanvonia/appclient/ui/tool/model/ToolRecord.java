/*
 * Plain data holder that adds a Boolean type, a long befpedate, a double befscore and a String
 * state to what ErrorInfo carries.
 */
package com.lanvonia.appclient.ui.tool.model;

import com.lanvonia.appclient.http.ErrorInfo;

public class ToolRecord extends ErrorInfo {

    /**
     * This is a Boolean wrapper, so it stays null until set and unboxing it unset would throw. The
     * numeric fields start at 0.
     */
    private Boolean type;
    private long befpedate;
    private double befscore;
    private String state;

    public Boolean getType() {
        return type;
    }

    public void setType(Boolean type) {
        this.type = type;
    }

    public long getBefpedate() {
        return befpedate;
    }

    public void setBefpedate(long befpedate) {
        this.befpedate = befpedate;
    }

    public double getBefscore() {
        return befscore;
    }

    public void setBefscore(double befscore) {
        this.befscore = befscore;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
