/*
 * Back button handler for the article screen: only when the activity's type is cms_article does it
 * log a back action with the article id, and in every case it finishes the activity.
 */
package com.lanvonia.appclient.ui.me;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

/**
 * 文章后退按钮监听器.
 */
class MarketingKnowledgeBackListener implements View.OnClickListener {
    final MarketingKnowledgeActivity activity;
    
    MarketingKnowledgeBackListener(MarketingKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	if (activity.type != null && activity.type.equals("cms_article")) {
    		// 记录动作日志
        	DBLogDao.getInstance().saveActionInfo("artical_detail",
        			1, "action_for_back", "artical:"+activity.articleId);
    	}
        activity.finish();
    }
}
