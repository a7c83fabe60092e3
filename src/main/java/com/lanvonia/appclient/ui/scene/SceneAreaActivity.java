/*
 * Shows one scene's content in a sticky-header list with four tabs: services, articles, providers
 * and cases. EventBus ContentInfo events switch the tab, and each tab's list is cached in its own
 * field and reloaded only when empty. Requests go out asynchronously through BaseHttpClient with
 * callback classes that receive this activity. ProductChangeEvent keeps a list of selected product
 * ids and asks the server for a provider count after each change. Visits, key presses and per-tab
 * scroll positions are written through DBLogDao, and registration with EventBus in initBoot is
 * undone in onDestroy.
 */
package com.lanvonia.appclient.ui.scene;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.event.ContentInfo;
import com.lanvonia.appclient.event.ProductChangeEvent;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.model.ProdListItem;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.learn.model.ProSuccessCaseResponse;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.ui.scene.adapter.SceneAdapter;
import com.lanvonia.appclient.ui.scene.model.SceneItem;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;
import com.mirror.android.common.util.CollectionUtil;
import com.wj.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@EActivity(R.layout.activity_scene_area)
public class SceneAreaActivity extends BaseActivity {

    @ViewById(R.id.prl_refresh)
    PullRefreshLayout refreshLayout;
    @ViewById(R.id.lv_scene_area)
    StickyListHeadersListView listView;
    @ViewById(R.id.ll_first_bottom)
    LinearLayout bottomLayout;
    @ViewById(R.id.tv_select_sum)
    TextView selectSumText;
    @ViewById(R.id.tv_provider_sum)
    TextView providerSumText;
    @ViewById(R.id.tv_scene_dart)
    TextView sceneDartText;
    @ViewById(R.id.iv_right_only)
    ImageView rightOnlyIcon;
    SceneAdapter sceneAdapter;
    List<ShowTypeCard> showTypeList;
    int contentType; // 0=服务,1=干货,2=服务商,3=案例
    /**
     * beginIndex and endIndex form an inclusive paging window. Ten items are requested as 0 to 9.
     */
    int beginIndex; // 设置加载的开始下标
    int endIndex; // 设置加载的结束下标
    String sceneCode;
    String sceneName;
    private Dialog progressDialog;
    private final int defaultTab = 1;

    /**
     * Filled and emptied by ProductChangeEvent and sent whole to the provider-count request.
     */
    List<Integer> selectedProdIds = new ArrayList<>();
    /**
     * Per-tab caches, checked by the ContentInfo handler before any reload.
     */
    List<SceneItem> prodItems = new ArrayList<>();
    List<ProdListItem> articleItems = new ArrayList<>();
    List<CategoryServiceProviderRes> providerItems = new ArrayList<>();
    List<ProSuccessCaseResponse> caseItems = new ArrayList<>();

