/*
 * Turns a pull gesture on the message list into a load on MessageFragment: a pull from the top
 * reloads page 1 in refresh mode, and any other pull loads the next page in load-more mode.
 */
package com.lanvonia.appclient.ui.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

/**
 * 类名: MessageRefreshListener<br/>
 * 功能: 消息列表刷新事件<br/>
 */
class MessageRefreshListener implements OnRefreshListener<ListView> {

    /**
     * onRefresh sets mLoadModel on this fragment before calling loadMessages, which reads it. For
     * load more the page is lastIndex / 10 + 1 with integer division, so lastIndex 14 gives page
     * 2.
     */
    final MessageFragment fragment;

    MessageRefreshListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    /**
     * 上拉下拉事件
     * @param refreshView 上拉下拉控件
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        // 判断什么方式刷新
        if (refreshView.getCurrentMode().equals(Mode.PULL_FROM_START)) { // 刷新
            // 上下文设置刷新模式
            fragment.mLoadModel = 2;
            // 刷新加载数据
            fragment.loadMessages(1);
        } else { // 加载更多
            // 设置页码
            int pageIndex = fragment.lastIndex / 10 + 1;
            // 设置加载更多模式
            fragment.mLoadModel = 3;
            // 刷新加载数据
            fragment.loadMessages(pageIndex);
        }
    }
}
