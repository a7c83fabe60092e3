/*
 * Opens the detail page for a tapped row of the success case tab. H5UrlActivity receives the case
 * as the proSuccessCaseRes extra, and rows that are not success cases are ignored.
 */
package com.lanvonia.appclient.ui.learn;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.ui.learn.model.ProSuccessCaseResponse;
import com.lanvonia.appclient.ui.login.H5UrlActivity;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * 点击成功案例，打开案例详情页面
 */
class SuccessCaseItemClickListener implements AdapterView.OnItemClickListener {

    final SuccessCaseListTabFragment fragment;

    SuccessCaseItemClickListener(SuccessCaseListTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent, so the list itself maps any header or footer rows;
        // their items then fail the type check below.
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof ProSuccessCaseResponse)) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), FragmentFactory.get(H5UrlActivity.class));
        intent.putExtra("proSuccessCaseRes", (ProSuccessCaseResponse) item);
        fragment.startActivity(intent);
    }
}
