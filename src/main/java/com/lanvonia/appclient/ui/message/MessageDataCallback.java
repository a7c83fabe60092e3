/*
 * Applies a message-list response to the MessageFragment that sent the request, writing straight
 * into its package-visible lists, lastIndex and adapter. The fragment's mLoadModel, set before the
 * request, picks the outcome: 2 replaces the list and 3 appends to it. Success and failure both
 * end by stopping the pull-to-refresh animation and calling notifyFinish on the loading dialog.
 */
package com.lanvonia.appclient.ui.message;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.message.model.MessageListResponse;

/**
 * 类名: MessageDataCallback<br/>
 * 功能: 消息列表返回事件<br/>
 */
class MessageDataCallback extends
        JsonResponseCallback<MessageListResponse> {

    final MessageFragment fragment;

    MessageDataCallback(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public void onSuccess(MessageListResponse result) {

        // Only a non-null result with at least one item counts as data.
        if (result != null && result.getDatas() != null && result.getDatas().size() > 0) {
            // On refresh, lastIndex becomes the index of the last new item, so 10 items give 9,
            // and summaryItems and detailItems are emptied along with messages.
            if (fragment.mLoadModel == 2) {
                // 设置最后一项索引
                fragment.lastIndex = result.getDatas().size() - 1;
                // 清空消息列表
                fragment.messages.clear();
                // 清空总结列表
                fragment.summaryItems.clear();
                // 清空详细列表
                fragment.detailItems.clear();
                // 设置消息列表新的数据
                fragment.messages.addAll(result.getDatas());
            } else if (fragment.mLoadModel == 3) {
                // On load more, lastIndex moves forward by the count received, for example from 9
                // to 14 after 5 items.
                fragment.messages.addAll(result.getDatas());
                // 放入列表末尾
                fragment.lastIndex += result.getDatas().size();
            }
            // 设置Adapter中列表数据
            fragment.mAdapter.setListData(fragment.messages);
        } else {
            // An empty or null result clears the list only on refresh; on load more the items
            // already shown stay.
            if (fragment.mLoadModel == 2) {
                // 清空消息列表
                fragment.messages.clear();
                // 清空总结列表
                fragment.summaryItems.clear();
                // 清空详细列表
                fragment.detailItems.clear();
                // 设置Adapter中列表数据
                fragment.mAdapter.setListData(fragment.messages);
            }
        }
        // 停止刷新
        fragment.pullRefreshListview.onRefreshComplete();
        // 关闭Loading
        fragment.mLoadingDialog.notifyFinish();
    }

    @Override
    public void onFailure(String error) {
        // The same clearing rule as for an empty result; the error text is shown in both modes.
        if (fragment.mLoadModel == 2) {
            // 清空消息列表
            fragment.messages.clear();
            // 清空总结列表
            fragment.summaryItems.clear();
            // 清空详细列表
            fragment.detailItems.clear();
            // 设置Adapter中列表数据
            fragment.mAdapter.setListData(fragment.messages);
        }
        // 显示错误消息
        fragment.showMessage(error);
        // 停止刷新
        fragment.pullRefreshListview.onRefreshComplete();
        // 关闭Loading
        fragment.mLoadingDialog.notifyFinish();
    }

}
