/*
 * Lists intercepted malicious clicks handed over by the caller. initData reads a top info line and
 * a Parcelable list of PromotionDetail from the intent, then sets the first render window. For
 * each entry in that window, one MaliciousClickItem row is added to a LinearLayout inside a
 * pull-to-refresh scroll view. The refresh listener is built with this activity and shares the
 * index fields with renderItems. renderItems draws from nextIndex up to endIndex, so another pass
 * only adds new rows after those fields move forward.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.http.entity.PromotionDetail;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.tool.examination.promotion.views.MaliciousClickItem;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_malicious_click)
public class MaliciousClickActivity extends BaseActivity {

    @ViewById(R.id.tv_malicious_click_info_top)
    TextView topInfoText;

    @ViewById(R.id.sv_malicious_click)
    PullToRefreshScrollView scrollView;

    @ViewById(R.id.ll_malicious_click_content)
    LinearLayout contentLayout;

    // 每次渲染阻拦数据的个数
    private final int PAGE_SIZE = 10;


    List<PromotionDetail> items;
    // 已显示的页码，从0开始，每次上拉加1
    int pageIndex;
    // 开始渲染下标
    int startIndex;
    // 下次渲染的开始下标
    int nextIndex;
    // 结束渲染下标
    int endIndex;

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();

        // The pull, refreshing and release labels come from string resources instead of the
        // library defaults.
        scrollView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
        scrollView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pull_refreshing_label));
        scrollView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_release_label));

        bindRefresh();
    }

    @Override
    public void initBoot() {
    }

    @Override
    public void initData(Intent intent) {
        setupToolbar(0, getResources().getString(R.string.malicious_click_title), null);

        String topInfo = intent.getStringExtra("topInfo");
        topInfoText.setText(topInfo);

        items = intent.getParcelableArrayListExtra("value");
        startIndex = 0;
        nextIndex = startIndex;
        // endIndex is the smaller of the list size and PAGE_SIZE: 25 items give 10 and 4 items
        // give 4, so the first pass draws indices 0 to 9 or 0 to 3.
        endIndex = items.size() <= PAGE_SIZE ? items.size() : PAGE_SIZE;

        renderItems();
    }

    private void bindRefresh() {
        scrollView.setOnRefreshListener(new MaliciousClickRefreshListener(this));
    }

    @Override
    public String getName() {
        return "自动拦截页面";
    }

    @Override
    public void onBackPressed() {
        defaultFinish();
    }

    /**
     * @desc 渲染内容
     */
    final void renderItems() {
        // A null or empty list adds no rows.
        if (items != null && items.size() > 0) {
            for (int i = nextIndex; i < endIndex; ++i) {
                PromotionDetail item = items.get(i);
                // key1 must parse as a decimal integer, or Integer.parseInt throws
                // NumberFormatException; any non-zero value flags the keyword in its row.
                int type = Integer.parseInt(item.getKey1());

                MaliciousClickItem maliciousClickItem = new MaliciousClickItem(this);
                maliciousClickItem.setKeyword(item.getKey2(), type != 0);
                maliciousClickItem.setStayTime(item.getKey4());
                maliciousClickItem.setIP(item.getKey5());
                maliciousClickItem.setClickCount(item.getKey6());
                // Colour follows the absolute index, so the stripes continue across passes; index
                // 10 is white, like index 0.
                if (i % 2 == 0) {
                    maliciousClickItem.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    maliciousClickItem.setBackgroundColor(Color.parseColor("#fbfbfb"));
                }
                contentLayout.addView(maliciousClickItem);
            }
        }
    }
}
