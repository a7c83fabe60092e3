/*
 * Shows "success_case" cards and a second batch of learning data together in one list adapter,
 * with pull-to-refresh. Once the views are bound it first fills the adapter from locally cached
 * responses, so the list is not empty while it waits. It then requests the case page and the first
 * ten items of the other data, and callback objects that receive this fragment handle the replies.
 * The same rule picks the token for the cache lookup and for the case request, so cached and fresh
 * case data use one key.
 */
package com.lanvonia.appclient.ui.learn;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.CacheDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.learn.adapter.CaseListAdapter;
import com.lanvonia.appclient.ui.learn.model.LearnDataResponse;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCardResponse;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.wj.refresh.PullRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_case)
public class CaseFragment extends BaseFragment {
    @ViewById(R.id.prl_case)
    PullRefreshLayout refreshLayout;
    @ViewById(R.id.lv_case)
    ListView          listView;

    CaseListAdapter   adapter;

    /**
     * Cards taken from the cached case response; stays null when that cache held nothing.
     */
    List<ShowTypeCard> cards;

    /**
     * Request window for the other data: end is begin + 9, so begin 0 gives end 9, ten positions
     * counting both ends.
     */
    int begin;
    int end;
    int pageSize;

    /**
     * Runs after the layout views are assigned; initBoot must create the adapter before initData
     * fills it and before bindListeners attaches the card listener to it.
     */
    @AfterViews
    void initViews() {
        initBoot();

        initData();

        bindListeners();
    }

    @Override
    public void initBoot() {
        adapter = new CaseListAdapter("success_case");
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The cache is read before any request starts, so cached rows show at once and network
        // results arrive afterwards.
        loadCachedData();

        loadCaseList();

        // Paging restarts at the first window, 0 to 9, and true tells the callback this load is a
        // refresh.
        begin = 0;
        end = begin + 10 - 1;
        loadOtherData(true);
    }

    // 首先，读取缓存
    private void loadCachedData() {
        // 案例
        CacheDao dao = new CacheDao(getContext());
        // When logged in, the stored token is used (null if none was stored); otherwise the
        // session token is used. loadCaseList applies the same rule, so this cache key matches the
        // request.
        String token = PreferenceHelper.getInstance().getBoolean("islogin", false) ? 
        		PreferenceHelper.getInstance().getString("token", null) : AppSession.getInstance().getToken();
        ShowTypeCardResponse cardResponse = JSON.parseObject(dao.getResponse(ApiUrls.PAGE_CASE + "case", 
        		token), ShowTypeCardResponse.class);
        // Only a non-empty cached list replaces the adapter's cards; a missing or empty cache
        // leaves the adapter untouched.
        if (cardResponse != null && cardResponse.getDatas() != null && cardResponse.getDatas().size() > 0) {
            cards = cardResponse.getDatas();
            adapter.setShowTypeCards(cards, true);
        }

        // 其他
        LearnDataResponse otherResponse = JSON.parseObject(dao.getResponse(ApiUrls.GET_LEARN_OTHER_DATA,
                "token"), LearnDataResponse.class);
        if (otherResponse != null && otherResponse.getData() != null && otherResponse.getData().size() > 0) {
            adapter.setOtherData(otherResponse.getData(), true);
        }
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new CaseItemClickListener(this));

        adapter.setCardResItemClickListener(new CardResClickListener(this));

        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
    }

    final void loadCaseList() {
        Map<String, Object> params = new HashMap<String, Object>();

        // 补充参数
        params.put("pageName", "case");
        // 设备标识
        params.put("deviceToken", DeviceInfo.getDeviceId());
        // Category preferences that were never set are sent as empty strings rather than left out.
        params.put("prodCategoryId", PrefsManager.getInstance().getString("prodCategoryId", ""));
        params.put("expertCategoryCode",
                PrefsManager.getInstance().getString("expertCategoryCode", ""));

        String token = PreferenceHelper.getInstance().getBoolean("islogin", false) ? 
        		PreferenceHelper.getInstance().getString("token", null) : AppSession.getInstance().getToken();
        // Asynchronous; CaseListCallback gets the reply and also receives the token that was used
        // here.
        BaseHttpClient
                .httpGetAsync(ApiUrls.PAGE_CASE, token, params, new CaseListCallback(CaseFragment.this, token));
    }

    /**
     * Reads the current begin and end fields, so callers set the window first; refresh is only
     * passed on to the callback.
     */
    final void loadOtherData(boolean refresh) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("begin", begin);
        params.put("end", end);
        params.put("isHot", 1);
        BaseHttpClient.httpGetAsync(ApiUrls.GET_LEARN_OTHER_DATA, params,
                new OtherDataCallback(CaseFragment.this, refresh));
    }

    /**
     * 清空当前显示item索引
     */
    public void clearDisplayItemRecord() {
        // Does nothing if initBoot has not yet created the adapter, for example when the parent is
        // destroyed before this view was bound.
        if (adapter != null) {
            adapter.clearItemIndex();
        }
    }

    @Override
    public String getName() {
        return "案例";
    }
}
