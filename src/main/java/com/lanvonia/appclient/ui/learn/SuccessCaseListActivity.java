/*
 * Shows a product's success cases, fetched from the server ten rows at a time, in a
 * pull-to-refresh list. initData reads the product id, builds the adapter, shows a progress dialog
 * and requests rows 0 to 9. Pull-down resets to that range and pull-up moves forward by ten; both
 * go through loadSuccessCaseDatas. A new response handler is made for each request and notes
 * whether that request was for the first page, so it either replaces or appends rows. Tapping a
 * row opens an H5 page for that case. Resume, back and home each write a log row tagged with the
 * product id.
 */
package com.lanvonia.appclient.ui.learn;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.CustomHttpResponseHandler;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.ResultState;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.learn.model.ProSuccessCaseListHttpResponseObject;
import com.lanvonia.appclient.ui.login.H5UrlActivity_;
import com.lanvonia.appclient.ui.learn.model.ProSuccessCaseResponse;
import com.lanvonia.appclient.util.DisplayUtil;
import com.lanvonia.appclient.widget.adapter.BaseListAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.mirror.android.common.util.FastJsonUtil;
import com.mirror.android.common.util.StringUtil;
import com.mirror.android.common.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wj.refresh.OnPullUpRefreshListener;
import com.wj.refresh.PullRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The SuccessCase list page of single product
 */
@EActivity(R.layout.activity_success_case_list)
public class SuccessCaseListActivity extends BaseActivity {

    @ViewById(R.id.refresh_list)
    PullRefreshLayout refreshLayout;

    @ViewById(R.id.list_view_success_case)
    ListView listView;

    /**
     * Created lazily by showProgressDialog and set back to null on dismiss, so a later show builds
     * a new dialog.
     */
    private Dialog progressDialog;

    @ViewById(R.id.ll_no_data)
    LinearLayout noDataLayout;

    @ViewById(R.id.tv_prompt_info)
    TextView promptInfoView;

    /**
     * Created once in initData and kept afterwards; the first page replaces its rows and later
     * pages append to them.
     */
    BaseListAdapter<ProSuccessCaseResponse> successCaseAdapter;