    /**
     * The last scroll positions of each tab, written to the log by submitDBLogData.
     */
    int prodScrollPos = 0;
    int articleScrollPos = 0;
    int providerScrollPos = 0;
    int caseScrollPos = 0;

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        // initEvent calls sceneAdapter, so it relies on initData having already created the
        // adapter.
        initEvent();
    }

    @Override
    public void initBoot() {
        // This registration is undone in onDestroy, and it must be in place before any ContentInfo
        // or ProductChangeEvent can arrive.
        EventBus.getDefault().register(this);
        rightOnlyIcon.setVisibility(View.VISIBLE);
        rightOnlyIcon.setImageResource(R.drawable.toolbar_consult);
    }

    @Override
    public void initData(Intent intent) {
        sceneCode = intent.getStringExtra("sceneCode");
        sceneName = intent.getStringExtra("sceneName");
        setToolbarName(sceneName, "scene_area", new SceneToolbarListener(this));

        // The adapter is created once per intent with the scene code and reused for every tab.
        sceneAdapter = new SceneAdapter(sceneCode);
        listView.setAdapter(sceneAdapter);

        // 加载栏目配置数据
        loadPageConfig();

        beginIndex = 0;
        // The first load is the service tab, whose request sends no window, but the window is set
        // here for the other tabs.
        endIndex = 9;
        // 从服务图文开始加载数据
        getProdListData(true);
    }

    /**
     * Runs on the main thread for each tab switch. The bottom bar is shown only on the service tab
     * (type 0).
     */
    public void onEventMainThread(ContentInfo event) {
        contentType = event.getContentType();

        if (contentType == 0) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        // 判断有无缓存
        if (contentType == 0 && !CollectionUtil.isEmpty(prodItems)) {
            // A tab with a non-empty cache is shown straight from memory, with no request and no
            // change to the paging window.
            sceneAdapter.setOtherData(prodItems, false);
        } else if (contentType == 1 && !CollectionUtil.isEmpty(articleItems)) {
            sceneAdapter.setOtherData(articleItems, false);
        } else if (contentType == 2 && !CollectionUtil.isEmpty(providerItems)) {
            sceneAdapter.setOtherData(providerItems, false);
        } else if (contentType == 3 && !CollectionUtil.isEmpty(caseItems)) {
            sceneAdapter.setOtherData(caseItems, false);
        } else {
            // An empty cache resets the window to the first ten (0 to 9) and reloads with refresh
            // on.
            beginIndex = 0; // 每次切换标签，开始下标和结束下标都重置
            endIndex = beginIndex + 10 - 1;
            getDataContent(true);
        }
    }

    /**
     * With refresh, a progress dialog is shown and the adapter's current data is cleared before
     * the request. Content types outside 0 to 3 send no request.
     */
    public void getDataContent(boolean refresh) {
        if (refresh) {
            showProgressDialog();
            sceneAdapter.clearOtherData();
        }
        if (contentType == 0) {
            // 获取标签服务数据
            getProdListData(refresh);
        } else if (contentType == 1) {
            // 获取标签干货数据
            getArticlesData(refresh);
        } else if (contentType == 2) {
            // 获取服务商列表
            getProviderListData(refresh);
        } else if (contentType == 3) {
            // 获取案例列表
            getCaseListData(refresh);
        }
    }

    public void onEventMainThread(ProductChangeEvent event) {
        // A non-zero add id is appended without a duplicate check. Otherwise, every entry equal to
        // the delete id is removed during a forward scan.
        if (event.getAddProId() != 0) {
            selectedProdIds.add(event.getAddProId());
        } else {
            for (int i = 0; i < selectedProdIds.size(); i++) {
                if (event.getDeleProId() == selectedProdIds.get(i)) {
                    selectedProdIds.remove(i);
                }
            }
        }
        // The provider count is requested again after every change, and the label shows the new
        // selection size followed by "项".
        getSpCountData();
        selectSumText.setText(selectedProdIds.size() + "项");
    }

    public void initEvent() {
        rightOnlyIcon.setOnClickListener(new ConsultClickListener(this));
        refreshLayout.setOnRefreshListener(new SceneRefreshListener(this));
        listView.setOnItemClickListener(new SceneItemClickListener(this));
        sceneDartText.setOnClickListener(new SceneDartClickListener(this));

        sceneAdapter.setCardResItemClickListener(new CardResItemClickListener(this));

        listView.setOnScrollListener(new SceneScrollListener(this));
    }

    /**
     * The token comes from PreferenceHelper when its "islogin" flag is true, and from AppSession
     * otherwise. Missing category ids are sent as empty strings.
     */
    final void loadPageConfig() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageName", sceneCode);
        params.put("deviceToken", DeviceInfo.getDeviceId());
        params.put("prodCategoryId", PrefsManager.getInstance().getString("prodCategoryId", ""));
        params.put("expertCategoryCode", PrefsManager.getInstance().getString("expertCategoryCode", ""));
        String userToken;
        if (PreferenceHelper.getInstance().getBoolean("islogin", false)) {
            userToken = PreferenceHelper.getInstance().getString("token", null);
        } else {
            userToken = AppSession.getInstance().getToken();
        }

        BaseHttpClient.httpGetAsync(ApiUrls.PAGE_CONFIG, userToken, params, new PageConfigCallback(this));
    }

    // 获取标签服务请求数据
    public void getProdListData(boolean refresh) {
        // Only the scene code is sent, with no begin or end, unlike the other three tab requests.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sceneCode", sceneCode);
        BaseHttpClient.httpGetAsync(ApiUrls.SCENE_PROD_LIST, params, new ProdListCallback(this, refresh));
    }

    // 获取标签干货请求数据
    public void getArticlesData(boolean refresh) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sceneCode", sceneCode);
        params.put("deviceToken", DeviceInfo.getDeviceId());
        params.put("begin", beginIndex);
        params.put("end", endIndex);
        BaseHttpClient.httpGetAsync(ApiUrls.SCENE_ARTICLES, params, new ArticlesCallback(this, refresh));
    }

    // 获取标签服务商列表
    public void getProviderListData(boolean refresh) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sceneCode", sceneCode);
        params.put("begin", beginIndex);
        params.put("end", endIndex);
        BaseHttpClient.httpGetAsync(ApiUrls.SCENE_PROVIDER_LIST, params, new ProviderListCallback(this, refresh));
    }

    // 获取标签案例列表
    public void getCaseListData(boolean refresh) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sceneCode", sceneCode);
        params.put("begin", beginIndex);
        params.put("end", endIndex);
        BaseHttpClient.httpGetAsync(ApiUrls.SCENE_CASE_LIST, params, new CaseListCallback(this, refresh));
    }

    // 请求标签的服务商数量
    public void getSpCountData() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The whole selected id list is posted as one parameter.
        params.put("prodIds", selectedProdIds);
        params.put("sceneCode", sceneCode);
        BaseHttpClient.httpPostAsync(ApiUrls.SCENE_SP_COUNT, params, new SpCountCallback(this));
    }

    /**
     * Writes four type-2 entries, one per tab, each with that tab's name and last scroll position.
     */
    public void submitDBLogData() {
        DBLogDao.getInstance().saveActionInfo(sceneCode, 2, "action_for_prod_scroll_position",
                "tabName:服务,position:" + prodScrollPos);
        DBLogDao.getInstance().saveActionInfo(sceneCode, 2, "action_for_article_scroll_position",
                "tabName:干货,position:" + articleScrollPos);
        DBLogDao.getInstance().saveActionInfo(sceneCode, 2, "action_for_sp_scroll_position",
                "tabName:服务商,position:" + providerScrollPos);
        DBLogDao.getInstance().saveActionInfo(sceneCode, 2, "action_for_case_scroll_position",
                "tabName:案例,position:" + caseScrollPos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a "show" entry each time the activity resumes, not only on first display.
        DBLogDao.getInstance().saveActionInfo(sceneCode, 1, "action_for_show", null);
    }

    @Override
    public void homeKeyPressed() {
        DBLogDao.getInstance().saveActionInfo(sceneCode, 1, "action_for_home", null);
    }

    @Override
    public void backKeyPressed() {
        DBLogDao.getInstance().saveActionInfo(sceneCode, 1, "action_for_back", null);
        // Leaving with back also writes the scroll positions. The home key logs only its own
        // entry.
        submitDBLogData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getName() {
        return null;
    }

    private void showProgressDialog() {
        // The dialog is created lazily. Because dismissProgressDialog sets it back to null, the
        // next show builds a new one.
        if (progressDialog == null) {
            progressDialog = createProgressBarDialog(this, "加载中...");
        }

        progressDialog.show();
    }

    final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
