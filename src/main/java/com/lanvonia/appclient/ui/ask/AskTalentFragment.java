/*
 * Shows the ask page list. Cached card and question data are shown first, then two requests
 * refresh them: fetchAskData loads show-type cards and loadTalents loads one page of hot
 * questions. Fresh results replace the adapter data and are written back to CacheDao under the
 * same keys used for reading. Pull-down resets the paging and repeats both requests, while pull-up
 * does nothing. Taps on list items and on card resources are logged through DBLogDao.
 */
package com.lanvonia.appclient.ui.ask;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.CacheDao;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseResponse;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.HttpResultHandler;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.ask.adapter.CardAdapter;
import com.lanvonia.appclient.ui.ask.model.AskDataResponse;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCardResponse;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.wj.refresh.OnPullUpRefreshListener;
import com.wj.refresh.PullRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_ask_talent)
public class AskTalentFragment extends BaseFragment {

    @ViewById(R.id.prl_ask_talent)
    PullRefreshLayout refreshLayout;
    @ViewById(R.id.lv_ask_talent)
    ListView listView;
    CardAdapter cardAdapter;
    List<ShowTypeCard> cards;
    /**
     * pageStart and pageEnd are the inclusive bounds of a ten-item page, such as 0..9. loadCount
     * holds the start of the next page after a successful load.
     */
    int pageStart, pageEnd, loadCount;

    @AfterViews
    void initViews() {
        initBoot();
        initData();
        bindListeners();
    }

    @Override
    public void initBoot() {
        cardAdapter = new CardAdapter("ask");
        listView.setAdapter(cardAdapter);
    }

    @Override
    public void initData() {
        // Cached data is shown before the asynchronous requests, so the list has content while
        // they run. pageStart and pageEnd must be set before loadTalents because it reads them to
        // build its parameters.
        loadCachedData();
        fetchAskData();
        pageStart = 0;
        pageEnd = pageStart + 10 - 1;
        loadTalents(true);
    }

