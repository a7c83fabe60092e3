/*
 * Feeds a sticky-header list on a provider details screen, where one tab header switches the rows
 * between analyst orders, the company overview with its success cases, and customer evaluations.
 * Data arrives through the set and add methods, and each stores the object or list and then calls
 * notifyDataSetChanged. getCount and getView read tabType to choose the row count and the layout
 * for each row, and getHeaderView rebuilds the tab header and restyles it for the current tab.
 * Clicks inside rows go to the inner ActionClickListener, which starts the related screen with
 * context and providerId.
 */
package com.lanvonia.appclient.ui.sprovider.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.event.ContentInfo;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.ViewHolderUtil;
import com.lanvonia.appclient.ui.sprovider.CompanyIntroductionActivity;
import com.lanvonia.appclient.ui.sprovider.ServiceConsultActivity;
import com.lanvonia.appclient.ui.sprovider.ShowAnalystTaskActivity;
import com.lanvonia.appclient.ui.sprovider.SuccessCaseActivity;
import com.lanvonia.appclient.ui.sprovider.model.AnalystOrderInfo;
import com.lanvonia.appclient.ui.sprovider.model.EvaluateItem;
import com.lanvonia.appclient.ui.sprovider.model.ServiceProviderResponse;
import com.lanvonia.appclient.ui.sprovider.model.SuccessCaseData;
import com.lanvonia.appclient.ui.views.CircleImageView;
import com.mirror.android.common.util.CollectionUtils;
import com.mirror.android.common.util.DensityUtils;
import com.mirror.android.common.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * List adapter under a single sticky tab header, where tabType picks the row content: 0 analyst
 * orders, 1 company overview with success cases, 2 evaluations. The tab listeners in this package
 * change tabType directly and then call notifyDataSetChanged.
 */
