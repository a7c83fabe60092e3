/*
 * Shows the red packet entry page. Once the views are bound it attaches click handlers, and
 * tapping the packet image opens RedPacketListActivity_. Each data load posts a RedPacketReadEvent
 * on the default EventBus, and back, home and every resume are written to DBLogDao under the page
 * key my_red_packet.
 */
package com.lanvonia.appclient.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.event.RedPacketReadEvent;
import com.lanvonia.appclient.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的红包页
 *
 */
@EActivity(R.layout.activity_my_red_packet)
public class MyRedPacketActivity extends BaseActivity {

    @ViewById(R.id.iv_my_red_packet)
    ImageView redPacketImage;

    @ViewById(R.id.btn_login)
    TextView loginButton;

    @ViewById(R.id.rl_call_phone)
    RelativeLayout callPhoneLayout;

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
        // 绑定事件
        initEvent();
    }

    @Override
    public void initBoot() {
    }

    @Override
    public void initData(Intent intent) {
        setToolbarName("我的红包", "my_red_packet", null);
        // Posted every time initData runs, so any subscriber on the default bus is told of it;
        // RedPacketListActivity posts the same event again when it loads.
        de.greenrobot.event.EventBus.getDefault().post(new RedPacketReadEvent());
    }

    public void initEvent() {
        // These fields can be used here because the subclass assigns them in onViewChanged before
        // it calls viewDidLoad.
        redPacketImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts through the subclass's IntentBuilder, so the list screen's views are
                // bound the same way.
                RedPacketListActivity_.intent(MyRedPacketActivity.this).start();
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        callPhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void backKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("my_red_packet"
                , 1
                , "action_for_back", null);
    }

    @Override
    public void homeKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("my_red_packet"
                , 1
                , "action_for_home", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged after super.onResume on every resume, including the return from the list screen,
        // so one visit can produce several show entries.
        DBLogDao.getInstance().saveActionInfo("my_red_packet"
                , 1
                , "action_for_show", null);
    }
}
