/*
 * Shows a paged list of success cases for one category in a pull-to-refresh ListView. Once the
 * views are bound, initAll runs initBoot, initData and initEvent in that order. initData resets
 * the window to items 0 to 9, creates the adapter once, shows a loading dialog, starts the first
 * asynchronous request and then attaches the adapter. The fields begin and end are the shared
 * paging state: refreshDataList resets them, loadNextPage moves them forward by ten, and
 * loadSuccessCaseDatas sends whatever they hold. setSuccessCaseListItemData fills one row from one
 * response item.
 */
package com.lanvonia.appclient.ui.learn;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.learn.model.ProSuccessCaseResponse;
import com.lanvonia.appclient.util.DisplayUtil;
import com.lanvonia.appclient.widget.adapter.BaseListAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.mirror.android.common.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wj.refresh.PullRefreshLayout;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 产品页的成功案例的Tab
 */
@EFragment(R.layout.fragment_success_case)
public class SuccessCaseListTabFragment extends BaseFragment {

    /**
     * Filled from the fragment arguments before the views are bound; the value "all" means no
     * category filter is added to the request.
     */
    @FragmentArg
    String categoryCode;

    @ViewById(R.id.refresh_list)
    PullRefreshLayout refreshLayout;

    @ViewById(R.id.lv_success_case)
    ListView listView;

    @ViewById(R.id.ll_no_data)
    LinearLayout noDataLayout;

    // 提示信息控件
    @ViewById(R.id.tv_prompt_info)
    TextView promptInfo;

    // 成功案例数据
    BaseListAdapter<ProSuccessCaseResponse> adapter;

    // 左右索引记录
    int begin;
    /**
     * Both values are sent unchanged to the server; the first page is 0 to 9, which is ten indices
     * counting both ends.
     */
    int end;

    // loading动画
    private Dialog loadingDialog;

    @AfterViews
    void initAll() {
        initBoot();
        initData();
        initEvent();
    }

    @Override
    public void initBoot() {
        // TODO 目前没用
    }

    @Override
    public void initData() {
        begin = 0;
        // Written as 10 - 1 so that a page of ten items ends at index 9.
        end = 10 - 1;

        // The adapter is created only when it is null, so a repeated initData call keeps the
        // existing adapter.
        if (adapter == null) {
            // 初始化成功案例adapter
            adapter = new SuccessCaseListAdapter(this, getActivity(), R.layout.adapter_product_success_case);
        }

        // hideLoadingDialog dismisses this dialog and drops the reference, so the next
        // showLoadingDialog builds a new one.
        showLoadingDialog();

        // 加载成功案例（首次）
        loadSuccessCaseDatas(true);

        listView.setAdapter(adapter);
    }

    public void initEvent() {

        // 下拉刷新监听
        refreshLayout.setOnRefreshListener(new SuccessCaseRefreshListener(this));

        // 列表的点击事件
        listView.setOnItemClickListener(new SuccessCaseItemClickListener(this));
    }

    /**
     * 从第一页重新加载数据
     */
    public void refreshDataList() {
        begin = 0;
        end = 9;
        loadSuccessCaseDatas(true);
    }

    /**
     * 加载下一页数据
     */
    final void loadNextPage() {
        // After the first page (0 to 9), this gives begin 10 and end 19; the next call gives 20 to
        // 29.
        begin = end + 1;
        end = begin + 10 - 1;
        loadSuccessCaseDatas(false);
    }

    public void setSuccessCaseListItemData(ViewHolder holder, ProSuccessCaseResponse res) {
        // 客户名称（屏蔽处理）
        ((TextView) holder.getView(R.id.tv_success_company)).setText(StringUtil.hidePartOfString(res.getCustName()));

        // 购买的产品
        holder.setText(R.id.tv_pay_product_name, res.getProdName());

        // 成交时间时间
        holder.setText(R.id.tv_success_time, res.getServiceDate());

        // 该成功案例在这个购买过程中整个消费
        holder.setText(R.id.tv_success_spend, res.getCustConsume());

        // The image width is the screen width less 30dp, and the height is 40% of that width. For
        // example, a 1080px screen at density 3 loses 90px, giving 990 by 396.
        ImageView imgView = (ImageView) holder.getView(R.id.iv_success_case_image);

        // 设置展示案例的控件样式,宽:高=10:4
        int width = (int) (DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dpToPx(getContext(), 30.0F));
        LinearLayout.LayoutParams caseParams = new LinearLayout.LayoutParams(width, (int) (width * 0.40));
        caseParams.gravity = Gravity.CENTER_HORIZONTAL;
        imgView.setLayoutParams(caseParams);

        // 设置默认展示图
        imgView.setImageResource(R.drawable.prod_success_case_default_icon);

        // 获得总图片的字符串
        String imgsStr = res.getCaseImgs();
        // The default icon is set first so that a row with no images never keeps the picture
        // loaded for an earlier item. For "a.jpg|b.jpg", the pipe is escaped because split takes a
        // regex, imgs[0] is "a.jpg", and the URL is IMAGE_BASE_URL + "a.jpg".
        if (!StringUtil.isEmpty(imgsStr)) {
            // 只取第一张成功案例图片（多张以|分割）
            String[] imgs = imgsStr.split("\\|");
            // 设置案例展示图
            String imgPath = ApiUrls.IMAGE_BASE_URL + imgs[0];
            // 加载图片展示
            ImageLoader.getInstance().displayImage(imgPath, imgView);
        }

        // 设置成功案例描述
        holder.setText(R.id.tv_success_case_desc, res.getCaseDesc());

    }

    /**
     * 加载成功案例数据
     *
     * @param isRefresh 是否是从第一页重新加载
     */
    public void loadSuccessCaseDatas(final boolean isRefresh) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("begin", begin);
        params.put("end", end);
        // With "all", the request carries only begin and end.
        if (!categoryCode.equals("all")) {
            params.put("categoryCode", categoryCode);
        }
        // isRefresh is passed to the callback so it can tell a first-page reload from a next-page
        // load.
        BaseHttpClient.httpGetAsync(ApiUrls.SUCCESS_CASE_LIST_URL, params, new SuccessCaseListCallback(this, isRefresh));
    }

    /**
     * 显示Loading动画
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(getActivity(), "加载中...");
        }
        loadingDialog.show();
    }

    /**
     * 关闭loading动画
     */
    final void hideLoadingDialog() {
        // After the first call, repeated calls do nothing until the dialog is shown again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public String getName() {
        // Returns null, unlike H5UrlActivity, which returns a label.
        return null;
    }
}
