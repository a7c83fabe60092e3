/*
 * Opens an article from the marketing tips list: it reads the clicked ArticleMessage, marks an
 * unread article as read in the adapter and in the row's text colors, logs the click with the
 * title, and navigates to MarketingKnowledgeActivity with the article's id, url, title, the
 * fragment's category name and type cms_article.
 */
package com.lanvonia.appclient.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.model.ArticleMessage;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.widget.ListViewFooterMore;
import com.lanvonia.appclient.widget.swipemenulistview.SwipeMenuLayout;

/**
 * 营销秘籍每一项文章的点击事件监听器.
 */
class MarketCheatsItemClickListener implements AdapterView.OnItemClickListener {
    final MarketCheatsListFragment fragment;

    MarketCheatsItemClickListener(MarketCheatsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The load-more footer and position 0 are not articles; adapter items start at list
        // position 1, so a click on position 3 reads adapter item 2.
        if (view instanceof ListViewFooterMore || position == 0) {
            return;
        }
        ArticleMessage msg = (ArticleMessage) fragment.adapter.getItem(position - 1);
        // These defaults stay when the adapter returns null, so the id is left out of the bundle,
        // url and title are sent as null, and no read marking happens.
        int msgId = -1;
        String title = null;
        String url = null;
        int readStatus = -1;
        if (msg != null) {
            url = msg.getArticalurl();
            title = msg.getTitle();
            readStatus = msg.getReadstatus();
            msgId = msg.getMsgid();
        }

        // Only an article whose read status is 0 is restyled; the clicked row view must be a
        // SwipeMenuLayout for the cast below to succeed.
        if (readStatus == 0) {
            if (id != -1) {
                fragment.adapter.putArticalMark((int)id, 1);
            }
            SwipeMenuLayout layout = (SwipeMenuLayout) view;
            View itv = layout.getContentView();
            TextView tv_article_title = (TextView) itv
                    .findViewById(R.id.tv_article_title);
            TextView tv_article_content = (TextView) itv
                    .findViewById(R.id.tv_article_content);
            tv_article_title.setTextColor(fragment.getResources().getColor(
                    R.color.account_info_list));
            tv_article_content.setTextColor(fragment.getResources().getColor(
                    R.color.more_market_cheats_content));
            // Uses the same position minus one index as getItem above, so the stored status and
            // the recolored row refer to the same article.
            fragment.adapter.setReadStatusByPosition(position - 1, 1);
        }
        
        // 记录action日志
        DBLogDao.getInstance().saveActionInfo(
                "knowledge",
                2,
                "action_for_knowledge_item", "item:" + title);
        
        Bundle bundle = new Bundle();
        if (msgId != -1) {
            bundle.putInt("id", msgId);
        }
        bundle.putString("articleUrl", url);
        bundle.putString("articleTitle", title);
        bundle.putString("categoryName", fragment.categoryName);
        bundle.putString("type", "cms_article");
        fragment.navigateTo(FragmentFactory.get(MarketingKnowledgeActivity.class), bundle);
    }
}
