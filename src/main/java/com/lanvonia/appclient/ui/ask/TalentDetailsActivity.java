/*
 * Shows one expert's profile as a ListView: a header with the expert's details, service items and
 * tags, list rows of success cases, and a bottom bar with a thumb-up, phone and submit-need
 * buttons. initData builds the header, registers for TalentUpdateEvent and starts three async
 * requests: expert info, the first page of cases and button config. The responses go to callback
 * classes that hold this activity. The fields set by setTalentInfo and setServiceProject are read
 * later by addUpPraiseEvent and submitExpertDart. Each child in serviceProjectAddLayout matches
 * the service item at the same index.
 */
package com.lanvonia.appclient.ui.ask;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.event.TalentUpdateEvent;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.ask.model.ServiceItem;
import com.lanvonia.appclient.ui.ask.model.SuccessCase;
import com.lanvonia.appclient.ui.ask.model.TalentInfo;
import com.lanvonia.appclient.ui.ask.views.TalentServiceProjectHeadItem;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.ui.product.model.ButtonConfig;
import com.lanvonia.appclient.ui.views.CircleImageView;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.ListViewFooterMore;
import com.lanvonia.appclient.widget.adapter.CommonAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.mirror.android.common.util.CollectionUtil;
import com.mirror.android.common.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 大咖详情
 *
 */
@EActivity(R.layout.activity_talent_details)
public class TalentDetailsActivity extends BaseActivity {

	@ViewById(R.id.lv_talent_details)
	ListView talentDetailsList;
	@ViewById(R.id.tv_thumb)
	TextView thumbView;
	@ViewById(R.id.tv_add_1)
	TextView addOneView;
	@ViewById(R.id.tv_call_phone)
	TextView callPhoneView;
	@ViewById(R.id.iv_red_wallet_talent)
	ImageView redWalletIcon;
	@ViewById(R.id.tv_red_wallet_talent_desc)
	TextView redWalletDesc;
	@ViewById(R.id.ll_submit)
	LinearLayout submitLayout;

	/**
	 * Read from the "expertId" intent extra and defaults to 0 when the extra is absent; it is sent
	 * with every request and every action log.
	 */
	int expertId;// 大咖id
	/**
	 * Stays null until expert info has been received; setTalentInfo and addUpPraiseEvent check for
	 * null, and the header's other setters assume it is set.
	 */
	TalentInfo talent; // 大咖对象
	private List<ServiceItem> serviceItems; // 服务项目列表
	ListViewFooterMore footerMore;

	// 大咖头像、介绍
	private CircleImageView talentIcon; // 大咖头像
	private TextView talentName; // 大咖姓名
	private TextView talentIntroduct; // 大咖简介
	// 大咖咨询次数、好评率、从业时间、职位
	private TextView consultNum; // 大咖咨询次数
	private TextView praiseRate; // 大咖好评率
	private TextView workTime; // 大咖从业时间
	private TextView jobTitle; // 大咖职位
	// 大咖简介标签
	private LinearLayout introduceLabelLayout; // 大咖简介标签布局
	private TextView introduceLabel1; // 大咖简介标签1
	private TextView introduceLabel2; // 大咖简介标签2
	private TextView introduceLabel3; // 大咖简介标签3
	// 大咖详细介绍
	private TextView introductContent; // 大咖详细介绍内容
	private LinearLayout introductContentLayout; // 大咖详细介绍内容布局
	// 服务项目
	private LinearLayout serviceProjectAllLayout; // 服务项目总布局
	private LinearLayout serviceProjectAddLayout; // 服务项目动态添加布局
	// 成功案例
	View successCaseNoLine;
	LinearLayout successCaseAllLayout;
	TextView successCaseNum;
	List<SuccessCase> successCases;
	/**
	 * begin and end are inclusive row indexes of the success-case page to request; initData sets 0
	 * and 9, which is ten rows.
	 */
	int begin; // 开始条数
	int end; // 结束条数
	CommonAdapter successCaseAdapter; // 成功案例适配器

