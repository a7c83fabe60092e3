/*
 * Lists the user's red packets in a pull-to-refresh list. initData creates the adapter once,
 * attaches it, requests a coupon resource for a fixed code, loads the packet list and posts a
 * RedPacketReadEvent. Pulling down repeats the list load, and tapping a row sends a use-coupon
 * request for that packet. All three requests go through BaseHttpClient's async helpers, and the
 * list load ends the refresh indicator in both of its callbacks.
 */
package com.lanvonia.appclient.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.event.RedPacketReadEvent;
import com.lanvonia.appclient.http.HttpCallback;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.Response;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.me.model.RedPacket;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.adapter.BaseListAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.wj.refresh.OnPullUpRefreshListener;
import com.wj.refresh.PullRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的红包页
 */
@EActivity(R.layout.activity_red_packet_list)
public class RedPacketListActivity extends BaseActivity {

    @ViewById(R.id.prl_refresh)
    PullRefreshLayout refreshLayout;

    @ViewById(R.id.lv_redpacket)
    ListView redPacketList;

    @ViewById(R.id.rl_nodata)
    RelativeLayout emptyLayout;

    /**
     * Created lazily in initData and kept across later calls, so each call reattaches the same
     * instance instead of building a new one.
     */
    BaseListAdapter<RedPacket> redPacketAdapter;

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
        // 绑定事件
        bindListeners();
    }

    @Override
    public void initBoot() {
        // The second argument matches the key this screen passes to DBLogDao below.
        setToolbarName("我的红包", "red_packet_list", null);
    }

    @Override
    public void initData(Intent intent) {
        if (redPacketAdapter == null) {
            redPacketAdapter = new BaseListAdapter<RedPacket>(this, R.layout.red_packet_list_item) {
                @Override
                public void convert(ViewHolder holder, final RedPacket item) {
                }
            };
        }
        redPacketList.setAdapter(redPacketAdapter);

        getCouponRes();
        loadRedPackets();

        de.greenrobot.event.EventBus.getDefault().post(new RedPacketReadEvent());
    }

    @Override
    public String getName() {
        return "我的红包";
    }

    @Override
    public void homeKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("red_packet_list"
                , 1
                , "action_for_home", null);
    }

    @Override
    public void backKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("red_packet_list"
                , 1
                , "action_for_back", null);
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new OnPullUpRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Pull-to-refresh repeats the same request as the first load. Pulling up does
                // nothing, so no further pages are requested.
                loadRedPackets();
            }

            @Override
            public void onPullUpRefresh() {

            }
        });

        redPacketList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final RedPacket redPacket = redPacketAdapter.getItem(i);
                // The tapped packet is passed on as it is; its couponId becomes the only parameter
                // of the use request.
                useCoupon(redPacket);
            }
        });
    }

    public void getCouponRes() {
        Map<String, Object> params = new HashMap<String, Object>();
        // A fixed coupon code, so every load asks for the same resource.
        params.put("couponCode", "c001");
        BaseHttpClient.httpGetAsync(ApiUrls.COUPON_RES, params, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, Response response) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * 加载红包
     */
    final void loadRedPackets() {
        final Map<String, Object> params = new HashMap<String, Object>();
        // The map is rebuilt on each call, so state is sent as 0 on every load, pull-down
        // refreshes included.
        params.put("state", 0);

        // Picks the token by the login flag. When islogin is true the saved token preference is
        // used, with null as the fallback; otherwise the in-memory AppSession token is used. For
        // example, a logged-out user with a leftover saved token still sends the session token.
        final boolean isLogin = PreferenceHelper.getInstance().getBoolean("islogin", false);
        final String token;
        if (isLogin) {
            token = PreferenceHelper.getInstance().getString("token", null);
        } else {
            token = AppSession.getInstance().getToken();
        }
        BaseHttpClient.httpGetAsync(ApiUrls.COUPON_LIST, token, params, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, Response response) {
                // Both callbacks end the refresh so the pull-down spinner stops whatever the
                // outcome; failure also shows the server message.
                refreshLayout.onRefreshComplete();
            }

            @Override
            public void onFailure(int code, String msg) {
                refreshLayout.onRefreshComplete();
                showMessage(msg);
            }
        });
    }

    private void useCoupon(RedPacket redPacket) {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("couponId", redPacket.getCouponId());
        // Unlike loadRedPackets, this ignores the islogin flag and always reads the saved token,
        // with null as the fallback.
        String token = PreferenceHelper.getInstance().getString("token", null);
        BaseHttpClient.httpPostAsync(ApiUrls.USE_COUPON, token, params, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, Response response) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
}
