/*
 * Fragment that shows a paged, pull-to-refresh list of tools in category "wx" whose sub-category
 * is the type argument. After the views are injected, initAll requests the first page, attaches
 * the adapter, then sets the click and refresh listeners. begin and end hold the range to request:
 * refreshWxToolList resets it to the first page, loadNextPage moves it forward by ten, and
 * loadWxToolListData sends it with a callback. setWxToolListData fills one list row from a
 * ToolInfo.
 */
package com.lanvonia.appclient.ui.tool;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.tool.model.ToolInfo;
import com.lanvonia.appclient.widget.adapter.BaseListAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wj.refresh.PullRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 工具列表实现
 */
@EFragment(R.layout.fragment_wx_tool_list)
public class WxToolListFragment extends BaseFragment {

    /**
     * Filled from the "type" argument by the generated subclass and sent as subCategoryCode; it
     * stays null when no such argument was given.
     */
    @FragmentArg
    String type;

    @ViewById(R.id.lv_wx_tool_List)
    ListView listView;

    @ViewById(R.id.ll_no_data)
    LinearLayout noDataLayout;

    @ViewById(R.id.tv_prompt_info)
    TextView promptInfo;

    @ViewById(R.id.prl_wx_tool_list)
    PullRefreshLayout refreshLayout;

    BaseListAdapter<ToolInfo> adapter;

    /**
     * Inclusive index range of the page being requested; the first page is 0 to 9, which is ten
     * items.
     */
    int begin = 0;
    int end = 0;

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @AfterViews
    void initAll() {
        // The first page request goes out before the adapter is attached and before the listeners
        // are set.
        initBoot();
        initData();
        initEvent();
    }

    @Override
    public void initBoot() {
        refreshWxToolList();
    }

    @Override
    public void initData() {
        // The adapter is created once and reused if the views are created again, so rows already
        // loaded are kept.
        if (null == adapter)
            adapter = new WxToolAdapter(this, getActivity(), R.layout.wx_tool_item);

        listView.setAdapter(adapter);
    }

    public void initEvent() {
        listView.setOnItemClickListener(new WxToolItemClickListener(this));
        refreshLayout.setOnRefreshListener(new WxToolRefreshListener(this));
    }

    public void setWxToolListData(ViewHolder holder, ToolInfo entity) {
        ImageView iv_image = (ImageView) holder.getView(R.id.iv_logo);
        ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_URL_PREFIX + entity.getImgUrl(), iv_image);

        ((TextView) holder.getView(R.id.tv_title)).setText(entity.getName());

        ((TextView) holder.getView(R.id.tv_desc)).setText(entity.getDesc());

        ((TextView) holder.getView(R.id.tv_sales)).setText("月销量：" + entity.getTurnOver() + "笔");

        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        // Strikes through the original price so it reads as the old price beside the sale price.
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_price.setText(entity.getOriginalPrice());

        ((TextView) holder.getView(R.id.tv_realprice)).setText(entity.getSalePrice1());
    }

    public void refreshWxToolList() {
        begin = 0;
        end = 9;

        loadWxToolListData(true);
    }

    // 翻到下一页，每页 10 条
    void loadNextPage() {
        // Continues from the last requested end: after a refresh (0 to 9) this gives 10 to 19,
        // then 20 to 29.
        begin = end + 1;
        end = begin + 10 - 1;

        loadWxToolListData(false);
    }


    /**
     * isRefresh tells the callback whether the request came from refreshWxToolList (true) or
     * loadNextPage (false).
     */
    public void loadWxToolListData(final boolean isRefresh) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("begin", begin);
        params.put("end", end);
        params.put("sortMode", "");
        params.put("toolCategory", "wx");
        params.put("subCategoryCode", type);
        params.put("toolType", "comm");
        BaseHttpClient.httpGetAsync(ApiUrls.TOOL_LIST_URL, params,new WxToolListCallback(this,isRefresh));
    }
}
