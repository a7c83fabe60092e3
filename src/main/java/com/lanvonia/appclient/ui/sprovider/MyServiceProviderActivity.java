/*
 * Shows the user's service providers in a pull-to-refresh list, fetched page by page with the
 * stored token. initBoot builds the adapter, subscribes to EventBus, shows the loading dialog and
 * sets the pull labels. initData attaches the adapter and requests page 1, and viewDidLoad
 * attaches the refresh listener. Each HolderModel event received while registered reloads page 1,
 * and onDestroy unregisters the activity from the bus.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.event.HolderModel;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.sprovider.adapter.ServiceProviderAdapter;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的服务商
 *
 */
@EActivity(R.layout.activity_my_service_provider)
public class MyServiceProviderActivity extends BaseActivity {

    @Override
    public String getName() {
        return "我的服务商";
    }

    @ViewById(R.id.lv_my_service_provider)
    PullToRefreshListView listView;
    ServiceProviderAdapter adapter;

    private PreferenceHelper prefs;

    LoadingDialog loadingDialog;

    /**
     * offset is the start index used when mode is 3. mode selects how getMyProviderData computes
     * begin and stays 0 until initData sets it to 2.
     */
    int offset = 0;
    int mode;

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        initEvent();
    }

    @Override
    public void initBoot() {
        setupToolbar(0, "我的服务商", null);

        adapter = new ServiceProviderAdapter(this);
        prefs = PreferenceHelper.getInstance();
        EventBus.getDefault().register(this);

        loadingDialog = new LoadingDialog(this, "加载中...");
        loadingDialog.setCount(1);
        loadingDialog.show();

        Drawable drawable = getResources().getDrawable(R.drawable.ptr_down_arrow);
        // 设置当前拉动的时候提示信息
        listView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
        // 设置下拉刷新时的提示信息
        listView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
        listView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pull_refreshing_label));
        // 设置释放操作时的提示信息
        listView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_release_label));
        // 设置加载中的箭头图标
        listView.getLoadingLayoutProxy().setLoadingDrawable(drawable);
    }

    @Override
    public void initData(Intent intent) {
        listView.setAdapter(adapter);

        // This runs while mode is still 0, so neither branch in getMyProviderData applies and
        // begin stays 0. That gives the same range, 0 to 9, that mode 2 gives for page 1.
        getMyProviderData(1);
        mode = 2;

    }

    /**
     * EventBus finds this method by its name and calls it on the main thread for each posted
     * HolderModel, for as long as the activity is registered.
     */
    public void onEventMainThread(HolderModel obj) {
        getMyProviderData(1);
    }

    public void initEvent() {
        listView.setOnRefreshListener(new MyServiceProviderRefreshListener(this));
    }

    /**
     * 功能描述：分页获取我的服务商数据
     */
    public void getMyProviderData(int curPage) {
        int begin = 0;

        // mode 为 2 时按页码计算起始位置，为 3 时从 offset 开始
        if (mode == 2) {
            begin = (curPage - 1) * 10;
        } else if (mode == 3) {
            begin = offset;
        }
        // Pages hold ten rows with inclusive bounds. In mode 2, page 3 gives begin 20 and end 29;
        // in mode 3 with offset 15, page 3 gives begin 15 and end 29.
        int end = (curPage * 10) - 1;

        Map<String, Object> param = new HashMap<String, Object>();
        // If no token is stored, null goes into the map.
        param.put("token", prefs.getString("token", null));
        param.put("begin", begin);
        param.put("end", end);

        BaseHttpClient.httpGetAsync(ApiUrls.MY_SERVICE_PROVIDER_LIST, param, new MyProviderCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
