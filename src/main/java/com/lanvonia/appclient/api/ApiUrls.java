/*
 * Gathers every server endpoint as a string constant, built by joining one base address to a fixed
 * path. The base comes from a system property that is read once when the class is loaded, with any
 * trailing slashes removed, so each "/api/..." suffix joins with exactly one slash. The constants
 * are organised in groups by feature area. Many constants are aliases that point at another
 * constant, so several names share a single address. The image prefix constants end in a slash,
 * and the server's relative file paths are appended directly after them.
 */
package com.lanvonia.appclient.api;

/**
 * Every server address the app calls. Each one is the base address joined to a relative path.
 * The base address is a setting, read once when this class is loaded: the system property
 * "lanvonia.api.base", or http://127.0.0.1:8089 when it is not set. Set the property before the
 * first use of this class to point the app at another server.
 * Where two names stand for the same endpoint, both hold the same address.
 */
public final class ApiUrls {

	/**
	 * The property is read during static initialisation, so System.setProperty must run before any
	 * code touches ApiUrls; a change made afterwards has no effect.
	 */
	private static final String BASE_URL_PROPERTY = "lanvonia.api.base";
	/**
	 * Used when the property is missing, or when it holds only whitespace.
	 */
	private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089";

	/**
	 * The base address without a trailing slash.
	 */
	public static final String BASE_URL = readBaseUrl();

	/**
	 * Private and empty: the class only holds constants and is never instantiated.
	 */
	private ApiUrls() {
	}

