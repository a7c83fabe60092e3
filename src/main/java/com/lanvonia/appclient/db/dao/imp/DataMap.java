/*
 * Carries page-view rows out of PageDao.getDates as two parallel lists: ids.get(i) is the row id
 * of datas.get(i), so the ids can later be passed to PageDao.deletePage.
 */
package com.lanvonia.appclient.db.dao.imp;

import java.io.Serializable;
import java.util.List;

public class DataMap implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private List<Integer> ids;
    private List<ViewPage> datas;
    public List<Integer> getIds() {
        return ids;
    }
    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
    public List<ViewPage> getDatas() {
        return datas;
    }
    public void setDatas(List<ViewPage> datas) {
        this.datas = datas;
    }
}