public class ServiceProviderDetailsAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Read by getCount, getView and updateTabStyles, so a change only shows once
     * notifyDataSetChanged rebuilds the rows and the header.
     */
    int tabType;

    private Context context;
    private LayoutInflater inflater;
    /**
     * The lists belong to the adapter. The set methods clear them and copy in the caller's
     * elements instead of keeping the caller's list.
     */
    private List<AnalystOrderInfo> analystOrders;
    private List<SuccessCaseData> successCases;
    /**
     * Supplies the introduction, the service-area icon paths (adeptField) and the industries
     * (adeptBusiness) for the overview row.
     */
    private ServiceProviderResponse providerInfo;
    private List<EvaluateItem> serviceEvaluates;

    /**
     * fromType 0 means the dynamic tab does not exist, and any other value shows it.
     */
    private int fromType, evaluateNum;
    /**
     * Passed as "spId" to the consult and task screens that order rows open.
     */
    private String providerId;
    /**
     * Holds the order bound by the latest tab 0 getView call.
     */
    private AnalystOrderInfo currentAnalystOrder;

    private TextView dynamicTabText, companyTabText, evaluateTabText;
    private LinearLayout dynamicTabLayout, overviewTabLayout, evaluateTabLayout;
    private View dynamicTabLine, overviewTabLine, evaluateTabLine;

    /**
     * A fromType of 0 hides the dynamic tab, so the list starts on the overview tab. Any other
     * value starts on the dynamic tab.
     */
    public ServiceProviderDetailsAdapter(Context context, int fromType, String providerId) {
        super();
        this.context = context;
        this.fromType = fromType;
        this.providerId = providerId;
        // All three lists start empty, so getCount and getView can read their sizes before any
        // data arrives.
        analystOrders = new ArrayList<>();
        successCases = new ArrayList<>();
        serviceEvaluates = new ArrayList<>();

        if (fromType == 0) {
            tabType = 1;
        } else {
            tabType = 0;
        }

        inflater = LayoutInflater.from(context);
    }

    /**
     * Always starts on the overview tab with fromType 0, so the header hides the dynamic tab and
     * updateTabStyles styles only the overview and evaluate tabs.
     */
    public ServiceProviderDetailsAdapter(Context context, String providerId) {
        super();
        this.context = context;
        this.providerId = providerId;
        successCases = new ArrayList<>();
        serviceEvaluates = new ArrayList<>();

        tabType = 1;
        inflater = LayoutInflater.from(context);
        fromType = 0;
    }

    @Override
    public int getCount() {
        // Defaults to 1 so the overview and evaluate tabs still render one row holding the no-data
        // prompt when their list is empty. The dynamic tab has no such row and shows zero rows for
        // an empty list.
        int count = 1;
        if (tabType == 0) {
            count = analystOrders.size();
        } else if (tabType == 1) {
            if (!CollectionUtils.isEmpty(successCases)) {
                // For example, four success cases give four rows, and the first of them also
                // carries the overview block.
                count = successCases.size();
            }
        } else if (tabType == 2) {
            // Three evaluations give three rows. With none, the count stays 1 for the prompt row.
            if (!CollectionUtils.isEmpty(serviceEvaluates)) {
                count = serviceEvaluates.size();
            }
        }
        return count;
    }


    @Override
    public Object getItem(int position) {
        // Rows are bound straight from the adapter's own lists by position, so no item object is
        // returned.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a different row once the data changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A recycled row's id holds the tabType it was built for, set at the end of getView. It is
        // -1 when there is no row to reuse.
        int currentTab = -1;
        if (view != null) {
            currentTab = view.getId();
        }

        // With fromType 0 the constructors start on tab 1 and the header attaches no dynamic-tab
        // listener, so this branch only runs when the dynamic tab exists.
        if (tabType == 0 && fromType != 0) {
            // Reuse a recycled row only if it was inflated for the current tab. Otherwise the ids
            // looked up below would belong to another layout.
            if (view == null || (currentTab != tabType && view != null)) {
                view = inflater.inflate(R.layout.provider_service_dynamic, null);
            }

            // Child views are looked up by id every time the row is bound, whether the row is new
            // or recycled.
            CircleImageView mLogoAnalyst = ViewHolderUtil.get(view, R.id.iv_logo_provider);
            TextView mNameAnalyst = ViewHolderUtil.get(view, R.id.tv_one_analyst_name);
            TextView mQQAnalyst = ViewHolderUtil.get(view, R.id.tv_one_analyst_qq);
            TextView mPhoneAnalyst = ViewHolderUtil.get(view, R.id.tv_one_analyst_phone);
            RelativeLayout mMessageLayout = ViewHolderUtil.get(view, R.id.tv_one_analyst_message);
            RelativeLayout mCallLayout = ViewHolderUtil.get(view, R.id.btn_one_analyst_call);
            LinearLayout mDownLayout = ViewHolderUtil.get(view, R.id.ll_pull_down);
            TextView mNumber = ViewHolderUtil.get(view, R.id.tv_new_message);
            View mMoreLine = ViewHolderUtil.get(view, R.id.view_more_line);

            // On this tab getCount returns the order list size, so position comes from that range
            // and indexes a real order.
            if (!CollectionUtils.isEmpty(analystOrders)) {

                currentAnalystOrder = analystOrders.get(position);
                // The last order hides its divider.
                if (position == analystOrders.size() - 1) {
                    mMoreLine.setVisibility(View.GONE);
                } else {
                    mMoreLine.setVisibility(View.VISIBLE);
                }
                // 分析师头像
                String url1 = ApiUrls.IMAGE_URL_PREFIX + currentAnalystOrder.getAnalystPicUrl();
                // The default analyst icon is shown when the URI is empty and when loading fails.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.analyst_icon_default)
                        .showImageOnFail(R.drawable.analyst_icon_default)
                        .build();
                ImageLoader.getInstance().displayImage(url1, mLogoAnalyst, options);
                // 分析师名称
                mNameAnalyst.setText(currentAnalystOrder.getAnalystName());
                // 分析师QQ
                mQQAnalyst.setText(currentAnalystOrder.getQq());
                // 分析师手机
                mPhoneAnalyst.setText(currentAnalystOrder.getTelephone());
                // 动态数量
                if (currentAnalystOrder.getUnReadTaskCount().equals("0")) {
                    // A count of "0" hides the label, and a count of "3" shows "(3条新动态)". The test
                    // compares strings.
                    mNumber.setVisibility(View.GONE);
                } else {
                    mNumber.setVisibility(View.VISIBLE);
                    mNumber.setText("(" + currentAnalystOrder.getUnReadTaskCount() + "条新动态)");
                }
                // The values are copied into locals before the listeners are built, so each
                // listener keeps this row's order even after currentAnalystOrder moves on to
                // another row.
                String orderId = currentAnalystOrder.getOrderId();
                String tel = currentAnalystOrder.getTelephone();
                // All three listeners use the single-string constructor. onClick switches on the
                // clicked view's id, so the message and pull-down views read the order id and the
                // call button reads the phone number.
                mMessageLayout.setOnClickListener(new ActionClickListener(orderId));
                mCallLayout.setOnClickListener(new ActionClickListener(tel));
                mDownLayout.setOnClickListener(new ActionClickListener(orderId));
            }

        } else if (tabType == 1) {
            // Every row on this tab uses the overview layout. The overview block and the
            // success-case block inside it are shown or hidden per position below.
            if (view == null || (currentTab != tabType && view != null)) {
                view = inflater.inflate(R.layout.provider_company_overview, null);
            }

            // 公司概览
            LinearLayout mOverViewLayout = ViewHolderUtil.get(view, R.id.ll_company_overview);
            TextView mCompanyIntroduction = ViewHolderUtil.get(view, R.id.tv_evaluate_content);
            GridLayout mAdeptBusinessLayout = ViewHolderUtil.get(view, R.id.gl_business_all);
            TextView mAdeptBusiness1 = ViewHolderUtil.get(view, R.id.tv_adept_business_1);
            TextView mAdeptBusiness2 = ViewHolderUtil.get(view, R.id.tv_adept_business_2);
            TextView mAdeptBusiness3 = ViewHolderUtil.get(view, R.id.tv_adept_business_3);
            TextView mAdeptBusiness4 = ViewHolderUtil.get(view, R.id.tv_adept_business_4);
            TextView mAdeptBusiness5 = ViewHolderUtil.get(view, R.id.tv_adept_business_5);
            TextView mAdeptBusiness6 = ViewHolderUtil.get(view, R.id.tv_adept_business_6);
            LinearLayout mServiceAllLayout = ViewHolderUtil.get(view, R.id.ll_service_zone_add);
            // 成功案例
            LinearLayout mSuccessCaseLayout = ViewHolderUtil.get(view, R.id.ll_success_case);
            ImageView mLogoAnalyst = ViewHolderUtil.get(view, R.id.iv_analyst_icon);
            TextView mNameCompany = ViewHolderUtil.get(view, R.id.tv_customer_name);
            TextView mBusinessAnalyst = ViewHolderUtil.get(view, R.id.tv_customer_industry);
            TextView mNameProjectAnalyst = ViewHolderUtil.get(view, R.id.tv_pay_project);
            TextView mCustomerCaseAnalyst = ViewHolderUtil.get(view, R.id.tv_customer_story);
            TextView mSuccessCaseLine = ViewHolderUtil.get(view, R.id.tv_success_case_line);

            // 无数据
            LinearLayout noDataLayout = ViewHolderUtil.get(view, R.id.ll_no_data);
            TextView mText = ViewHolderUtil.get(view, R.id.tv_prompt_info);

            // The prompt is hidden at the start of each bind and only shown again for an empty
            // success-case list, so a recycled row does not keep an old prompt.
            noDataLayout.setVisibility(View.GONE);

            // The overview block is only on the first row. Later rows show only their success
            // case.
            if (position == 0) {
                // 公司概览
                mOverViewLayout.setVisibility(View.VISIBLE);
            } else {
                mOverViewLayout.setVisibility(View.GONE);
            }

            // With an empty list the expression is -1, no position matches, and the line stays
            // visible.
            if (position == successCases.size() - 1) {
                mSuccessCaseLine.setVisibility(View.GONE);
            } else {
                mSuccessCaseLine.setVisibility(View.VISIBLE);
            }

            // Until setProviderData is called, the overview views keep whatever the layout or a
            // recycled row already shows.
            if (providerInfo != null) {

                // 公司介绍
                if (!TextUtils.isEmpty(providerInfo.getSpIntroduction())) {
                    String shortInfo = StringUtils.toDBC(providerInfo.getSpIntroduction());
                    mCompanyIntroduction.setText(shortInfo);
                } else {
                    mCompanyIntroduction.setText("暂无介绍内容");
                }
                // 服务区域
                String serviceZoneData = providerInfo.getAdeptField();
                // When adeptField is empty this block is skipped and the icon layout is not
                // cleared, so it keeps its current children.
                if (!TextUtils.isEmpty(serviceZoneData)) {
                    // The pipe is escaped because split takes a regex. For example, "a.png|b.png"
                    // gives two icons.
                    String[] data = serviceZoneData.split("\\|");
                    // Clearing first keeps a rebind of the same row from appending a second set of
                    // icons.
                    mServiceAllLayout.removeAllViews();
                    for (int i = 0; i < data.length; i++) {
                        String url = ApiUrls.IMAGE_URL_PREFIX + data[i];
                        // The index lets the first icon skip the left margin.
                        ImageView imageView = createIconView(url, i);
                        mServiceAllLayout.addView(imageView);
                    }
                }

                // 擅长行业，动态设置
                String adeptBusinessData = providerInfo.getAdeptBusiness();
                // The industry grid is always made visible, and the branches below choose how many
                // of its six labels show.
                mAdeptBusinessLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(adeptBusinessData)) {
                    // String.split drops trailing empty strings, so input made only of pipes, such
                    // as "||", gives length 0 and falls back to "全部行业". Only the first six entries
                    // are shown.
                    String[] data = adeptBusinessData.split("\\|");
                    if (data.length == 0 || (data.length == 1 && data[0] == "")) {
                        // 数据为空，必须进行判断
                        mAdeptBusiness1.setVisibility(View.VISIBLE);
                        mAdeptBusiness2.setVisibility(View.GONE);
                        mAdeptBusiness3.setVisibility(View.GONE);
                        mAdeptBusiness4.setVisibility(View.GONE);
                        mAdeptBusiness5.setVisibility(View.GONE);
                        mAdeptBusiness6.setVisibility(View.GONE);
                        mAdeptBusiness1.setText("全部行业");
                    } else if (data.length == 1) {
                        // For one to five entries, that many labels show in order and the rest are
                        // hidden. For example, "a|b|c" fills labels 1 to 3 with a, b and c.
                        mAdeptBusiness1.setVisibility(View.VISIBLE);
                        mAdeptBusiness2.setVisibility(View.GONE);
                        mAdeptBusiness3.setVisibility(View.GONE);
                        mAdeptBusiness4.setVisibility(View.GONE);
                        mAdeptBusiness5.setVisibility(View.GONE);
                        mAdeptBusiness6.setVisibility(View.GONE);
                        mAdeptBusiness1.setText(data[0]);
                    } else if (data.length == 2) {
                        mAdeptBusiness1.setVisibility(View.VISIBLE);
                        mAdeptBusiness2.setVisibility(View.VISIBLE);
                        mAdeptBusiness3.setVisibility(View.GONE);
                        mAdeptBusiness4.setVisibility(View.GONE);
                        mAdeptBusiness5.setVisibility(View.GONE);
                        mAdeptBusiness6.setVisibility(View.GONE);
                        mAdeptBusiness1.setText(data[0]);
                        mAdeptBusiness2.setText(data[1]);
                    } else if (data.length == 3) {
                        mAdeptBusiness1.setVisibility(View.VISIBLE);
                        mAdeptBusiness2.setVisibility(View.VISIBLE);
                        mAdeptBusiness3.setVisibility(View.VISIBLE);
                        mAdeptBusiness4.setVisibility(View.GONE);
                        mAdeptBusiness5.setVisibility(View.GONE);
                        mAdeptBusiness6.setVisibility(View.GONE);
                        mAdeptBusiness1.setText(data[0]);
                        mAdeptBusiness2.setText(data[1]);
                        mAdeptBusiness3.setText(data[2]);
                    } else if (data.length == 4) {
                        mAdeptBusiness1.setVisibility(View.VISIBLE);
                        mAdeptBusiness2.setVisibility(View.VISIBLE);
                        mAdeptBusiness3.setVisibility(View.VISIBLE);
                        mAdeptBusiness4.setVisibility(View.VISIBLE);
                        mAdeptBusiness5.setVisibility(View.GONE);
                        mAdeptBusiness6.setVisibility(View.GONE);
                        mAdeptBusiness1.setText(data[0]);
                        mAdeptBusiness2.setText(data[1]);
                        mAdeptBusiness3.setText(data[2]);
                        mAdeptBusiness4.setText(data[3]);

                    } else if (data.length == 5) {
                        mAdeptBusiness1.setVisibility(View.VISIBLE);
                        mAdeptBusiness2.setVisibility(View.VISIBLE);
                        mAdeptBusiness3.setVisibility(View.VISIBLE);
                        mAdeptBusiness4.setVisibility(View.VISIBLE);
                        mAdeptBusiness5.setVisibility(View.VISIBLE);
                        mAdeptBusiness6.setVisibility(View.GONE);

                        mAdeptBusiness1.setText(data[0]);
                        mAdeptBusiness2.setText(data[1]);
                        mAdeptBusiness3.setText(data[2]);
                        mAdeptBusiness4.setText(data[3]);
                        mAdeptBusiness5.setText(data[4]);
                    } else if (data.length >= 6) {
                        mAdeptBusiness1.setVisibility(View.VISIBLE);
                        mAdeptBusiness2.setVisibility(View.VISIBLE);
                        mAdeptBusiness3.setVisibility(View.VISIBLE);
                        mAdeptBusiness4.setVisibility(View.VISIBLE);
                        mAdeptBusiness5.setVisibility(View.VISIBLE);
                        mAdeptBusiness6.setVisibility(View.VISIBLE);

                        mAdeptBusiness1.setText(data[0]);
                        mAdeptBusiness2.setText(data[1]);
                        mAdeptBusiness3.setText(data[2]);
                        mAdeptBusiness4.setText(data[3]);
                        mAdeptBusiness5.setText(data[4]);
                        mAdeptBusiness6.setText(data[5]);
                    }
                } else {
                    // An empty adeptBusiness shows the single "全部行业" label, the same as input made
                    // only of pipes.
                    mAdeptBusiness1.setVisibility(View.VISIBLE);
                    mAdeptBusiness2.setVisibility(View.GONE);
                    mAdeptBusiness3.setVisibility(View.GONE);
                    mAdeptBusiness4.setVisibility(View.GONE);
                    mAdeptBusiness5.setVisibility(View.GONE);
                    mAdeptBusiness6.setVisibility(View.GONE);
                    mAdeptBusiness1.setText("全部行业");
                }

                // The click opens the full introduction text, not the shortened text set above.
                if (!TextUtils.isEmpty(providerInfo.getSpIntroduction())) {
                    mCompanyIntroduction.setOnClickListener(new ActionClickListener(providerInfo.getSpIntroduction()));
                }

            }

            // 成功案例
            if (!CollectionUtils.isEmpty(successCases)) {
                mSuccessCaseLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                // position stays below successCases.size() here, since getCount returns that size
                // whenever the list is non-empty.
                String url2 = ApiUrls.IMAGE_URL_PREFIX + successCases.get(position).getCustLogo();
                DisplayImageOptions options1 = new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.login_default)
                        .showImageOnFail(R.drawable.login_default)
                        .build();
                ImageLoader.getInstance().displayImage(url2, mLogoAnalyst, options1);
                // 客户名字
                mNameCompany.setText(successCases.get(position).getCustName());
                // 客户行业
                mBusinessAnalyst.setText(successCases.get(position).getCustTrade());
                // 付费产品
                mNameProjectAnalyst.setText(successCases.get(position).getProdName());
                if (!StringUtils.isEmpty(successCases.get(position).getSuccessCase())) {
                    mCustomerCaseAnalyst.setText(successCases.get(position).getSuccessCase());
                } else {
                    mCustomerCaseAnalyst.setText("暂无");
                }
                // The position is captured so the click opens this row's case.
                mSuccessCaseLayout.setOnClickListener(new ActionClickListener(position));
            } else {
                mSuccessCaseLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                // Only this tab's prompt gets a white background in code. The evaluate tab keeps
                // the prompt background from its layout.
                noDataLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                mText.setText("暂时没有成功案例");
            }
        } else if (tabType == 2) {
            // The evaluate tab uses the success_case layout.
            if (view == null || (currentTab != tabType && view != null)) {
                view = inflater.inflate(R.layout.success_case, null);
            }

            // 有数据
            LinearLayout mMaxLayout = ViewHolderUtil.get(view, R.id.ll_has_data);
            LinearLayout mEvaluateTitle = ViewHolderUtil.get(view, R.id.ll_evaluate_title);
            CircleImageView mLogo = ViewHolderUtil.get(view, R.id.iv_analyst_icon);
            TextView mName = ViewHolderUtil.get(view, R.id.tv_evaluate_analyse_name);
            TextView mTime = ViewHolderUtil.get(view, R.id.tv_evaluate_time);
            TextView mStar = ViewHolderUtil.get(view, R.id.tv_evaluate_star);
            TextView mProject = ViewHolderUtil.get(view, R.id.tv_pay_project);
            TextView mContent = ViewHolderUtil.get(view, R.id.tv_user_evaluate_content);

            // 无数据
            LinearLayout noDataLayout = ViewHolderUtil.get(view, R.id.ll_no_data);
            TextView mText = ViewHolderUtil.get(view, R.id.tv_prompt_info);
            // As on the overview tab, the prompt is hidden first and the data views are made
            // visible again in the data branch, so a recycled row resets both.
            noDataLayout.setVisibility(View.GONE);

            if (!CollectionUtils.isEmpty(serviceEvaluates)) {
                mMaxLayout.setVisibility(View.VISIBLE);
                mEvaluateTitle.setVisibility(View.VISIBLE);
                // When the list is non-empty, getCount returns its size, so position is in range
                // here.
                EvaluateItem evaluateItem = serviceEvaluates.get(position);

                // 评价人名字中间部分用*隐藏
                if (!StringUtils.isEmpty(evaluateItem.getEvaluator())) {
                    // This masks the middle half of the name. For length 5: mNumber = 2, mOne = (5
                    // - 2) / 2 = 1, mTwo = 3, so "abcde" becomes "a**de". A one-character name
                    // stays unchanged.
                    int mNumber = evaluateItem.getEvaluator().length() / 2;
                    int mOne = (evaluateItem.getEvaluator().length() - mNumber) / 2;
                    int mTwo = mOne + mNumber;
                    // For length 4: two stars, a prefix of length 1 and a suffix from index 3, so
                    // "abcd" becomes "a**d".
                    StringBuilder sb = new StringBuilder(evaluateItem.getEvaluator().substring(0, mOne));
                    for (int i = 0; i < mNumber; i++) {
                        sb.append('*');
                    }
                    // For a two-character name the prefix is empty: mNumber = 1, mOne = 0 and mTwo
                    // = 1, so "ab" becomes "*b".
                    sb.append(evaluateItem.getEvaluator().substring(mTwo, evaluateItem.getEvaluator().length()));
                    mName.setText(sb);
                }


                // The time is set whether or not the name block ran. An empty evaluator leaves the
                // name view unchanged, and on a recycled row that is the previous row's masked
                // name.
                mTime.setText(evaluateItem.getEvaluateTime());

                // Levels "2", "1" and "0" map to good, neutral and bad. Any other value leaves the
                // label as it was.
                if (evaluateItem.getEvaluateLevel().equals("2")) {
                    // 好评
                    mStar.setText("好评");
                    mStar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.evaluate_good_icon, 0, 0, 0);
                } else if (evaluateItem.getEvaluateLevel().equals("1")) {
                    // 中评
                    mStar.setText("中评");
                    mStar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.evaluate_general_icon, 0, 0, 0);
                } else if (evaluateItem.getEvaluateLevel().equals("0")) {
                    // 差评
                    mStar.setText("差评");
                    mStar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.evaluate_bad_icon, 0, 0, 0);
                }

                mProject.setText(evaluateItem.getProdName());

                mContent.setText(evaluateItem.getEvaluateContent());
            } else {
                // INVISIBLE keeps the space the data block takes, so the prompt sits below that
                // space. GONE would collapse it.
                mMaxLayout.setVisibility(View.INVISIBLE);
                mEvaluateTitle.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                mText.setText("暂时没有评价内容");
            }
        }

        // This records which tab this row was built for. The reuse check at the top of getView
        // depends on it.
        view.setId(tabType);

        return view;
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup parent) {
        // A new header is inflated on every call. The tab fields are reassigned to this header's
        // views, so updateTabStyles and later clicks act on the latest header.
        View headerView = inflater.inflate(R.layout.service_details_tablayout, null);

        // The three tab containers are local to this call. Only the dynamic container's visibility
        // is set here.
        LinearLayout mDynamicLayout = ViewHolderUtil.get(headerView, R.id.ll_service_dynamic_tab);
        LinearLayout mCompanyLayout = ViewHolderUtil.get(headerView, R.id.ll_company_overview_tab);
        LinearLayout mEvaluateLayout = ViewHolderUtil.get(headerView, R.id.ll_service_evaluate_tab);

        dynamicTabText = ViewHolderUtil.get(headerView, R.id.tv_dynamic_left);
        companyTabText = ViewHolderUtil.get(headerView, R.id.tv_company_middle);
        evaluateTabLayout = ViewHolderUtil.get(headerView, R.id.ll_evaluate_right);
        evaluateTabText = ViewHolderUtil.get(headerView, R.id.tv_evaluate_right);
        dynamicTabLine = ViewHolderUtil.get(headerView, R.id.view_line_left);
        overviewTabLine = ViewHolderUtil.get(headerView, R.id.view_line_middle);
        evaluateTabLine = ViewHolderUtil.get(headerView, R.id.view_line_right);
        TextView mEvaluateNum = ViewHolderUtil.get(headerView, R.id.tv_evaluate_num);

        // One event object is shared by all tab listeners of this header, and each listener sets
        // its content type before posting it.
        ContentInfo event = new ContentInfo();

        // A count of 12 shows "(12条)". Zero hides the label.
        if (evaluateNum != 0) {
            mEvaluateNum.setText("(" + evaluateNum + "条)");
        } else {
            mEvaluateNum.setVisibility(View.GONE);
        }
        // This must run after the tab fields above are assigned, because it styles those views.
        updateTabStyles();
        // When fromType is 0 the dynamic tab is hidden, and it gets no click listener.
        if (fromType == 0) {
            mDynamicLayout.setVisibility(View.GONE);
        } else {
            mDynamicLayout.setVisibility(View.VISIBLE);
            // The listeners are created anew with each header, because the header itself is
            // inflated anew on every call.
            dynamicTabText.setOnClickListener(new DynamicTabClickListener(this, event));
        }
        companyTabText.setOnClickListener(new OverviewTabClickListener(this, event));
        // The evaluate listener sits on the whole right-hand layout, not just its text.
        evaluateTabLayout.setOnClickListener(new ServiceTabClickListener(this, event));
        return headerView;
    }

    private void updateTabStyles() {
        // All tab texts reset to grey first, then the selected tab gets dark text and a red
        // underline while the others get white underlines. When fromType is 0 the dynamic views
        // are never touched.
        if (fromType == 0) {
            companyTabText.setTextColor(Color.parseColor("#777676"));
            evaluateTabText.setTextColor(Color.parseColor("#777676"));
            // When fromType is 0 and tabType is 0, neither branch matches, so both texts stay grey
            // and the underlines keep their colors.
            if (tabType == 1) {
                companyTabText.setTextColor(Color.parseColor("#333944"));
                evaluateTabLine.setBackgroundColor(Color.parseColor("#ffffff"));
                overviewTabLine.setBackgroundColor(Color.parseColor("#f44336"));
            } else if (tabType == 2) {
                evaluateTabText.setTextColor(Color.parseColor("#333944"));
                overviewTabLine.setBackgroundColor(Color.parseColor("#ffffff"));
                evaluateTabLine.setBackgroundColor(Color.parseColor("#f44336"));
            }
        } else {
            dynamicTabText.setTextColor(Color.parseColor("#777676"));
            companyTabText.setTextColor(Color.parseColor("#777676"));
            evaluateTabText.setTextColor(Color.parseColor("#777676"));
            // Every underline is set on each call, so the red line of the previously selected tab
            // is cleared no matter which tab was selected before.
            if (tabType == 0) {
                dynamicTabLine.setBackgroundColor(Color.parseColor("#f44336"));
                evaluateTabLine.setBackgroundColor(Color.parseColor("#ffffff"));
                overviewTabLine.setBackgroundColor(Color.parseColor("#ffffff"));
                dynamicTabText.setTextColor(Color.parseColor("#333944"));
            } else if (tabType == 1) {
                companyTabText.setTextColor(Color.parseColor("#333944"));
                dynamicTabLine.setBackgroundColor(Color.parseColor("#ffffff"));
                evaluateTabLine.setBackgroundColor(Color.parseColor("#ffffff"));
                overviewTabLine.setBackgroundColor(Color.parseColor("#f44336"));
            } else if (tabType == 2) {
                evaluateTabText.setTextColor(Color.parseColor("#333944"));
                dynamicTabLine.setBackgroundColor(Color.parseColor("#ffffff"));
                overviewTabLine.setBackgroundColor(Color.parseColor("#ffffff"));
                evaluateTabLine.setBackgroundColor(Color.parseColor("#f44336"));
            }
        }

    }

    @Override
    public long getHeaderId(int position) {
        // Every position returns the same id, so the list shows one sticky header for all rows.
        return 0;
    }

    /**
     * 创建服务区域的图标
     */
    private ImageView createIconView(String url, int num) {
        // Icons are 32dp square. Every icon after the first gets a 26dp left margin.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                (int) DensityUtils.dpToPx(context, 32), (int) DensityUtils.dpToPx(context, 32));
        if (num == 0) {
            linearParams.setMargins((int) DensityUtils.dpToPx(context, 0), 0, 0, 0);
        } else {
            linearParams.setMargins((int) DensityUtils.dpToPx(context, 26), 0, 0, 0);
        }

        ImageView image = new ImageView(context);
        image.setLayoutParams(linearParams);
        // The image is loaded into the view asynchronously with the loader's default options,
        // since no options are passed.
        ImageLoader.getInstance().displayImage(url, image);
        return image;
    }

    /**
     * Each setter refreshes the list right away. The set methods replace a list's contents, and
     * the add methods append to it.
     */
    public void setProviderData(ServiceProviderResponse info) {
        providerInfo = info;
        notifyDataSetChanged();
    }

    public void setAnalystOrderData(List<AnalystOrderInfo> analystInfoList) {
        analystOrders.clear();
        // The caller's elements are copied, so changing the argument list afterward does not
        // change the rows.
        analystOrders.addAll(analystInfoList);
        notifyDataSetChanged();
    }

    public void setServiceEvaluate(List<EvaluateItem> evaluateInfoList) {
        serviceEvaluates.clear();
        serviceEvaluates.addAll(evaluateInfoList);
        notifyDataSetChanged();
    }

    public void addServiceEvaluate(List<EvaluateItem> evaluateInfoList) {
        // Appending suits paging: with 10 evaluations shown, adding 10 more makes getCount return
        // 20 on the evaluate tab.
        serviceEvaluates.addAll(evaluateInfoList);
        notifyDataSetChanged();
    }

    /**
     * This count only feeds the header label. It is separate from the size of serviceEvaluates.
     */
    public void setServiceEvaluateNum(int evaluateNum) {
        this.evaluateNum = evaluateNum;
        notifyDataSetChanged();
    }


    public void setSuccessCaseData(List<SuccessCaseData> successCaseList) {
        successCases.clear();
        successCases.addAll(successCaseList);
        notifyDataSetChanged();
    }

    public void addSuccessCaseData(List<SuccessCaseData> successCaseList) {
        // Each success case is one overview row, so appending also adds rows to the overview tab.
        successCases.addAll(successCaseList);
        notifyDataSetChanged();
    }

    /**
     * 列表项中各控件的点击处理
     */
    public class ActionClickListener implements View.OnClickListener {

        /**
         * The string constructor stores its argument in all three fields, and the clicked view's
         * id decides which one is read. The int constructor leaves them null and only serves the
         * success-case row.
         */
        String phoneNumber, orderId, companyIntroduction;
        /**
         * Set only by the int constructor. With the string constructor it stays 0.
         */
        int position;

        public ActionClickListener(String value) {
            this.phoneNumber = value;
            this.orderId = value;
            companyIntroduction = value;
        }

        /**
         * Used for success-case rows, where a click reads successCases at this position.
         */
        public ActionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // The switch reads the clicked view's id, so one listener class serves every clickable
            // child. A view with any other id does nothing.
            switch (v.getId()) {
                // 成功案例
                case R.id.ll_success_case:
                    // The case is passed as a Parcelable SuccessCaseData.
                    Intent caseIntent = new Intent(context, FragmentFactory.get(SuccessCaseActivity.class));
                    Bundle caseArgs = new Bundle();
                    // The index is resolved against successCases when the click happens, not when
                    // the row was bound.
                    caseArgs.putParcelable("successCase", successCases.get(position));
                    caseIntent.putExtras(caseArgs);
                    context.startActivity(caseIntent);
                    break;
                // 公司介绍
                case R.id.tv_evaluate_content:
                    Intent intent = new Intent(context, FragmentFactory.get(CompanyIntroductionActivity.class));
                    Bundle bundle = new Bundle();
                    bundle.putString("companyIntroduction", companyIntroduction);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                case R.id.tv_one_analyst_message:
                    Intent consultIntent = new Intent(context, FragmentFactory.get(ServiceConsultActivity.class));
                    Bundle consultArgs = new Bundle();
                    consultArgs.putString("orderId", orderId);
                    // The order id comes from the row, and providerId comes from the adapter's
                    // constructor.
                    consultArgs.putString("spId", providerId);
                    consultIntent.putExtras(consultArgs);
                    context.startActivity(consultIntent);
                    break;
                // 打电话
                case R.id.btn_one_analyst_call:
                    // ACTION_DIAL opens the dialer with the number filled in, without placing the
                    // call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    // For example, the number 12345 becomes the URI tel:12345.
                    dialIntent.setData(Uri.parse("tel:" + phoneNumber));
                    context.startActivity(dialIntent);
                    break;
                case R.id.ll_pull_down:
                    // The extras are the same as for the message action, but this opens the task
                    // screen.
                    Intent taskIntent = new Intent(context, FragmentFactory.get(ShowAnalystTaskActivity.class));
                    Bundle taskArgs = new Bundle();
                    taskArgs.putString("orderId", orderId);
                    taskArgs.putString("spId", providerId);
                    taskIntent.putExtras(taskArgs);
                    context.startActivity(taskIntent);
                    break;
                default:
                    break;
            }
        }
    }
}
