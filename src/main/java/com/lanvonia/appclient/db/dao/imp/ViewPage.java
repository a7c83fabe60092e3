/*
 * Holds one serializable pairing of a long date value with a page string, both readable and
 * replaceable through getters and setters.
 */
package com.lanvonia.appclient.db.dao.imp;

import java.io.Serializable;

public class ViewPage implements Serializable {

    private static final long serialVersionUID = 1L;

    private long date;
    private String page;

    /**
     * Neither argument is checked, so page may be null.
     */
    public ViewPage(long date, String page) {
        this.date = date;
        this.page = page;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

}
