/*
 * Records page names with the time they were saved and hands them out for reporting. getDates
 * turns all rows into a DataMap. deletePage removes rows by the ids that DataMap carries, so rows
 * saved after getDates are untouched.
 */
package com.lanvonia.appclient.db.dao.imp;

import android.content.Context;
import android.text.TextUtils;

import com.lanvonia.appclient.db.dao.BaseDao;
import com.lanvonia.appclient.db.entity.Page;
import com.lanvonia.appclient.util.DateUtils;
import com.mirror.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PageDao extends BaseDao<Page, Integer> {

    /** The last saved page. */
    private Page page;

    /**
     * Instantiates a new page dao.
     * 
     * @param context the context
     */
    public PageDao(Context context) {
        super(context);
    }
    
    public void savePage(String pageName) {
        if (!TextUtils.isEmpty(pageName)) {
            page = new Page();
            page.setDate(DateUtils.getSystemTime());
            page.setPage(pageName);
            super.insert(page);
        }
    }
    
    public DataMap getDates() {
        List<Page> ds = getAll();
        // Returns null rather than an empty DataMap when no rows exist, so callers must check.
        if (CollectionUtils.isEmpty(ds)) {
            return null;
        }
        DataMap dataMap = new DataMap();
        List<Integer> ids = new ArrayList<Integer>();
        List<ViewPage> datas = new ArrayList<ViewPage>();
        for (Page page: ds) {
            ids.add(page.getId());
            // Index i in ids and datas always refers to the same row.
            datas.add(new ViewPage(page.getDate(), page.getPage()));
        }
        dataMap.setIds(ids);
        dataMap.setDatas(datas);
        return dataMap;
    }
    
    // 按id删除页面记录
    public void deletePage(List<Integer> ids) {
        if (!CollectionUtils.isEmpty(ids)) {
            for (Integer id : ids) {
                super.deleteById(id);
            }
        }
    }
}