    //产品id
    String prodId;
    // 开始条数
    int pageBegin;
    // 结束条数
    int pageEnd;

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        // Listeners are attached here because the views they use are only injected once
        // @AfterViews runs.
        initEvent();

    }

    @Override
    public void initBoot() {

    }

    @Override
    public void initData(Intent intent) {
        String title = "成功案例";
        // Of the toolbar buttons, only the share button is handled here, and it just shows a
        // toast.
        setToolbarName(title, "sc_list", new OnClickListener() {

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                case R.id.btn_home_share:
                    ToastUtils.show(SuccessCaseListActivity.this, "弹出分享页面");
                    break;
                default:
                    break;
                }
            }

        });

        // If the extra is missing this is null, and it is still sent in requests and written into
        // log rows.
        prodId = intent.getStringExtra("prodId");
        pageBegin = 0;
        // Begin and end are inclusive row indices, so 0 + 10 - 1 = 9 gives rows 0 to 9.
        pageEnd = pageBegin + 10 - 1;

        // The null check keeps an existing adapter and its rows when initData runs again.
        if (null == successCaseAdapter) {
            successCaseAdapter = new BaseListAdapter<ProSuccessCaseResponse>(SuccessCaseListActivity.this,
                    R.layout.adapter_product_success_case) {
                @Override
                protected void convert(ViewHolder holder, ProSuccessCaseResponse info) {
                    setSuccessCaseListItemData(holder, info);
                }
            };
        }

        // 初始化加载十条数据
        showProgressDialog();
        // true tells the handler this is the first load, so it dismisses the dialog and sets which
        // views are visible.
        loadSuccessCaseDatas(true);

        // 设置成功案例的适配器
        listView.setAdapter(successCaseAdapter);
    }

    /**
     * Set the data of proSuccessListItem
     *
     * @param holder
     * @param successCaseResponse
     */
    public void setSuccessCaseListItemData(ViewHolder holder, ProSuccessCaseResponse successCaseResponse) {
        ImageView iconView = (ImageView) holder.getView(R.id.iv_success_case_image);
        TextView textView = (TextView) holder.getView(R.id.tv_success_company);
        //打码操作
        String custName = StringUtil.hidePartOfString(successCaseResponse.getCustName());
        textView.setText(custName);
        holder.setText(R.id.tv_pay_product_name, successCaseResponse.getProdName());
        holder.setText(R.id.tv_success_time, successCaseResponse.getServiceDate());
        holder.setText(R.id.tv_success_spend, successCaseResponse.getCustConsume());

        // 修改大图的宽高设置
        int screenWidth = (int) (DisplayUtil.getScreenWidth(this) - DisplayUtil.dpToPx(this, 30.0f));
        int height = (int) (screenWidth * 0.4);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(screenWidth, height);
        linearParams.gravity = Gravity.CENTER_HORIZONTAL;
        iconView.setLayoutParams(linearParams);

        String caseImgs = successCaseResponse.getCaseImgs();
        if (!StringUtil.isEmpty(caseImgs)) {
            // The pipe is escaped because split takes a regex; only the first path is shown,
            // prefixed with the image host.
            String[] images = caseImgs.split("\\|");
            String bigUrl = ApiUrls.IMAGE_HOST_URL + images[0];
            ImageLoader.getInstance().displayImage(bigUrl, iconView);
        }

        holder.setText(R.id.tv_success_case_desc, successCaseResponse.getCaseDesc());
    }

    /**
     * 刷新数据
     */
    public void refreshDataList() {
        // Resets to the first ten rows. It passes false so the handler ends the pull animation
        // instead of touching the dialog.
        pageBegin = 0;
        pageEnd = 9;
        loadSuccessCaseDatas(false);
    }

    /**
     * 加载更多数据
     */
    final void loadNextPage() {
        // Moves the window forward by ten, e.g. from 0..9 to 10..19. The failure handler rolls
        // pageEnd back if this request fails.
        pageBegin = pageEnd + 1;
        pageEnd = pageBegin + 10 - 1;
        loadSuccessCaseDatas(false);
    }

    @Override
    public String getName() {
        return null;
    }

    public void initEvent() {
        refreshLayout.setOnRefreshListener(new OnPullUpRefreshListener() {

            @Override
            public void onPullDownRefresh() {
                // 刷新
                refreshDataList();
            }

            @Override
            public void onPullUpRefresh() {
                // 加载更多
                loadNextPage();
            }

        });

        // The click position is used directly as the adapter index, and the case object and
        // product id go to the H5 page.
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProSuccessCaseResponse caseResponse = successCaseAdapter.getItem(position);
                Intent intent = H5UrlActivity_.intent(SuccessCaseListActivity.this).get();
                intent.putExtra("proSuccessCaseRes", caseResponse);
                intent.putExtra("prodId", prodId);
                startActivity(intent);
            }

        });
    }

    /**
     * 获取成功案例板块
     */
    public void loadSuccessCaseDatas(boolean isRefresh) {
        // The current page window and product go as query parameters; category and hot filters are
        // sent empty.
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("begin", pageBegin);
        map.put("end", pageEnd);
        map.put("prodId", prodId);
        map.put("categoryCode", "");
        map.put("isHot", "");

        // The request is asynchronous; isRefresh becomes the handler's isFirstLoad flag.
        BaseHttpClient.httpGetAsync(ApiUrls.SUCCESS_CASE_LIST_URL, map, new SuccessCaseListHttpResponseHandler(isRefresh));

    }

    private void showProgressDialog() {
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

    private class SuccessCaseListHttpResponseHandler extends CustomHttpResponseHandler {
        private boolean isFirstLoad = true;
        /**
         * Read when the handler is built, so it reflects the window of this request, not later
         * changes to pageBegin.
         */
        private final boolean isFirstPage = pageBegin == 0;

        /**
         * @param isFirstLoad
         *            是否首次加载
         */
        public SuccessCaseListHttpResponseHandler(boolean isFirstLoad) {
            super();
            this.isFirstLoad = isFirstLoad;
        }

        @Override
        protected void onSuccess(String response) {
            // Only the first load shows the dialog; refreshes and page loads end the pull layout's
            // animation instead.
            if (isFirstLoad) {
                dismissProgressDialog();
                listView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                refreshLayout.onRefreshComplete();
            }
            ProSuccessCaseListHttpResponseObject responseObject = FastJsonUtil.getObject(response,
                    ProSuccessCaseListHttpResponseObject.class);
            if (responseObject.getState().equals(ResultState.SUCCESSFUL)) {
                if (isFirstPage) {
                    // A first-page result replaces the rows, so a pull-down does not duplicate
                    // rows already shown.
                    successCaseAdapter.replaceAll(responseObject.getData());
                } else {
                    successCaseAdapter.addAll(responseObject.getData());
                }
            } else {
                // On a non-successful state no rows change, and the server message is shown.
                ToastUtils.show(SuccessCaseListActivity.this, responseObject.getMessage());
            }
        }

        @Override
        protected void onFailure(Throwable error, String content) {
            if (isFirstLoad) {
                dismissProgressDialog();
                listView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                // A failed first load hides the list and shows the no-data panel with a failure
                // prompt.
                noDataLayout.setVisibility(View.VISIBLE);
                promptInfoView.setText("数据加载失败");

            } else {
                refreshLayout.onRefreshComplete();
            }
            if (!isFirstPage) {
                // Rolls the window back so the next pull-up asks for the same rows. If 10..19
                // fails, pageEnd becomes 9 and the next pull-up requests 10..19 again.
                pageEnd = pageBegin - 1;
            }
            // The failure content from the HTTP handler is shown as a toast whether or not this
            // was the first load.
            ToastUtils.show(SuccessCaseListActivity.this, content);
        }

    }

    @Override
    public void backKeyPressed() {
        // Back, home and resume each log a different action for the same "sc_list" page with the
        // product id.
        DBLogDao.getInstance().saveActionInfo("sc_list", 1, "action_for_back", "proId:" + prodId);
    }

    @Override
    public void homeKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("sc_list", 1, "action_for_home", "proId:" + prodId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning from the H5 page records another show.
        DBLogDao.getInstance().saveActionInfo("sc_list", 1, "action_for_show", "proId:" + prodId);
    }
}
