/*
 * Lists the selected service provider cards in a pull-to-refresh ListView. After the views are
 * bound, initAll runs initBoot, initData and initEvent in that order, because initEvent gives its
 * click listener to the adapter attached in initBoot. loadSpList sends the page name, device id
 * and two stored category preferences to the card list endpoint with a token. SpListCallback
 * receives the reply together with this fragment.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.showtype.adapter.ShowTypeCardAdapter;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;
import com.wj.refresh.PullRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 精选服务商列表
 * 
 */
@EFragment(R.layout.fragment_sp_list)
public class ServiceProviderHotListFragment extends BaseFragment {

    /**
     * Filled from the "catCode" argument by ServiceProviderHotListFragment_ during onCreate.
     */
    @FragmentArg
    String catCode;

    @ViewById(R.id.prl_sp)
    PullRefreshLayout refreshLayout;

    @ViewById(R.id.lv_sp)
    ListView listView;

    @ViewById(R.id.ll_no_data)
    LinearLayout noDataLayout;

    @ViewById(R.id.tv_prompt_info)
    TextView promptView;

    ShowTypeCardAdapter adapter;

    List<ShowTypeCard> spList;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @AfterViews
    void initAll() {
        // The order matters: initEvent uses the adapter created here.
        initBoot();
        initData();
        initEvent();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initBoot() {
        adapter = new ShowTypeCardAdapter();
        listView.setAdapter(adapter);
        refreshLayout.setMode(1);
    }

    @Override
    public void initData() {
        loadSpList();
    }

    private void loadSpList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageName", "allSp");
        params.put("deviceToken", DeviceInfo.getDeviceId());
        // A missing preference is sent as an empty string.
        params.put("prodCategoryId",
                PrefsManager.getInstance().getString("prodCategoryId", ""));
        params.put("expertCategoryCode",
                PrefsManager.getInstance().getString("expertCategoryCode", ""));
        String token = null;
        // When logged in, uses the saved "token" preference, which may be null; otherwise uses the
        // session token.
        if (PreferenceHelper.getInstance().getBoolean("islogin", false)) {
            token = PreferenceHelper.getInstance().getString("token", null);
        } else {
            token = AppSession.getInstance().getToken();
        }
        BaseHttpClient.httpGetAsync(ApiUrls.PAGE_CARD_LIST_URL, token, params, new SpListCallback(
                ServiceProviderHotListFragment.this));
    }

    public void initEvent() {
        // Refresh and card clicks go to listener classes that are given this fragment.
        refreshLayout.setOnRefreshListener(new SpRefreshListener(this));
        adapter.setCardResItemClickListener(new SpCardResItemClickListener(this));
    }

    @Override
    public String getName() {
        return "精选服务商";
    }

}