	/**
	 * Called exactly once, from the BASE_URL initialiser; every other constant in the class is
	 * built from its result.
	 */
	private static String readBaseUrl() {
		String base = System.getProperty(BASE_URL_PROPERTY);
		// Trimming before the length test makes a property of only spaces count as unset, so it
		// gets the default instead of an empty base.
		if (base == null || base.trim().length() == 0) {
			base = DEFAULT_BASE_URL;
		}
		// The value is trimmed again because a real property value may carry surrounding
		// whitespace, and that would otherwise end up inside every address.
		base = base.trim();
		// Strips every trailing slash, not just one. For example, a base ending in "//" loses
		// both, so joining it with "/api/user/login" gives a single slash at the seam.
		while (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		return base;
	}

	// ---------- 应用配置、版本与日志 ----------
	public static final String CHECK_VERSION = BASE_URL + "/api/app/version/check";
	/**
	 * None of these addresses is a compile-time constant, because BASE_URL comes from a method
	 * call. Other classes therefore read them at run time instead of inlining them, and the base
	 * property takes effect everywhere. BASE_URL has to stay declared above all of them: static
	 * fields are initialised in text order, and a constant placed above it would be built from
	 * null.
	 */
	public static final String CONFIG = BASE_URL + "/api/app/config";
	public static final String CONFIG_PARAM_URL = BASE_URL + "/api/app/config/param";
	public static final String PLATFORM_ACCOUNT_URL = BASE_URL + "/api/app/platform/account";
	public static final String PAGE_CONFIG = BASE_URL + "/api/app/page/config";
	public static final String BUTTON_CONFIG = BASE_URL + "/api/app/button/config";
	/**
	 * An alias is assigned from another constant, so it refers to the same String object and both
	 * == and equals hold. Changing the path on the source constant moves every alias with it.
	 */
	public static final String BUTTON_CONFIG_URL = BUTTON_CONFIG;
	public static final String UPLOAD_ACTION_LOG = BASE_URL + "/api/log/action/upload";
	public static final String UPLOAD_DEVICE_INFO = BASE_URL + "/api/device/info/upload";
	public static final String UPLOAD_DEVICE_TOKEN = BASE_URL + "/api/device/token/upload";

	// ---------- 用户：登录、注册、绑定 ----------
	public static final String LOGIN = BASE_URL + "/api/user/login";
	/**
	 * Login, registration and binding calls. The aliases below let several names point at one
	 * endpoint.
	 */
	public static final String SERVING_ORDER = BASE_URL + "/api/user/servingOrder";
	public static final String REGISTER_URL = BASE_URL + "/api/user/register";
	public static final String SEND_AUTH_CODE = BASE_URL + "/api/user/authCode/send";
	/**
	 * AUTH_CODE_URL and GET_YANZHENGMA both point at SEND_AUTH_CODE, so there is a single
	 * code-sending endpoint.
	 */
	public static final String AUTH_CODE_URL = SEND_AUTH_CODE;
	public static final String GET_YANZHENGMA = SEND_AUTH_CODE;
	public static final String BIND_MOBILE = BASE_URL + "/api/user/mobile/bind";
	public static final String BIND_BAIDU_ACCOUNT = BASE_URL + "/api/user/baidu/bind";
	public static final String UPDATE_PASSWORD = BASE_URL + "/api/user/password/update";
	public static final String USER_DATA = BASE_URL + "/api/user/orderCount";
	/**
	 * The lower-case aliases follow the same rule as the upper-case ones: user_info is the
	 * order-count address, and unread_count below is the new-message-count address.
	 */
	public static final String user_info = USER_DATA;
	public static final String ACCOUNT_INFO = BASE_URL + "/api/user/newMsgCount";
	public static final String unread_count = ACCOUNT_INFO;
	public static final String SUBMIT_FEEDBACK = BASE_URL + "/api/user/feedback/submit";
	public static final String SUBMIT_TRADE_URL = BASE_URL + "/api/user/trade/submit";
	/**
	 * This guide industry list is a different path from INDUSTRY_LIST in the provider group, even
	 * though the names are close.
	 */
	public static final String INDUSTRY_LIST_URL = BASE_URL + "/api/guide/industry/list";
	public static final String INTEREST_AREA_LIST = BASE_URL + "/api/guide/interestArea/list";
	public static final String SUBMIT_INTEREST_AREA = BASE_URL + "/api/guide/interestArea/submit";

	// ---------- 消息 ----------
	public static final String MESSAGE_LIST_URL = BASE_URL + "/api/message/list";
	/**
	 * The unread count here is a different path from ACCOUNT_INFO/unread_count in the user group.
	 */
	public static final String UNREAD_MESSAGE_COUNT = BASE_URL + "/api/message/unreadCount";
	public static final String CANCEL_TOP_MESSAGE = BASE_URL + "/api/message/top/cancel";

	// ---------- 市场与产品 ----------
	public static final String BANNER_LIST = BASE_URL + "/api/market/banner/list";
	public static final String TRADE_PROMOTIONS = BASE_URL + "/api/market/tradePromotions";
	public static final String HOT_SEARCH_WORD = BASE_URL + "/api/market/hotSearchWords";
	public static final String PRODUCT_LIST = BASE_URL + "/api/product/list";
	/**
	 * PRODUCT_LIST_URL is the same address as PRODUCT_LIST.
	 */
	public static final String PRODUCT_LIST_URL = PRODUCT_LIST;
	/**
	 * The "/list/hot" path here is distinct from HOT_PRODUCT_LIST's "/hot" path, so the two
	 * hot-product names call different endpoints.
	 */
	public static final String PRODUCT_LIST_HOT_URL = BASE_URL + "/api/product/list/hot";
	public static final String HOT_PRODUCT_LIST = BASE_URL + "/api/product/hot";
	public static final String HOT_PRODUCT_LIST_URL = HOT_PRODUCT_LIST;
	public static final String COMMON_PRODUCT_LIST = BASE_URL + "/api/product/common";
	public static final String COMMON_PRODUCT_LIST_URL = COMMON_PRODUCT_LIST;
	public static final String SUB_CATEGORY_LIST = BASE_URL + "/api/product/category/sub";
	public static final String SUB_CATEGORY_LIST_URL = SUB_CATEGORY_LIST;
	public static final String INTEREST_PROD_LIST_URL = BASE_URL + "/api/product/interest";
	public static final String PRODUCT_DETAIL_URL = BASE_URL + "/api/product/detail";
	public static final String GET_PRODUCT_INFO = BASE_URL + "/api/product/info";
	/**
	 * URL_PRODUCT_INFO and PRODUCT_INFO_URL both point at GET_PRODUCT_INFO. This is not
	 * PRODUCT_DETAIL_URL, which has its own path.
	 */
	public static final String URL_PRODUCT_INFO = GET_PRODUCT_INFO;
	public static final String PRODUCT_INFO_URL = GET_PRODUCT_INFO;
	public static final String GET_PRODUCT_EVALUATE = BASE_URL + "/api/product/evaluate/list";
	public static final String PRODUCT_EVALUATE_URL = GET_PRODUCT_EVALUATE;
	/**
	 * The general and the good evaluation lists share one address, so nothing in the URL tells the
	 * two requests apart.
	 */
	public static final String PRODUCT_GOOD_EVALUATE_URL = GET_PRODUCT_EVALUATE;
	public static final String PRODUCT_PROVIDER_URL = BASE_URL + "/api/product/provider/list";
	public static final String URL_PRODUCT_SERVICE_PROVIDER = PRODUCT_PROVIDER_URL;
	public static final String URL_PRODUCT_IMAGE = BASE_URL + "/api/product/image";

	// ---------- 需求与下单 ----------
	public static final String RELEASE_NEED = BASE_URL + "/api/need/release";
	/**
	 * The release-need and submit-demand calls use separate paths under "/api/need".
	 */
	public static final String SUBMIT_DEMAND = BASE_URL + "/api/need/demand/submit";
	public static final String SUBMIT_PLAN = BASE_URL + "/api/order/plan/submit";
	public static final String SUBMIT_CUSTOM_PLAN = BASE_URL + "/api/order/customPlan/submit";
	public static final String UPLOAD_ORDER_AUDIO = BASE_URL + "/api/order/audio/upload";
	public static final String SUBMIT_PROMOTION_ORDER = BASE_URL + "/api/order/promotion/submit";
	public static final String SUBMIT_SERVICE_ORDER = BASE_URL + "/api/order/service/submit";

	// ---------- 服务商 ----------
	public static final String CATEGORY_PROVIDER_LIST = BASE_URL + "/api/provider/category/list";
	/**
	 * This and the next two names point at CATEGORY_PROVIDER_LIST, so all four names call one
	 * address.
	 */
	public static final String GET_CATEGORY_PROVIDER_LIST = CATEGORY_PROVIDER_LIST;
	public static final String SELECT_PROVIDER_LIST = CATEGORY_PROVIDER_LIST;
	public static final String CATEGORY_SELECT_PROVIDER_URL = CATEGORY_PROVIDER_LIST;
	/**
	 * The unfiltered provider list has its own path, different from the category, search, all and
	 * mine lists below.
	 */
	public static final String PROVIDER_LIST_URL = BASE_URL + "/api/provider/list";
	public static final String REGION_LIST = BASE_URL + "/api/provider/region/list";
	/**
	 * Both region names point at REGION_LIST.
	 */
	public static final String GET_REGION_LIST = REGION_LIST;
	public static final String PROVIDER_REGION_LIST = REGION_LIST;
	public static final String SORTER_LIST = BASE_URL + "/api/provider/sorter/list";
	/**
	 * Both sorter names point at SORTER_LIST.
	 */
	public static final String GET_SORTER_LIST = SORTER_LIST;
	public static final String PROVIDER_SORTER_LIST = SORTER_LIST;
	/**
	 * INDUSTRY_LIST and its two aliases resolve to the provider business list path, not to an
	 * industry path.
	 */
	public static final String INDUSTRY_LIST = BASE_URL + "/api/provider/business/list";
	public static final String GET_BUSINESS_LIST = INDUSTRY_LIST;
	public static final String PROVIDER_BUSINESS_LIST = INDUSTRY_LIST;
	public static final String SEARCH_PROVIDER_LIST = BASE_URL + "/api/provider/search";
	/**
	 * SEARCH_PROVIDER_LIST_URL is the same address as SEARCH_PROVIDER_LIST.
	 */
	public static final String SEARCH_PROVIDER_LIST_URL = SEARCH_PROVIDER_LIST;
	public static final String SERVICE_PROVIDER_LIST_URL = BASE_URL + "/api/provider/all";
	public static final String MY_SERVICE_PROVIDER_LIST = BASE_URL + "/api/provider/mine";
	/**
	 * The lower-case service_provider_list is the "mine" path, while SERVICE_PROVIDER_LIST_URL
	 * above is the "all" path, so the two near-identical names differ.
	 */
	public static final String service_provider_list = MY_SERVICE_PROVIDER_LIST;
	public static final String COMPANY_PROVIDER_INFO_URL = BASE_URL + "/api/provider/info";
	public static final String SERVICE_EVALUATE_URL = BASE_URL + "/api/provider/evaluate/list";
	public static final String SUCCESS_CASE_URL = BASE_URL + "/api/provider/successCase/list";
	public static final String ANALYST_COOPERATE_URL = BASE_URL + "/api/provider/analyst/cooperate";
	public static final String ANALYST_ORDER_URL = BASE_URL + "/api/provider/analyst/order";
	public static final String ANALYST_TASK_URL = BASE_URL + "/api/provider/analyst/task";
	public static final String APPLY_PROVIDER_URL = BASE_URL + "/api/provider/apply";
	public static final String SERVICE_CONSULT_SUBMIT = BASE_URL + "/api/provider/consult/submit";
	public static final String SP_LIST_URL = BASE_URL + "/api/provider/showType/list";

	// ---------- 展示卡片与场景 ----------
	public static final String PAGE_CARD_LIST_URL = BASE_URL + "/api/page/card/list";
	/**
	 * Card and scene addresses. None of them are aliases; each has its own path.
	 */
	public static final String PAGE_CASE = BASE_URL + "/api/page/case";
	public static final String SHOW_TYPE_CARDS_URL = BASE_URL + "/api/showType/cards";
	public static final String SHOW_TYPE_CARD_URL = BASE_URL + "/api/showType/card";
	public static final String SCENE_PROD_LIST = BASE_URL + "/api/scene/product/list";
	public static final String SCENE_ARTICLES = BASE_URL + "/api/scene/articles";
	public static final String SCENE_PROVIDER_LIST = BASE_URL + "/api/scene/provider/list";
	public static final String SCENE_CASE_LIST = BASE_URL + "/api/scene/case/list";
	public static final String SCENE_SP_COUNT = BASE_URL + "/api/scene/provider/count";

	// ---------- 问答与专家 ----------
	public static final String ASK_LIST_URL = BASE_URL + "/api/ask/list";
	/**
	 * TALENT_LIST is served from the expert path.
	 */
	public static final String TALENT_LIST = BASE_URL + "/api/expert/list";
	public static final String EXPERT_CATEGORIES = BASE_URL + "/api/expert/categories";
	public static final String EXPERT_INFO = BASE_URL + "/api/expert/info";
	public static final String EXPERT_SUCCESS_CASES = BASE_URL + "/api/expert/successCases";
	public static final String EXPERT_UP_PRAISE = BASE_URL + "/api/expert/praise";
	public static final String SUCCESS_CASE_DETAILS = BASE_URL + "/api/expert/successCase/detail";

	// ---------- 学习 ----------
	public static final String SUCCESS_CASE_LIST_URL = BASE_URL + "/api/learn/successCase/list";
	/**
	 * The learning success-case addresses sit under "/api/learn", unlike SUCCESS_CASE_URL in the
	 * provider group.
	 */
	public static final String SUCCESS_CASE_CATEGORY_URL = BASE_URL + "/api/learn/successCase/category";
	public static final String GET_SALES_COLUMNS = BASE_URL + "/api/learn/sales/columns";
	public static final String GET_SUB_SALES_CHEATS_LIST = BASE_URL + "/api/learn/sales/cheats";
	public static final String GET_LEARN_OTHER_DATA = BASE_URL + "/api/learn/other";
	public static final String MARKETING_COLUMNS = BASE_URL + "/api/learn/marketing/columns";
	public static final String MARKETING_ARTICLES = BASE_URL + "/api/learn/marketing/articles";
	public static final String ARTICLE_READ_STATUS = BASE_URL + "/api/article/readStatus";
	/**
	 * ARTICLE_READ_STATUS and ARTICLE_READ_STATUS_URL differ: the second adds "/report", so they
	 * are two endpoints.
	 */
	public static final String ARTICLE_READ_STATUS_URL = BASE_URL + "/api/article/readStatus/report";

	// ---------- 订单、合同、支付与红包 ----------
	public static final String ORDER_LIST_URL = BASE_URL + "/api/order/list";
	/**
	 * Order, contract, payment and coupon addresses, each with its own path.
	 */
	public static final String ORDER_DETAIL_URL = BASE_URL + "/api/order/detail";
	public static final String ORDER_ACTION_URL = BASE_URL + "/api/order/action";
	public static final String ORDER_FLOW_URL = BASE_URL + "/api/order/flow";
	public static final String ORDER_SERVICE_PROVIDER_LIST_URL = BASE_URL + "/api/order/provider/list";
	public static final String COMPLAINT_SUBMIT_URL = BASE_URL + "/api/order/complaint/submit";
	public static final String EVALUATE_SUBMIT_URL = BASE_URL + "/api/order/evaluate/submit";
	public static final String CONTRACT_DETAIL_URL = BASE_URL + "/api/contract/detail";
	public static final String CONTRACT_CONFIRM_URL = BASE_URL + "/api/contract/confirm";
	public static final String ORDER_PAY_INFO = BASE_URL + "/api/pay/info";
	public static final String WECHAT_PREPAY = BASE_URL + "/api/pay/wechat/prepay";
	public static final String PAY_RESULT = BASE_URL + "/api/pay/result";
	public static final String COUPON_LIST = BASE_URL + "/api/coupon/list";
	public static final String COUPON_RES = BASE_URL + "/api/coupon/res";
	public static final String USE_COUPON = BASE_URL + "/api/coupon/use";

	// ---------- 工具 ----------
	public static final String TOOL_LIST_URL = BASE_URL + "/api/tool/list";
	/**
	 * TOOL_LIST is the same address as TOOL_LIST_URL.
	 */
	public static final String TOOL_LIST = TOOL_LIST_URL;
	public static final String TOOL_CATEGORY_LIST = BASE_URL + "/api/tool/category/list";
	public static final String TOOL_DETAIL = BASE_URL + "/api/tool/detail";
	public static final String KEYWORD_RANKING = BASE_URL + "/api/keyword/ranking";

	// ---------- 体检与推广优化 ----------
	public static final String START_EXAMINATION = BASE_URL + "/api/examination/start";
	public static final String EXAMINATION_STATUS = BASE_URL + "/api/examination/status";
	/**
	 * EXAMINATION_STATUS_URL shares its address with EXAMINATION_STATUS, and
	 * GET_EXAMINATION_REPORT below shares its address with EXAMINATION_REPORT.
	 */
	public static final String EXAMINATION_STATUS_URL = EXAMINATION_STATUS;
	public static final String EXAMINATION_REPORT = BASE_URL + "/api/examination/report";
	public static final String GET_EXAMINATION_REPORT = EXAMINATION_REPORT;
	public static final String EXAMINATION_AREA = BASE_URL + "/api/examination/area";
	public static final String ACCOUNT_AD_GROUP = BASE_URL + "/api/examination/adgroup";
	public static final String ADD_TASK = BASE_URL + "/api/examination/task/add";
	public static final String ADJUST_BID_URL = BASE_URL + "/api/promotion/bid/adjust";
	public static final String ADJUST_MATCH_TYPE_URL = BASE_URL + "/api/promotion/matchType/adjust";
	public static final String AREA_SETTING_ABNORMAL_URL = BASE_URL + "/api/promotion/areaSetting/abnormal";
	public static final String PROMOTION_DETAIL = BASE_URL + "/api/promotion/detail";
	/**
	 * PROMOTION_DETAILS is the same address as PROMOTION_DETAIL.
	 */
	public static final String PROMOTION_DETAILS = PROMOTION_DETAIL;
	public static final String ADD_KEYWORDS = BASE_URL + "/api/promotion/keywords/add";
	public static final String KEYWORD_SUBMIT = BASE_URL + "/api/promotion/keywords/submit";
	public static final String NEGATIVE_WORDS = BASE_URL + "/api/promotion/negativeWords";
	public static final String SETTING_NEGATIVE_WORDS = BASE_URL + "/api/promotion/negativeWords/set";
	public static final String PRICE_HIGH_ANALYSIS = BASE_URL + "/api/promotion/priceHigh/analysis";
	public static final String PRICE_HIGH_OPTIMIZE = BASE_URL + "/api/promotion/priceHigh/optimize";
	public static final String WEBSITE_INFO = BASE_URL + "/api/promotion/website/info";

	// ---------- 分析 ----------
	public static final String ANALYSE_STATUS = BASE_URL + "/api/analyse/status";
	/**
	 * ANALYSE_STATUS_URL is the same address as ANALYSE_STATUS.
	 */
	public static final String ANALYSE_STATUS_URL = ANALYSE_STATUS;
	public static final String ANALYSE_TRIGGER_URL = BASE_URL + "/api/analyse/trigger";
	public static final String ANALYSE_INDEX_URL = BASE_URL + "/api/analyse/index";
	public static final String ANALYSE_CONTACT_RATIO = BASE_URL + "/api/analyse/contactRatio";
	public static final String ANALYSE_HOT_WORDS = BASE_URL + "/api/analyse/hotWords";
	public static final String ANALYSE_REPEAT_WORDS = BASE_URL + "/api/analyse/repeatWords";
	/**
	 * The "all" variant has its own path under repeatWords, separate from ANALYSE_REPEAT_WORDS.
	 */
	public static final String ALL_REPEAT_WORDS_URL = BASE_URL + "/api/analyse/repeatWords/all";
	public static final String SUBMIT_ANALYST_TASK_URL = BASE_URL + "/api/analyse/analystTask/submit";
	public static final String HOT_KEYWORDS = BASE_URL + "/api/analyse/hotKeywords";
	public static final String SUBMIT_HOT_KEYWORDS = BASE_URL + "/api/analyse/hotKeywords/submit";
	public static final String POPULARIZE_PLANS = BASE_URL + "/api/analyse/plans";
	public static final String POPULARIZE_UNITS = BASE_URL + "/api/analyse/units";
	public static final String ADD_KEYWORDS_TO_UNIT = BASE_URL + "/api/analyse/unit/keywords/add";

	// ---------- 账户概览与服务数据 ----------
	public static final String ACCOUNT_OVERVIEW = BASE_URL + "/api/account/overview";
	/**
	 * Account and service-data addresses. ACCOUNT_TRAFFIC and OVERVIEW_TRAFFIC_URL are distinct
	 * paths.
	 */
	public static final String ACCOUNT_TRAFFIC = BASE_URL + "/api/account/traffic";
	public static final String OVERVIEW_RECORDS_URL = BASE_URL + "/api/overview/records";
	public static final String OVERVIEW_MAIN_URL = BASE_URL + "/api/overview/main";
	public static final String OVERVIEW_BALANCE_MAIN_URL = BASE_URL + "/api/overview/balance";
	public static final String SAVE_MONEY_URL = BASE_URL + "/api/overview/saveMoney";
	public static final String WIN_HONOR_URL = BASE_URL + "/api/overview/winHonor";
	public static final String OVERVIEW_TRAFFIC_URL = BASE_URL + "/api/overview/traffic";
	public static final String OVERVIEW_CUSTOMER_SETTING_URL = BASE_URL + "/api/overview/customerSetting";
	public static final String SERVICE_MAIN_URL = BASE_URL + "/api/service/main";
	public static final String SERVICE_NOTICE_URL = BASE_URL + "/api/service/notice";
	public static final String SERVICE_RECORD_URL = BASE_URL + "/api/service/records";
	public static final String CPC_WEEK_URL = BASE_URL + "/api/service/cpc/week";
	public static final String CPC_RATIO_WEEK_URL = BASE_URL + "/api/service/cpc/ratio/week";
	public static final String CPC_RATIO_MONTH_URL = BASE_URL + "/api/service/cpc/ratio/month";
	public static final String DEAD_LINK_URL = BASE_URL + "/api/service/deadLink";
	public static final String HE_STATUS_URL = BASE_URL + "/api/service/heStatus";
	public static final String KEY_WORDS_URL = BASE_URL + "/api/service/keywords";
	public static final String MSG_DATE_FOR_FREE_USER_URL = BASE_URL + "/api/service/freeUser/msgDate";
	public static final String MSG_FOR_SAVE_COST_URL = BASE_URL + "/api/service/saveCost/msg";
	public static final String RATIO_SERVICE_BEF_URL = BASE_URL + "/api/service/ratio/before";
	public static final String USER_LOGIN_DAYS_URL = BASE_URL + "/api/service/loginDays";

	// ---------- 图片地址前缀（接口返回的是相对路径） ----------
	public static final String IMAGE_BASE_URL = BASE_URL + "/files/";
	/**
	 * Unlike BASE_URL, this prefix keeps its trailing slash, so a relative path from the server
	 * must be appended without a leading slash. For example, "a/b.png" becomes the base followed
	 * by "/files/a/b.png".
	 */
	public static final String IMAGE_HOST = IMAGE_BASE_URL;
	public static final String IMAGE_HOST_URL = IMAGE_BASE_URL;
	public static final String IMAGE_URL_PREFIX = IMAGE_BASE_URL;
	public static final String PIC_BASE_URL = IMAGE_BASE_URL;
	public static final String IMG_BASE_URL = IMAGE_BASE_URL;
	/**
	 * All seven image prefix names hold the same string object.
	 */
	public static final String imageBaseUrl = IMAGE_BASE_URL;

}
