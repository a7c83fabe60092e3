/*
 * Shows one column's article list in a swipe-menu list view and pages through the server with
 * begin and end indexes. After the views are bound, initAll sets up paging and column data, starts
 * the first request, and then attaches the refresh and item-click listeners. refresh resets the
 * page window and reloads. loadPage sends the window, column id, device id and token, and hands
 * this fragment and the refresh flag to its callback.
 */
package com.lanvonia.appclient.ui.me;

import android.app.Dialog;
import android.text.TextUtils;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.me.article.ArticleAdapter;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.swipemenulistview.SwipeMenuListView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_market_cheats_list)
public class MarketCheatsListFragment extends BaseFragment {

    /**
     * 数据列表视图
     */
    @ViewById(R.id.slv_article)
    SwipeMenuListView listView;

    /**
     * 数据列表适配器
     */
    ArticleAdapter adapter;

    /**
     * 页码
     */
    int pageBegin, pageEnd;

    /**
     * 步进
     */
    private final int pageIncrement = 1;

    /**
     * 栏目编号
     */
    private String columnId;

    /**
     * 栏目名称
     */
    String categoryName;

    /**
     * 进度条窗口
     */
    private Dialog progressDialog;


    @AfterViews
    void initAll() {
        initBoot();
        initData();
        bindListeners();
    }

    @Override
    public void initBoot() {
        pageBegin = 0;
        // With pageBegin 0 and an increment of 1, this gives 0 + 1*10 - 1 = 9, a window from index
        // 0 to 9.
        pageEnd = pageBegin + pageIncrement * 10 - 1;
        // The column id is the tag the fragment was added under; without a tag the request sends a
        // null columnId.
        columnId = getTag();
        // The fragment requires an arguments bundle carrying "name"; with no bundle this line
        // throws.
        categoryName = getArguments().getString("name");
        // 初始化适配器
        adapter = new ArticleAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        showProgress();
        loadPage(false);
    }

    private void bindListeners() {
        listView.setOnRefreshListener(new MarketCheatsRefreshListener(this));
        listView.setOnItemClickListener(new MarketCheatsItemClickListener(this));
    }

    /**
     * 刷新列表
     */
    final void refresh() {
        // This is the same window initBoot sets, so a refresh always starts again from the first
        // page.
        pageBegin = 0;
        pageEnd = pageBegin + pageIncrement * 10 - 1;
        loadPage(true);
    }

    /**
     * 加载数据
     */
    final void loadPage(boolean isRefresh) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("begin", pageBegin);
        params.put("end", pageEnd);
        params.put("columnId", columnId);
        params.put("deviceToken", DeviceInfo.getDeviceId());
        // A saved preference token takes priority, and the session token is used only when the
        // stored one is missing or empty.
        String storedToken = PreferenceHelper.getInstance().getString("token", null);
        if (TextUtils.isEmpty(storedToken)) {
            storedToken = AppSession.getInstance().getToken();
        }

        // loadPage does not use isRefresh itself; it only passes the flag to the callback along
        // with this fragment.
        BaseHttpClient.httpGetAsync(ApiUrls.MARKETING_ARTICLES,storedToken , params, new MarketCheatsListCallback(this, isRefresh));
    }

    /**
     * 显示进度条
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = createProgressBarDialog(getActivity(), "加载中...");
        }
        progressDialog.show();
    }

    /**
     * 隐藏进度条
     */
    final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public String getName() {
        return null;
    }
}
