/*
 * Submits a demand from the empty product search result. The trimmed phone number is checked for
 * emptiness and then with isValidPhone, and only a valid number reaches OrderManager; the dark
 * request and a log naming the search word follow.
 */
package com.lanvonia.appclient.ui.market;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.submit.OrderManager;

/**
 * 产品搜索无结果时提交手机号：手机号校验通过后，以搜索词作为需求内容提交
 */
class ProductSubmitClickListener implements View.OnClickListener {
    final SearchProductListFragment fragment;

    ProductSubmitClickListener(SearchProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String mobile = fragment.noDataEditText.getText().toString().trim();
        if (mobile.length() == 0) {
            fragment.showMessage("手机号码不能为空");
        } else if (!fragment.isValidPhone(mobile)) {
            fragment.showMessage("请输入正确的手机号码");
        } else {
            // setDarkData runs before dark, which receives only the activity, so the data must be
            // set first.
            OrderManager.getInstance().setDarkData(mobile, null, null, fragment.searchWord, 0, 0, 0, 0,
                    null, null, null, null);
            OrderManager.getInstance().dark(fragment.getActivity());
            DBLogDao.getInstance().saveActionInfo("search", 2, "action_for_dart",
                    "keyword:" + fragment.searchWord);
        }
    }
}
