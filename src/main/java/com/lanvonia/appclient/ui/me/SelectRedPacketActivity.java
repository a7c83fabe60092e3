/*
 * Lets the user pick a red packet to return to the caller. initData fills the list from the
 * parcelable list extra and remembers the couponId extra. Tapping a row whose couponId equals that
 * value returns the packet in the redPacket extra and finishes. Every exit sets result code 0.
 */
package com.lanvonia.appclient.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.me.model.RedPacket;
import com.lanvonia.appclient.widget.adapter.BaseListAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.mirror.android.common.util.CollectionUtil;
import com.wj.refresh.OnPullUpRefreshListener;
import com.wj.refresh.PullRefreshLayout;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 选择红包
 */
@EActivity(R.layout.activity_red_packet_list)
public class SelectRedPacketActivity extends BaseActivity {
    @ViewById(R.id.prl_refresh)
    PullRefreshLayout refreshLayout;

    @ViewById(R.id.lv_redpacket)
    ListView listView;

    private ArrayList<RedPacket> selectedPackets;

    /**
     * Read from the couponId extra, or 0 when the extra is absent; only packets with this exact
     * couponId can be chosen. For example, if the extra is missing, only packets whose couponId is
     * 0 respond to taps.
     */
    int couponId;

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
        setToolbarName("选择红包", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 0 equals Activity.RESULT_CANCELED, so callers tell a choice from a
                // cancel by whether the data intent is null or carries redPacket.
                setResult(0, null);
                finish();
            }
        });
    }

    @Override
    public void initData(Intent intent) {
        selectedPackets = intent.getParcelableArrayListExtra("list");
        couponId = intent.getIntExtra("couponId", 0);

        if (redPacketAdapter == null) {
            redPacketAdapter = new BaseListAdapter<RedPacket>(this, R.layout.sel_red_packet_list_item) {
                @Override
                public void convert(final ViewHolder holder, final RedPacket redPacket) {
                }
            };
        }
        listView.setAdapter(redPacketAdapter);

        // Packets are added only when CollectionUtil reports the list as non-empty; otherwise the
        // adapter stays as it was.
        if (!CollectionUtil.isEmpty(selectedPackets)) {
            redPacketAdapter.addAll(selectedPackets);
        }
    }

    @Override
    public String getName() {
        return "我的红包";
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new OnPullUpRefreshListener() {
            @Override
            public void onPullDownRefresh() {
            }

            @Override
            public void onPullUpRefresh() {
            }
        });

        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final RedPacket redPacket = redPacketAdapter.getItem(i);

                if (redPacket == null) return;
                // A tap on any other packet is ignored and the screen stays open; for example,
                // with couponId 7, tapping a packet whose id is 5 does nothing.
                if (redPacket.getCouponId() != couponId) {
                    return;
                }

                setResult(0, new Intent().putExtra("redPacket", redPacket));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(0, null);
    }
}