    private void loadCachedData() {
        CacheDao cacheDao = new CacheDao(getContext());

        // The saved token is used when logged in, and the session token otherwise. fetchAskData
        // picks it the same way, so cache reads and writes use matching keys.
        String token = PreferenceHelper.getInstance().getBoolean("islogin", false)
                ? PreferenceHelper.getInstance().getString("token", null)
                : AppSession.getInstance().getToken();
        ShowTypeCardResponse response = JSON.parseObject(cacheDao.getResponse(ApiUrls.SHOW_TYPE_CARD_URL + "ask", token), ShowTypeCardResponse.class);
        // Cached cards are used only when the list has at least one entry.
        if (response != null && response.getDatas() != null && response.getDatas().size() > 0) {
            cards = response.getDatas();
            cardAdapter.setShowTypeCards(cards, true);
        }

        // The question list cache uses the literal key "token", matching the write in loadTalents,
        // so it is the same for every user.
        AskDataResponse askDataResponse = JSON.parseObject(cacheDao.getResponse(ApiUrls.ASK_LIST_URL, "token"), AskDataResponse.class);
        if (askDataResponse != null && askDataResponse.getData() != null && askDataResponse.getData().size() > 0) {
            cardAdapter.setOtherData(askDataResponse.getData(), true);
        }
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clicks are logged only for positions the adapter does not report as invalid
                // detail indexes.
                if (!cardAdapter.checkIsInvalidDetailIndex(i)) {
                    DBLogDao.getInstance().saveActionInfo("ask_list_item", 0, "action_for_click", "position:" + i);
                }
            }
        });

        cardAdapter.setCardResItemClickListener(new CardAdapter.CardResItemClickListener() {
            @Override
            public void onItemClicked(int cardId, int resId) {
                DBLogDao.getInstance().saveActionInfo("ask_ads", 0, "action_for_click", "cardId:" + cardId + ",resId:" + resId);
            }
        });

        refreshLayout.setOnRefreshListener(new OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
            }

            @Override
            public void onPullDownRefresh() {
                // Reset to the first page and reload both sources. With isClear true, the first
                // page replaces the adapter data and the cache.
                pageStart = 0;
                pageEnd = pageStart + 10 - 1;
                loadCount = 0;
                fetchAskData();
                loadTalents(true);
            }
        });
    }

    /**
     * Requests the ask page's show-type cards with the device id and the stored category codes,
     * which default to "". The response is not tied to the paging fields.
     */
    final void fetchAskData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageName", "ask");
        params.put("deviceToken", DeviceInfo.getDeviceId());
        params.put("prodCategoryId", PrefsManager.getInstance().getString("prodCategoryId", ""));
        params.put("expertCategoryCode", PrefsManager.getInstance().getString("expertCategoryCode", ""));
        final String token = PreferenceHelper.getInstance().getBoolean("islogin", false)
                ? PreferenceHelper.getInstance().getString("token", null)
                : AppSession.getInstance().getToken();

        BaseHttpClient.httpGetAsync(ApiUrls.SHOW_TYPE_CARD_URL, token, params, new HttpResultHandler<ShowTypeCardResponse>() {

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse instanceof ShowTypeCardResponse) {
                    ShowTypeCardResponse response = (ShowTypeCardResponse) baseResponse;
                    if (cardAdapter != null) {
                        // Any non-null list replaces the cards, even an empty one. The cache read,
                        // by contrast, needs at least one card.
                        if (response.getDatas() != null) {
                            cards = response.getDatas();
                            cardAdapter.setShowTypeCards(cards, true);
                            new CacheDao(getContext()).setResponse(ApiUrls.SHOW_TYPE_CARD_URL + "ask", token, 1, JSON.toJSONString(response));
                        }
                    }
                }
            }

            @Override
            public void onFailure(BaseResponse baseResponse) {
            }

            @Override
            public void onErrorCode(int statusCode) {
            }
        });
    }

    /**
     * 获取问答列表
     */
    private void loadTalents(final boolean isClear) {
        Map<String, Object> params = new HashMap<>();
        params.put("begin", pageStart);
        params.put("end", pageEnd);
        params.put("categoryCode", "all");
        params.put("ishot", 1);
        // Unlike the card request, this call sends no token. Its results are cached under the
        // fixed "token" key.
        BaseHttpClient.httpGetAsync(ApiUrls.ASK_LIST_URL, params, new HttpResultHandler<AskDataResponse>() {

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse instanceof AskDataResponse) {
                    AskDataResponse response = (AskDataResponse) baseResponse;
                    if (cardAdapter != null) {
                        if (response.getData() != null && response.getData().size() > 0) {
                            // Only a clearing load replaces the adapter data and the cache.
                            if (isClear) {
                                cardAdapter.setOtherData(response.getData(), true);
                                new CacheDao(getContext()).setResponse(ApiUrls.ASK_LIST_URL, "token", 1, JSON.toJSONString(response));
                            }
                            // After a successful first page 0..9, pageStart and loadCount become
                            // 10 and pageEnd becomes 19. A null or empty result leaves the paging
                            // unchanged.
                            pageStart = loadCount = pageEnd + 1;
                            pageEnd = pageStart + 10 - 1;
                        }
                    }
                }
            }

            @Override
            public void onFailure(BaseResponse baseResponse) {
            }

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh indicator and clears the adapter's loading flag when
                // the request finishes.
                refreshLayout.onRefreshComplete();
                if (cardAdapter != null) {
                    cardAdapter.setLoading(false);
                }
            }

            @Override
            public void onErrorCode(int statusCode) {
            }
        });
    }

    @Override
    public String getName() {
        return "问";
    }

    public void clearDisplayItemRecord() {
        // Does nothing if initBoot has not created the adapter yet.
        if (cardAdapter != null) {
            cardAdapter.clearItemIndex();
        }
    }
}