	/**
	 * Set back to null on dismiss, so the next showProgressDialog creates a new dialog.
	 */
	private Dialog progressDialog;// 加载等待框

	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
		// 初始化点击事件
		initEvent();

	}

	@Override
	public void initBoot() {
		successCases = new ArrayList<>();
		setToolbarName("大咖", "expert_detail", new TalentDetailsToolbarListener(this));
	}

	@Override
	public void initData(Intent intent) {
		// end = begin + 10 - 1, so with begin 0 the first request asks for rows 0..9.
		expertId = intent.getIntExtra("expertId", 0);
		begin = 0;
		end = begin + 10 - 1;
		// Paired with the unregister in onDestroy; while registered, a TalentUpdateEvent reloads
		// the expert info.
		EventBus.getDefault().register(this);
		footerMore = new ListViewFooterMore(this);
		// The footer starts hidden and, like the header below, is added before setAdapter is
		// called.
		talentDetailsList.addFooterView(footerMore);
		footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
		if (successCaseAdapter == null) {
			// Guarded so the adapter is only created once, even if initData runs again.
			successCaseAdapter = new SuccessCaseAdapter(this, this, R.layout.adapter_success_case_talent_details);
		}
		// The header is inflated without a parent and keeps references to its child views in
		// fields, so later setters can update it after the data arrives.
		View view = View.inflate(this, R.layout.header_talent_details, null);
		// 大咖头像、介绍
		talentIcon = (CircleImageView) view.findViewById(R.id.iv_talent_icon);
		talentName = (TextView) view.findViewById(R.id.tv_talent_name);
		talentIntroduct = (TextView) view.findViewById(R.id.tv_talent_introduct);
		// 大咖咨询次数、好评率、从业时间、职位
		consultNum = (TextView) view.findViewById(R.id.tv_consult_num);
		praiseRate = (TextView) view.findViewById(R.id.tv_praise_rate);
		workTime = (TextView) view.findViewById(R.id.tv_talent_work_time);
		jobTitle = (TextView) view.findViewById(R.id.tv_talent_job_title);
		// 大咖简介标签
		introduceLabelLayout = (LinearLayout) view.findViewById(R.id.ll_introduce_label);
		introduceLabel1 = (TextView) view.findViewById(R.id.tv_introduce_label_1);
		introduceLabel2 = (TextView) view.findViewById(R.id.tv_introduce_label_2);
		introduceLabel3 = (TextView) view.findViewById(R.id.tv_introduce_label_3);
		// 大咖详细介绍
		introductContentLayout = (LinearLayout) view.findViewById(R.id.ll_introduct_content);
		introductContent = (TextView) view.findViewById(R.id.tv_introduct_content);
		// 服务项目
		serviceProjectAllLayout = (LinearLayout) view.findViewById(R.id.ll_service_project_all);
		serviceProjectAddLayout = (LinearLayout) view.findViewById(R.id.ll_service_project_add);
		// 成功案例
		successCaseNoLine = view.findViewById(R.id.line_success_case_no);
		successCaseAllLayout = (LinearLayout) view.findViewById(R.id.ll_success_case_all);
		successCaseNum = (TextView) view.findViewById(R.id.tv_success_case_num);
		talentDetailsList.addHeaderView(view);

		// The dialog shows while the three requests run; their callbacks are given this activity,
		// which exposes dismissProgressDialog to them.
		showProgressDialog();
		loadTalentInfo();
        loadSuccessCaseInfo(false);
        loadButtonConfigInfo();
		talentDetailsList.setAdapter(successCaseAdapter);
	}

	/**
	 * Copies the current talent into the header and thumb button and does nothing while talent is
	 * null. The thumb is only switched to its highlighted colour and icon when isUp is 1, so an
	 * unliked expert keeps the layout's default look. The detail block is hidden when its text is
	 * empty.
	 */
	public void setTalentInfo() {
		if (talent != null) {
			String imageUrl = ApiUrls.IMAGE_HOST + talent.getExpertPicUrl();
			ImageLoader.getInstance().displayImage(imageUrl, talentIcon);
			talentName.setText(talent.getExpertName());
			talentIntroduct.setText(talent.getSimpleDesc());
			consultNum.setText(talent.getConsultCount() + "");
			praiseRate.setText(talent.getUpRate() + "%");
			workTime.setText(talent.getDuration() + "年");
			jobTitle.setText(talent.getExpertTitle());
			thumbView.setText(talent.getUpCount() + "");
			if(talent.getIsUp() == 1) {
				thumbView.setTextColor(getResources().getColor(R.color.dynamic_solve));
				thumbView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.talent_details_thumb_click, 0, 0);
			}
			if (!StringUtil.isEmpty(talent.getDetailDesc())) {
				introductContentLayout.setVisibility(View.VISIBLE);
				introductContent.setText(talent.getDetailDesc());
			} else {
				introductContentLayout.setVisibility(View.GONE);
			}
			setIntroductLabel();
			setServiceProject();
		}
	}

	/**
	 * 设置大咖简介标签
	 */
	public void setIntroductLabel() {
		// Splits the expert's intro text on a literal "|" (escaped because split takes a regex)
		// and fills at most three label views. For example "Tax|Law" gives two labels, and the
		// third is set INVISIBLE, so it still takes up its space. A value made only of separators,
		// such as "|", splits to an empty array and hides the layout. Any labels past the third
		// are dropped.
		String introductLabel = talent.getExpertIntro();
		if (!StringUtil.isEmpty(introductLabel)) {
			introduceLabelLayout.setVisibility(View.VISIBLE);
			String labels[] = introductLabel.split("\\|");

			if (labels.length == 0) { // 为0时不展示
				introduceLabelLayout.setVisibility(View.GONE);
			} else if (labels.length == 1) { // 为1时展示布局1
				introduceLabel1.setVisibility(View.VISIBLE);
				introduceLabel2.setVisibility(View.INVISIBLE);
				introduceLabel3.setVisibility(View.INVISIBLE);
				introduceLabel1.setText(labels[0]);
			} else if (labels.length == 2) { // 为2时展示布局1、布局2
				introduceLabel1.setVisibility(View.VISIBLE);
				introduceLabel2.setVisibility(View.VISIBLE);
				introduceLabel3.setVisibility(View.INVISIBLE);
				introduceLabel1.setText(labels[0]);
				introduceLabel2.setText(labels[1]);
			} else if (labels.length == 3) { // 为3时展示布局1、布局2、布局3
				introduceLabel1.setVisibility(View.VISIBLE);
				introduceLabel2.setVisibility(View.VISIBLE);
				introduceLabel3.setVisibility(View.VISIBLE);
				introduceLabel1.setText(labels[0]);
				introduceLabel2.setText(labels[1]);
				introduceLabel3.setText(labels[2]);
			} else { // 大于3时，取前3个展示
				introduceLabel1.setVisibility(View.VISIBLE);
				introduceLabel2.setVisibility(View.VISIBLE);
				introduceLabel3.setVisibility(View.VISIBLE);
				introduceLabel1.setText(labels[0]);
				introduceLabel2.setText(labels[1]);
				introduceLabel3.setText(labels[2]);
			}
		} else {
			introduceLabelLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置服务项目
	 */
	public void setServiceProject() {
		// Clearing first stops the items from being added twice when a TalentUpdateEvent reloads
		// the expert. Children are added in list order, so child i stays paired with
		// serviceItems.get(i), which submitExpertDart relies on.
		serviceProjectAddLayout.removeAllViews();
		serviceItems = talent.getServiceItems();
		if (!CollectionUtil.isEmpty(serviceItems)) {
			serviceProjectAllLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < serviceItems.size(); i++) {
				TalentServiceProjectHeadItem talentServiceItem = new TalentServiceProjectHeadItem(this);
				talentServiceItem.setServiceProjectData(serviceItems.get(i), i, serviceItems.size(), talent.getExpertId());
				serviceProjectAddLayout.addView(talentServiceItem);
			}
		} else {
			serviceProjectAllLayout.setVisibility(View.GONE);
		}
	}




	/**
	 * 设置成功案例信息
	 *
	 * @param holder
	 * @param temp
	 */
	public void setSuccessCaseInfo(ViewHolder holder, SuccessCase temp) {
		// Called for each success-case row with its holder; it sets only the question and answer
		// text.
		holder.setText(R.id.tv_success_case_ask, temp.getAsk());
		holder.setText(R.id.tv_success_case_answer, temp.getAnswer());
	}

	public void setButtonConfigInfo(ButtonConfig buttonConfig) {
		// A null config leaves the icon and text as the layout defines them.
		if (buttonConfig != null) {
			// 设置红包icon
			String iconUrl = buttonConfig.getPicUrl();
			if (!StringUtil.isEmpty(iconUrl)) {
				redWalletIcon.setVisibility(View.VISIBLE);
				String imageUrl = ApiUrls.IMAGE_HOST + iconUrl;
				ImageLoader.getInstance().displayImage(imageUrl, redWalletIcon);
			} else {
				redWalletIcon.setVisibility(View.GONE);
			}
			// 设置红包文字
			String iconText = buttonConfig.getTxt();
			if (!StringUtil.isEmpty(iconText)) {
				redWalletDesc.setText(iconText);
			} else {
				redWalletDesc.setText("免费要方案");
			}
			// 设置文字颜色
			String textColor = buttonConfig.getTxtColor();
			// Only a 7-character string such as "#FF5722" is passed to Color.parseColor; empty
			// text or any other length falls back to #212121.
			if (!TextUtils.isEmpty(textColor) && textColor.length() == 7) {
				redWalletDesc.setTextColor(Color.parseColor(textColor));
			} else {
				redWalletDesc.setTextColor(Color.parseColor("#212121"));
			}
		}
	}

	public void initEvent() {
		// 设置list的滚动事件
		talentDetailsList.setOnScrollListener(new DetailsScrollListener(this));

		// 大咖详细信息点赞
		thumbView.setOnClickListener(new ThumbClickListener(this));

		talentDetailsList.setOnItemClickListener(new SuccessCaseItemClickListener(this));

		// 大咖详细信息拨打电话
		callPhoneView.setOnClickListener(new CallPhoneClickListener(this));

		// 提交需求按钮
		submitLayout.setOnClickListener(new SubmitClickListener(this));

		introductContentLayout.setOnClickListener(new IntroductContentClickListener(this));
	}

	// 收到事件后重新加载大咖信息
	public void onEventMainThread(TalentUpdateEvent event) {
		loadTalentInfo();
	}

	/**
	 * 获取大咖介绍信息
	 */
	public void loadTalentInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("expertId", expertId);
		params.put("deviceToken", DeviceInfo.getDeviceId());
		// The device id goes with the request, and the response is handled by TalentInfoCallback.
		BaseHttpClient.httpGetAsync(ApiUrls.EXPERT_INFO, params, new TalentInfoCallback(this));
	}

	/**
	 * 获取大咖成功案例
	 */
	public void loadSuccessCaseInfo(final boolean isLoadMore) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("begin", begin);
		params.put("end", end);
		params.put("expertId", expertId);
		// begin and end are sent as they stand; isLoadMore is handed to SuccessCaseCallback so it
		// can tell a first page from a further page.
		BaseHttpClient.httpGetAsync(ApiUrls.EXPERT_SUCCESS_CASES, params, new SuccessCaseCallback(this,isLoadMore));
	}

	/**
	 * 大咖点赞
	 */
	public void submitUpPrased() {

		// A logged-in user's token comes from preferences; otherwise the token held by AppSession
		// is used.
		boolean isLogin = PreferenceHelper.getInstance().getBoolean("islogin", false);
		String token = null;
		if (isLogin) {
			token = PreferenceHelper.getInstance().getString("token", null);
		} else {
			token = AppSession.getInstance().getToken();
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("expertId", expertId);
		params.put("deviceToken", DeviceInfo.getDeviceId());

		BaseHttpClient.httpPostAsync(ApiUrls.EXPERT_UP_PRAISE, token, params, new UpPraiseCallback(this));
	}

	/**
	 * 添加点赞事件
	 */
	public void addUpPraiseEvent() {
		// The tap is logged before any check, so taps that change nothing are logged too.
		DBLogDao.getInstance().saveActionInfo("expert_detail",
				2, "action_for_up", "expertId:" + expertId);
		// -1 stands for "no expert loaded yet" and matches neither branch, so the tap does nothing
		// more.
		int isUp = -1;
		if (talent != null) {
			isUp = talent.getIsUp();
		}
		if (isUp == 1) {
			showMessage("您已经赞过TA了哦~");

		} else if (isUp == 0) {
			// isUp is set to 1 before the request is sent, so a second tap shows the "already
			// liked" message instead of posting again.
			talent.setIsUp(1);
			submitUpPrased();
			thumbView.setTextColor(getResources().getColor(R.color.dynamic_solve));
			thumbView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.talent_details_thumb_click, 0, 0);
			String value = thumbView.getText().toString();
			if (!StringUtil.isEmpty(value)) {
				// Adds one to the shown count, not to the server value; for example "12" becomes
				// "13". An empty text is left as it is.
				int count = Integer.valueOf(value) + 1;
				thumbView.setText(count + "");
			}
			addOneView.setVisibility(View.VISIBLE);
			// The "+1" label fades from 1 to 0 and moves up 50 pixels over 800 ms, played together
			// by one AnimationSet, and ends up invisible.
			AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
			alphaAnimation.setDuration(800);
			TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -50);
			translateAnimation.setDuration(800);

			AnimationSet animationSet = new AnimationSet(true);
			animationSet.addAnimation(alphaAnimation);
			animationSet.addAnimation(translateAnimation);
			addOneView.startAnimation(animationSet);
			addOneView.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * 提交选中的服务项目
	 */
	public void submitExpertDart() {
		// Builds a "|"-joined list of the checked service items. The child at index i is read as
		// serviceItems.get(i). A free first order adds "(首单免费)"; otherwise a price adds "(price)".
		// For example, checked "A" free first and "B" at "99" gives "A(首单免费)|B(99)".
		if (serviceProjectAddLayout != null) {
			StringBuilder sb = new StringBuilder();
			int count = serviceProjectAddLayout.getChildCount(); // 遍历布局，筛选出被选中的服务项目数据
			if (count != 0) {
				for (int i = 0; i < count; i++) {
					boolean isCheck = ((TalentServiceProjectHeadItem) serviceProjectAddLayout.getChildAt(i)).getCheckState();
					if (isCheck) {
						String questId = serviceItems.get(i).getName();
						String firstFree = serviceItems.get(i).getFirstFree(); // 第一次是否免费（1为免费）
						String price = serviceItems.get(i).getPrice(); // 价格
						if (!StringUtil.isEmpty(firstFree) && "1".equals(firstFree)) { // 如果是首单免费，拼接“首单免费”
							sb.append(questId + "(首单免费)");
						} else if (!StringUtil.isEmpty(price)) { // 拼接价格
							sb.append(questId + "(" + price + ")");
						} else {
							sb.append(questId);
						}
						sb.append("|");
					}
				}
				if (sb.length() >= 1) {
					// Removes the trailing "|" left by the last checked item.
					sb.deleteCharAt(sb.length() - 1);
				}
			}
			String result = sb.toString();
			// Nothing checked gives an empty string, which shows a message instead of opening
			// ReleaseNeedActivity.
			if (!StringUtil.isEmpty(result)) {
				int comWhere = 3; // 来源标识，3为大咖详情
				Bundle bundle = new Bundle();
				// talent is not null here because the checked children were built from it in
				// setServiceProject.
				bundle.putInt("expertId", talent.getExpertId());
				bundle.putString("AdditionalNeed", result);
				bundle.putInt("comWhere", comWhere);
				startActivity(FragmentFactory.get(ReleaseNeedActivity.class), bundle);
				DBLogDao.getInstance().saveActionInfo("expert_detail", 2, "action_for_expert_dart", "expertId:" + expertId
						+ ",service:" + sb.toString());
			} else {
				showMessage("您还没有勾选服务项目哦~");
			}
		}
	}

	/**
	 * 获取按钮配置信息
	 */
	public void loadButtonConfigInfo() {
		Map<String, Object> params = new HashMap<>();
		params.put("buttonName", "expert");
		BaseHttpClient.httpGetAsync(ApiUrls.BUTTON_CONFIG, params, new ButtonConfigCallback(this));
	}


	@Override
	public String getName() {
		return null;
	}

	// 显示等待框
	private void showProgressDialog() {
		if (progressDialog == null) {
			// Reused while it exists; after dismissProgressDialog clears it, a new one is created.
			progressDialog = createProgressBarDialog(this, "加载中...");
		}
		progressDialog.show();
	}

	// 隐藏等待框
	final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logged on every resume, so each return to this screen counts as a new show.
		DBLogDao.getInstance().saveActionInfo("expert_detail",
				1, "action_for_show", "expertId:"+expertId);
	}

	@Override
	public void homeKeyPressed() {
		DBLogDao.getInstance().saveActionInfo("expert_detail",

				1, "action_for_home", "expertId:"+expertId);
	}

	@Override
	public void backKeyPressed() {
		DBLogDao.getInstance().saveActionInfo("expert_detail",

				1, "action_for_back", "expertId:"+expertId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the TalentUpdateEvent delivery set up in initData.
		EventBus.getDefault().unregister(this);
	}
}
