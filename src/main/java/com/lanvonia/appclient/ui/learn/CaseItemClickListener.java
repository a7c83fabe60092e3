/*
 * Handles taps on rows of the case page list. The position is resolved through the fragment's
 * adapter, and only success-case rows are acted on: the case id is logged and H5UrlActivity opens
 * with the case as the proSuccessCaseRes extra.
 */
package com.lanvonia.appclient.ui.learn;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.learn.model.ProSuccessCaseResponse;
import com.lanvonia.appclient.ui.login.H5UrlActivity;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * 点击成功案例行：记录点击日志并打开案例详情。卡片行由卡片自己处理点击
 */
class CaseItemClickListener implements AdapterView.OnItemClickListener {

    final CaseFragment fragment;

    CaseItemClickListener(CaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an adapter index, so it covers the cards first and then
        // the cases.
        Object item = fragment.adapter.getItem(position);
        if (!(item instanceof ProSuccessCaseResponse)) {
            return;
        }
        ProSuccessCaseResponse caseResponse = (ProSuccessCaseResponse) item;
        DBLogDao.getInstance().saveActionInfo("case_list_item", 0, "action_for_click",
                "scId:" + caseResponse.getCaseId());
        Intent intent = new Intent(fragment.getActivity(), FragmentFactory.get(H5UrlActivity.class));
        intent.putExtra("proSuccessCaseRes", caseResponse);
        fragment.startActivity(intent);
    }
}
