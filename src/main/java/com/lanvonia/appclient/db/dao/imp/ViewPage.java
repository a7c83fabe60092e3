/*
 * Holds a page name and its save time, copied from a Page row by PageDao.getDates without the row
 * id.
 */
package com.lanvonia.appclient.db.dao.imp;

public class ViewPage {

    private long date;
    private String page;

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
