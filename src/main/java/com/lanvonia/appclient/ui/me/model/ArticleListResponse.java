/*
 * Carries one page of article results as a list of ArticleMessage on top of the fields inherited
 * from ErrorInfo.
 */
package com.lanvonia.appclient.ui.me.model;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.model.ArticleMessage;

import java.util.List;

/**
 * 类名: ArticleListResponse<br/>
 * 功能: 资讯列表返回结果<br/>
 */
public class ArticleListResponse extends ErrorInfo
{
    /**
     * Stays null until setDatas is called; the getter hands back the stored list itself.
     */
    private List<ArticleMessage> datas;

    /**
     * @getter datas
     */
    public List<ArticleMessage> getDatas()
    {
        return datas;
    }

    /**
     * @setter datas
     */
    public void setDatas(List<ArticleMessage> datas)
    {
        this.datas = datas;
    }

}
