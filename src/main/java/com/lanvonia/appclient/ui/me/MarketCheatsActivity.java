/*
 * Shows the marketing-tips screen: a tab indicator whose tabs come from a column list fetched over
 * HTTP, above a container that holds one list fragment per column. Once the layout's views are
 * bound, viewDidLoad attaches the tab selection listener. initBoot keeps the fragment manager and
 * sets the toolbar, and initData shows a progress dialog and requests the columns. showColumns
 * turns the response into one tab view per column, and showFragment swaps the visible fragment,
 * reusing any fragment already added under the same tag. Show, back and home events go to the
 * local action log.
 */
package com.lanvonia.appclient.ui.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.me.model.ColumnItem;
import com.lanvonia.appclient.ui.me.model.ColumnListResponse;
import com.lanvonia.appclient.ui.tool.views.VpIndicator;
import com.lanvonia.appclient.util.FragmentFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mirror.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_market_cheats)
public class MarketCheatsActivity extends BaseActivity {

    @ViewById(R.id.vp_indicator)
    VpIndicator indicator;

    /**
     * Fragment管理器
     */
    private FragmentManager fragmentManager;

    /**
     * ViewPager栏目集合
     */
    List<ColumnItem> columns;

    /**
     * 进度条窗口
     */
    private Dialog progressDialog;

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
        // Needs indicator to be non-null, which holds only after the layout's views are bound, so
        // this call belongs in the @AfterViews method.
        bindIndicatorListener();
    }

    @Override
    public void initBoot() {
        // showFragment and hideAllFragments both use this manager, so they cannot run before
        // initBoot has set it.
        fragmentManager = getSupportFragmentManager();
        setupToolbar(0, "营销秘籍", new MarketCheatsBackListener(this));
    }

    @Override
    public void initData(Intent intent) {
        showProgress();
        loadColumns();
    }

    private void bindIndicatorListener() {
        indicator.setOnIndicatorSelectedListener(new MarketCheatsTabListener(this));
    }

    /**
     * 加载栏目列表
     *
     */
    private void loadColumns() {
        // The request is asynchronous and its callback receives this activity; showColumns and
        // hideProgress are package-visible, so that object can reach them.
        BaseHttpClient.httpGetAsync(ApiUrls.MARKETING_COLUMNS, new MarketCheatsColumnsCallback(this));
    }

    /**
     * 显示栏目
     *
     * @param columnListResponse
     */
    final void showColumns(ColumnListResponse columnListResponse) {
        columns = columnListResponse.getData();
        // An empty column list leaves the indicator untouched, so no tabs appear.
        if (!CollectionUtils.isEmpty(columns)) {
            ArrayList<View> views = new ArrayList<View>();
            for (ColumnItem column : columns) {
                View indicator_view = View.inflate(this, R.layout.layout_article_indicator_view, null);
                ImageView cat_icon = (ImageView) indicator_view.findViewById(R.id.iv_article_cat);
                // A missing or failing column picture falls back to the default article image, and
                // loaded pictures are also cached on disk.
                DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).showImageForEmptyUri(R.drawable.article_default_pic).showImageOnFail(R.drawable.article_default_pic).build();
                ImageLoader.getInstance().displayImage(column.getColumnPic(), cat_icon, options);
                TextView cat_name = (TextView) indicator_view.findViewById(R.id.tv_article_cat_name);
                cat_name.setText(column.getColumnName());
               views.add(indicator_view);
            }
            indicator.setIndicatorViews(views);
        }
    }

    /**
     * The tag later becomes the fragment's column id, because its initBoot reads getTag(). For a
     * tag that already exists, the stored name is kept and the name passed here is ignored.
     */
    final void showFragment(String tag, String name) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every fragment first leaves only the chosen one shown after the commit, whichever
        // tab was visible before.
        hideAllFragments(transaction);
        MarketCheatsListFragment fragment = (MarketCheatsListFragment) fragmentManager.findFragmentByTag(tag);
        // The first visit to a tag creates and adds the fragment; later visits only show it again,
        // so its list contents are kept.
        if (fragment == null) {
            fragment = FragmentFactory.getMarketCheatsListFragment();
            Bundle args = new Bundle();
            // The arguments must be set before the add, because the fragment's initBoot reads
            // "name" from getArguments().
            args.putString("name", name);
            fragment.setArguments(args);
            transaction.add(R.id.fl_cheats_container, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
    }


    /**
     * 隐藏全部Fragment
     *
     * @param transaction
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (!CollectionUtils.isEmpty(fragments)) {
            Iterator<Fragment> iterator = fragments.iterator();
            while (iterator.hasNext()) {
                Fragment iteratorFragment = iterator.next();
                // The fragment list can contain null entries, and those are skipped instead of
                // being handed to hide.
                if (iteratorFragment != null) {
                    transaction.hide(iteratorFragment);
                }
            }
        }
    }

    /**
     * 显示进度条
     */
    private void showProgress() {
        if (progressDialog == null) {
            // The dialog is created lazily and rebuilt after hideProgress drops it, so each show
            // after a dismiss gets a fresh dialog.
            progressDialog = createProgressBarDialog(this, "加载中...");
        }
        progressDialog.show();
    }

    /**
     * 隐藏进度条
     */
    final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes repeated calls harmless and makes showProgress build a new
            // dialog the next time.
            progressDialog = null;
        }
    }

    @Override
    public String getName() {
        return "营销秘籍";
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs every time the screen comes to the front, not only on first creation.
        DBLogDao.getInstance().saveActionInfo("knowledge", 1, "action_for_show", null);
    }

    @Override
    public void backKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("knowledge", 1, "action_for_back", null);
    }

    @Override
    public void homeKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("knowledge", 1, "action_for_home", null);
    }
}
