package com.lanvonia.appclient.ui.showtype;

import android.content.Intent;
import android.widget.ListView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.config.ApiUrls;
import com.lanvonia.appclient.UserSession;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.AppPrefs;
import com.lanvonia.appclient.util.DeviceUtil;
import com.lanvonia.appclient.util.UserPrefs;
import com.lanvonia.appclient.http.HttpClient;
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
        if (StringUtil.isEmpty(pageTitle)) {
            pageTitle = "";
        }
        setToolbarName(pageTitle, "showtype:" + pageName, null);
        adapter = new ShowTypeCardAdapter(pageName);
        listView.setAdapter(adapter);
        loadCards();
        bindListeners();
    }

    @Override
    public String getName() {
        return pageName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        DBLogDao.getInstance().saveActionInfo("showtype:" + pageName, 1, "action_for_home", null);
    }

    @Override
    public void homeKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("showtype:" + pageName, 1, "action_for_home", null);
    }

    @Override
    public void backKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("showtype:" + pageName, 1, "action_for_back", null);
    }

    private void bindListeners() {
        adapter.setCardResItemClickListener(new CardClickListener(this));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    final void loadCards() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageName", pageName);
        params.put("deviceToken", DeviceUtil.getDeviceId());
        params.put("prodCategoryId", AppPrefs.getInstance().getString("prodCategoryId", ""));
        params.put("expertCategoryCode", AppPrefs.getInstance().getString("expertCategoryCode", ""));
        String token;
        if (UserPrefs.getInstance().getBoolean("islogin", false)) {
            token = UserPrefs.getInstance().getString("token", null);
        } else {
            token = UserSession.getInstance().getToken();
        }
        HttpClient.httpGetAsync(ApiUrls.SHOW_TYPE_CARDS_URL, token, params, new CardsResponseCallback(this));
    }

}
