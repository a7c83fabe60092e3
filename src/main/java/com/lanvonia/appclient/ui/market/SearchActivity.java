/*
 * Runs the market search screen. Before a search it shows a list whose header holds hot words and
 * saved history. After a search it hides that list and shows a tab area, where a product-list
 * fragment and a provider-list fragment share fl_search_result and are switched by hide/show. Each
 * search saves the word into a capped history stored through SearchCacheDao and then reloads it.
 * Requests are asynchronous through BaseHttpClient, with callback objects that hold this activity.
 * The isActive flag, toggled by onResume and onPause, gates every fragment commit.
 */
package com.lanvonia.appclient.ui.market;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.SearchCacheDao;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.market.model.HotWord;
import com.lanvonia.appclient.ui.market.model.SearchCache;
import com.lanvonia.appclient.ui.market.adapter.SearchHistoryAdapter;
import com.lanvonia.appclient.ui.market.adapter.SearchResultAdapter;
import com.lanvonia.appclient.ui.views.ClearEditText;
import com.lanvonia.appclient.widget.FButton;
import com.mirror.android.common.util.CollectionUtil;
import com.mirror.android.common.util.DisplayUtils;
import com.mirror.android.common.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索
 */

@EActivity(R.layout.activity_search)
public class SearchActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    @ViewById(R.id.iv_activity_close)
    ImageView closeIcon;
    @ViewById(R.id.tv_activity_name)
    TextView activityNameView;
    @ViewById(R.id.fl_search_center)
    FrameLayout searchCenterLayout;
    @ViewById(R.id.tv_right_name)
    TextView rightNameView;
    @ViewById(R.id.clear_edit_text_search)
    ClearEditText searchEditText;
    @ViewById(R.id.lv_search_history)
    ListView historyListView;
    @ViewById(R.id.ll_search_result_all)
    LinearLayout searchResultLayout;
    @ViewById(R.id.tablayout_search_result)
    TabLayout resultTabLayout;
    @ViewById(R.id.fl_search_result)
    FrameLayout resultFrame;
    @ViewById(R.id.ll_has_search_data)
    LinearLayout hasDataLayout;
    @ViewById(R.id.ll_search_result_no_data)
    LinearLayout noDataLayout;
    @ViewById(R.id.et_no_data)
    EditText noDataEditText;
    @ViewById(R.id.ll_call_search)
    LinearLayout callSearchLayout;
    @ViewById(R.id.btn_submit)
    FButton submitButton;

    List<String> searchHistory;
    SearchHistoryAdapter historyAdapter;
    SearchResultAdapter searchAdapter;
    private ImageView clearHistoryIcon;
    View historyDivider;
    List<HotWord> hotWordList;
    LinearLayout hotSearchLayout;
    String hintWord;
    GridView hotSearchGrid;
    LinearLayout historyLayout;
    private Dialog progressDialog;
    /**
     * Holder reused by saveSearchData to write the whole history list to the cache; loadCacheData
     * reads into its own local instance instead.
     */
    private SearchCache searchCache = new SearchCache();
    /**
     * True means the next request for the provider tab adds a brand-new provider fragment.
     * setTabSelection clears it when it does so, and clickEventShowSearchResult sets it again so
     * each new search gets a fresh provider list.
     */
    private boolean providerFragmentPending = true;
    /**
     * The word of the latest search. Both fragments take their "searchWord" argument from this
     * field and getSearchProviderList encodes it, so it must be set before those run.
     */
    String searchKeyword;
    private SearchProductListFragment productFragment;
    private SearchProviderListFragment providerFragment;
    int tabIndex;

    int lastTabIndex;
    private PreferenceHelper preferences;

    /**
     * Set once views are bound and again in onResume, cleared in onPause. While it is false, setTabSelection
     * builds the transaction but never commits it.
     */
    private boolean isActive;

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        // initEvent needs initData to have run already, since clearHistoryIcon and hotSearchGrid
        // are assigned only there.
        initEvent();

        // Marks the screen active so setTabSelection commits from the first search onward.
        isActive = true;
    }

    @Override
    public void initBoot() {
        // Both lists start empty so later code can add to them without null checks.
        searchHistory = new ArrayList<>();
        hotWordList = new ArrayList<>();
        preferences = PreferenceHelper.getInstance();
    }

    @Override
    public void initData(Intent intent) {
        activityNameView.setVisibility(View.GONE);
        searchCenterLayout.setVisibility(View.VISIBLE);
        rightNameView.setVisibility(View.VISIBLE);
        closeIcon.setVisibility(View.VISIBLE);
        rightNameView.setText("搜索");
        searchEditText.setCursorVisible(true);
        // Key 1 asks the input method to show the keyboard for the search box.
        setHideOrShow(1);
        historyListView.setVisibility(View.VISIBLE);
        searchResultLayout.setVisibility(View.GONE);

        // The hot-word grid, history section and clear icon live in a header inflated here. It is
        // attached before loadCacheData first calls setAdapter, which older ListView versions
        // require for header views.
        View view = View.inflate(this, R.layout.header_search_content, null);
        hotSearchLayout = (LinearLayout) view.findViewById(R.id.ll_hot_search);
        historyDivider = view.findViewById(R.id.view_hot_history);
        clearHistoryIcon = (ImageView) view.findViewById(R.id.iv_clear_search_data);
        hotSearchGrid = (GridView) view.findViewById(R.id.gv_hot_search);
        historyLayout = (LinearLayout) view.findViewById(R.id.ll_history_search);
        historyListView.addHeaderView(view);

        // The dialog opens before the hot-word request goes out; dismissProgressDialog closes it
        // and drops the instance.
        showProgressDialog();
        getHotSearchWord();

        loadCacheData();
        // Prefills the contact field of the no-results panel with the stored phone number, if
        // there is one.
        String phone = PreferenceHelper.getInstance().getString("user_phone", null);
        if (!TextUtils.isEmpty(phone)) {
            noDataEditText.setText(phone);
        }
        // Tab changes go to onTabSelected, which decides between adding and showing fragments.
        resultTabLayout.setOnTabSelectedListener(this);
    }

    public void initEvent() {
        closeIcon.setOnClickListener(new CloseClickListener(this));

        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        rightNameView.setOnClickListener(new SearchClickListener(this));

        searchEditText.setOnClickListener(new SearchEditClickListener(this));

        clearHistoryIcon.setOnClickListener(new ClearHistoryClickListener(this));

        hotSearchGrid.setOnItemClickListener(new HotWordItemClickListener(this));

        // The item listener is attached whether or not history exists yet, so rows added later in
        // the session respond too.
        historyListView.setOnItemClickListener(new HistoryItemClickListener(this));

        callSearchLayout.setOnClickListener(new CallSearchClickListener(this));

        submitButton.setOnClickListener(new SubmitClickListener(this));

    }

    /**
     * Picks the search word: the typed text if any, else hintWord. If both are empty it shows a
     * message and returns. The search button is made unclickable on entry, and only that empty
     * path makes it clickable again here.
     */
    public void searchWordEvent() {
        rightNameView.setClickable(false);
        String input = searchEditText.getText().toString();
        if (!StringUtil.isEmpty(input)) {
            searchKeyword = input;
        } else {
            if (StringUtil.isEmpty(hintWord)) {
                showMessage("请输入搜索词");
                rightNameView.setClickable(true);
                return;
            } else {
                searchKeyword = hintWord;
            }
        }
        // Logs the search with its keyword before the results are shown.
        DBLogDao.getInstance().saveActionInfo("search", 2, "action_for_search", "keyword:" + searchKeyword);
        clickEventShowSearchResult(searchKeyword);

    }

    /**
     * Switches from history to results: requests the product list, writes the word into the box
     * with the cursor at its end, hides the keyboard, clears all tabs, adds a new product fragment
     * and records the word in history. The fragments read searchKeyword rather than this
     * parameter, so callers should set that field to the same word first.
     */
    public void clickEventShowSearchResult(String keyword) {
        historyListView.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.VISIBLE);
        getProductListHot(keyword);
        searchEditText.setCursorVisible(false);
        searchEditText.setText(keyword);
        searchEditText.setSelection(keyword.length());
        setHideOrShow(2);
        // Earlier fragments are not removed. setTabSelection hides them and adds a new product
        // fragment on top in the same container.
        resultTabLayout.removeAllTabs();
        setTabSelection(0, true);
        // Set after the product tab is built so the previous search's provider fragment is
        // replaced on the next visit to tab 1.
        providerFragmentPending = true;

        saveSearchData(keyword);
        // Reloading builds a new adapter so the history section reflects the word just saved.
        loadCacheData();

    }

    /**
     * Keeps at most 10 words, oldest first and newest last. Example: with ten entries a..j and
     * keyword c, a is dropped (9 left), c is removed from its old place (8), then c is appended
     * (9). The oldest entry is dropped whenever the list is full, even if the keyword was already
     * in it. The whole list is then written to the cache under "searchContent".
     */
    public void saveSearchData(String keyword) {
        if (searchHistory.size() >= 10) {
            searchHistory.remove(0);
        }
        for (int i = 0; i < searchHistory.size(); i++) {
            if (keyword.equals(searchHistory.get(i))) {
                searchHistory.remove(i);
            }
        }
        searchHistory.add(keyword);
        searchCache.setDatas(searchHistory);
        SearchCacheDao cacheDao = new SearchCacheDao(this);
        cacheDao.setResponse("searchContent", "searchContent", 1000L, searchCache);
    }

    /**
     * Each call makes a fresh adapter. When the cache is missing or empty, the history section is
     * hidden and searchHistory is left as it was. Otherwise searchHistory is replaced by the
     * cached words and handed to the adapter.
     */
    public void loadCacheData() {
        historyAdapter = new SearchHistoryAdapter(this);
        historyListView.setAdapter(historyAdapter);
        historyAdapter.clearData();
        SearchCacheDao cacheDao = new SearchCacheDao(this);
        // This local shadows the searchCache field, which only saveSearchData writes.
        SearchCache searchCache = cacheDao.getResponse("searchContent", "searchContent", SearchCache.class);
        if (searchCache == null || searchCache.getDatas() == null || searchCache.getDatas().size() <= 0) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            historyDivider.setVisibility(View.VISIBLE);
            searchHistory.clear();
            searchHistory.addAll(searchCache.getDatas());
            historyAdapter.setSearchData(searchHistory);
        }
    }

    /**
     * Asks the server for hot search words, keyed by the device id; HotSearchWordCallback handles
     * the reply asynchronously.
     */
    public void getHotSearchWord() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("deivcToken", DeviceInfo.getDeviceId());
        BaseHttpClient.httpGetAsync(ApiUrls.HOT_SEARCH_WORD, params, new HotSearchWordCallback(this));
    }

    /**
     * Gives the grid a fixed height holding all its rows, treating it as three columns. It
     * measures the first item of each row with unspecified size, then adds 10dp of spacing for 4–6
     * items or 20dp for 7–9. Example: 5 items 40px high gives items 0 and 3, so 80px plus 10dp.
     * More than 9 items get no spacing added, and a grid without an adapter is left untouched.
     */
    public void setListViewHeightBasedOnChildren(GridView gridView) {

        ListAdapter adapter = gridView.getAdapter();
        if (adapter != null) {
            int totalHeight = 0;

            // Stepping by 3 samples index 0, 3, 6, ..., so each row's height is taken from its
            // first item alone.
            for (int i = 0; i < adapter.getCount(); i += 3) {
                View listItem = adapter.getView(i, null, gridView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = gridView.getLayoutParams();

            int count = adapter.getCount();
            int add = 0;
            if (count > 0 && count <= 3) {
                add = 0;
            } else if (count > 3 && count <= 6) {
                add = (int) DisplayUtils.dpToPx(this, 10);
            } else if (count > 6 && count <= 9) {
                add = (int) DisplayUtils.dpToPx(this, 20);
            }
            params.height = totalHeight + add;
            gridView.setLayoutParams(params);
        }
    }

    /**
     * Builds one transaction that hides both fragments, then adds or shows the one for index.
     * Index 0 with isAdd creates a product fragment for searchKeyword. Index 1 creates a provider
     * fragment only while providerFragmentPending is set, and otherwise shows the existing one.
     * Any other index just hides both.
     */
    public void setTabSelection(int index, boolean isAdd) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (isAdd) {
                    productFragment = FragmentFactory.getSearchProductListFragment();
                    transaction.add(R.id.fl_search_result, productFragment);
                    Bundle bundle = new Bundle();
                    bundle.putString("searchWord", searchKeyword);
                    productFragment.setArguments(bundle);
                } else {
                    transaction.show(productFragment);
                }
                break;
            case 1:
                if (providerFragmentPending) {
                    providerFragmentPending = false;
                    providerFragment = FragmentFactory.getSearchProviderListFragment();
                    transaction.add(R.id.fl_search_result, providerFragment);
                    Bundle bundle = new Bundle();
                    bundle.putString("searchWord", searchKeyword);
                    providerFragment.setArguments(bundle);
                } else {
                    transaction.show(providerFragment);
                }
                break;
            default:
                break;
        }

        // commits are skipped while the activity is paused
        if (isActive) {
            // The commit is allowed even after state was saved. A transaction skipped while
            // inactive is dropped, not queued.
            transaction.commitAllowingStateLoss();
        }
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (productFragment != null) {
            transaction.hide(productFragment);
        }
        if (providerFragment != null) {
            transaction.hide(providerFragment);
        }
    }

    /**
     * Creates the dialog lazily; once dismissProgressDialog has nulled it, the next call builds a
     * new one.
     */
    private void showProgressDialog() {
        if (progressDialog == null)
            progressDialog = createProgressBarDialog(this, "加载中...");
        progressDialog.show();
    }

    final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * True only for exactly 11 digits starting with 1, such as "12345678901". The anchors make
     * find() act as a full match.
     */
    boolean isValidPhone(String phone) {
        String regex = "^1\\d{10}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phone);
        return m.find();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 always reshows the existing product fragment. Tab 1 adds a new provider fragment
        // on its first selection after a search and reshows it afterwards. Other positions do
        // nothing.
        switch (tab.getPosition()) {
            case 0:
                setTabSelection(0, false);
                break;
            case 1:
                setTabSelection(1, providerFragmentPending);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Sends the product-list request for keyword with fixed paging values and the stored business
     * code; SearchProductCallback handles the reply. The token comes from preferences when
     * "islogin" is true, otherwise from AppSession.
     */
    public void getProductListHot(String keyword) {
        showProgressDialog();
        PrefsManager appPrefs = PrefsManager.getInstance();
        String businessCode = appPrefs.getString("business_code", null);

        //获取登陆凭证 token
        String token = preferences.getBoolean("islogin", false) ? preferences.getString("token", null) : AppSession.getInstance().getToken();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("prodCategoryId", 0);
        params.put("begin", 0);
        params.put("end", 1);
        params.put("tradeId", businessCode);
        params.put("prodType", "2");
        params.put("deviceToken", DeviceInfo.getDeviceId());
        try {
            // Every Java platform must support UTF-8, so this catch is not expected to run; if it
            // did, the request would go without searchWord.
            params.put("searchWord", URLEncoder.encode(keyword, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("token", token);
        BaseHttpClient.httpGetAsync(ApiUrls.PRODUCT_LIST, params, new SearchProductCallback(this));
    }

    /**
     * Requests the provider list for searchKeyword, which must be non-null because
     * URLEncoder.encode is applied to it. Filter fields are sent empty, and SearchProviderCallback
     * handles the reply.
     */
    public void getSearchProviderList() {

        showProgressDialog();
        //获取登陆凭证 token
        String token = PreferenceHelper.getInstance().getBoolean("islogin", false) ? preferences.getString("token", null) : AppSession.getInstance().getToken();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("begin", 0);
        map.put("end", 1);
        map.put("token", token);
        map.put("prodId", 0);
        map.put("deivceToken", DeviceInfo.getDeviceId());
        try {
            map.put("searchWord", URLEncoder.encode(searchKeyword, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("prodCategoryId", 0);
        map.put("sorterCode", "");
        map.put("businessCode", "");
        map.put("regionCode", "");
        BaseHttpClient.httpGetAsync(ApiUrls.SEARCH_PROVIDER_LIST, map, new SearchProviderCallback(this));
    }

    /**
     * Key 1 shows the soft keyboard for the search box; any other value hides it using the box's
     * window token.
     */
    public void setHideOrShow(int key) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (key == 1) {
            //显示
            imm.showSoftInput(searchEditText, 0);
        } else {
            //隐藏
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;

        // Logs every time the screen becomes visible, including returns from other screens.
        DBLogDao.getInstance().saveActionInfo("search", 1, "action_for_show", null);
    }

    /**
     * Home and back presses only add a log entry in this class.
     */
    @Override
    public void homeKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("search", 1, "action_for_home", null);
    }

    @Override
    public void backKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("search", 1, "action_for_back", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public String getName() {
        return null;
    }
}
