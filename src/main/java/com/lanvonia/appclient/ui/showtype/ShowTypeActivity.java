/*
 * Lists the cards of the page named by the "pageName" extra in a pull-to-refresh list. initData
 * sets the toolbar, creates the card adapter, and requests the cards. loadCards sends an
 * asynchronous GET with page, device, category and token parameters, and CardsResponseCallback
 * receives the reply. Resume, home and back each record an action through DBLogDao under the same
 * "showtype:" key.
 */
package com.lanvonia.appclient.ui.showtype;

import android.content.Intent;
import android.widget.ListView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.showtype.adapter.ShowTypeCardAdapter;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;
import com.mirror.android.common.util.StringUtil;
import com.wj.refresh.PullRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * @Description 展示型
 */
@EActivity(R.layout.activity_show_type)
public class ShowTypeActivity extends BaseActivity {

    @ViewById(R.id.lv_showtype)
    ListView listView;
    ShowTypeCardAdapter adapter;
    List<ShowTypeCard> cards;
    @ViewById(R.id.prl_category)
    PullRefreshLayout refreshLayout;
    /**
     * Read from the intent in initData. It is used for the adapter, the request, the toolbar tag
     * and every logged action.
     */
    String pageName;

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
        // 各种事件
        bindListeners();
    }

    @Override
    public void initBoot() {
        refreshLayout.setMode(3);
    }

    @Override
    public void initData(Intent intent) {
        String pageTitle = intent.getStringExtra("pageTitle");
        pageName = intent.getStringExtra("pageName");
        // A missing title becomes an empty string, so the toolbar always receives a non-null name.
        if (StringUtil.isEmpty(pageTitle)) {
            pageTitle = "";
        }
        // For pageName "home" the tag is "showtype:home". A missing extra gives "showtype:null"
        // through string concatenation.
        setToolbarName(pageTitle, "showtype:" + pageName, null);
        adapter = new ShowTypeCardAdapter(pageName);
        listView.setAdapter(adapter);
        loadCards();
        bindListeners();
    }

    @Override
    public String getName() {
        // Null until initData has read the extra.
        return pageName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records action_for_home with a value of 1 every time the screen comes back to the
        // foreground. This is the same record homeKeyPressed writes.
        DBLogDao.getInstance().saveActionInfo("showtype:" + pageName, 1, "action_for_home", null);
    }

    @Override
    public void homeKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("showtype:" + pageName, 1, "action_for_home", null);
    }

    @Override
    public void backKeyPressed() {
        // Only the back path logs action_for_back.
        DBLogDao.getInstance().saveActionInfo("showtype:" + pageName, 1, "action_for_back", null);
    }

    private void bindListeners() {
        adapter.setCardResItemClickListener(new CardClickListener(this));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    final void loadCards() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageName", pageName);
        params.put("deviceToken", DeviceInfo.getDeviceId());
        // Both category values default to an empty string when nothing has been stored, so the
        // keys are always sent.
        params.put("prodCategoryId", PrefsManager.getInstance().getString("prodCategoryId", ""));
        params.put("expertCategoryCode", PrefsManager.getInstance().getString("expertCategoryCode", ""));
        String token;
        // When "islogin" is true, the stored "token" is used, which is null if none was saved.
        // Otherwise the session's token is used.
        if (PreferenceHelper.getInstance().getBoolean("islogin", false)) {
            token = PreferenceHelper.getInstance().getString("token", null);
        } else {
            token = AppSession.getInstance().getToken();
        }
        // Returns immediately. The cards arrive later in CardsResponseCallback, which holds this
        // activity.
        BaseHttpClient.httpGetAsync(ApiUrls.SHOW_TYPE_CARDS_URL, token, params, new CardsResponseCallback(this));
    }

}
