/*
 * Receives the case page's show-type cards. It replaces the fragment's cards and the adapter's
 * card section with the reply, and caches the reply's JSON under the token the request used.
 */
package com.lanvonia.appclient.ui.learn;

import com.alibaba.fastjson.JSON;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.CacheDao;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCardResponse;

/**
 * 案例页面卡片的返回：替换卡片，并按请求所用的token缓存
 */
class CaseListCallback extends JsonResponseCallback<ShowTypeCardResponse> {

    final CaseFragment fragment;
    final String token;

    CaseListCallback(CaseFragment fragment, String token) {
        this.fragment = fragment;
        this.token = token;
    }

    @Override
    public void onSuccess(ShowTypeCardResponse response) {
        // This runs first on both paths, so the spinner stops even for an empty reply.
        fragment.refreshLayout.onRefreshComplete();
        if (response != null && response.getDatas() != null) {
            fragment.cards = response.getDatas();
            fragment.adapter.setShowTypeCards(fragment.cards, true);
            // 与CaseFragment读取缓存时的键相同
            if (token != null && fragment.getContext() != null) {
                new CacheDao(fragment.getContext()).setResponse(ApiUrls.PAGE_CASE + "case", token, 1,
                        JSON.toJSONString(response));
            }
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        fragment.refreshLayout.onRefreshComplete();
    }
}
