/*
 * Shows the message list in a pull-to-refresh ListView and loads it page by page from the
 * message-list endpoint. afterViews runs setup in order: prefs and the loading dialog come first,
 * because initData passes prefs to the MessageAdapter and starts the first load. mLoadModel,
 * lastIndex and the three lists are package-visible state shared with MessageRefreshListener,
 * which sets the mode and page, and MessageDataCallback, which fills the lists from each response.
 */
package com.lanvonia.appclient.ui.message;

import android.graphics.drawable.Drawable;
import android.widget.ListView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.event.BaseModel;
import com.lanvonia.appclient.event.PlainModel;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.message.adapter.MessageAdapter;
import com.lanvonia.appclient.ui.message.model.CtScore;
import com.lanvonia.appclient.ui.message.model.MessageItem;
import com.lanvonia.appclient.ui.message.model.MessageProblemItem;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 类名: MessageFragment<br/>
 * 功能: 消息动态界面<br/>
 */
@EFragment(R.layout.fragment_index_dynamic)
public class MessageFragment extends BaseFragment {

    /** 上拉下拉Layout */
    @ViewById(R.id.pull_refresh_listview)
    PullToRefreshListView pullRefreshListview;

    /** 消息列表Adapter */
    MessageAdapter mAdapter;

    /** SharedPreference封装 */
    private PreferenceHelper prefs;

    /** Loading对话框 */
    LoadingDialog mLoadingDialog;

    /** 消息列表上一次加载的最后的Index */
    int lastIndex = 0;

    /** 加载模式 (2：刷新 3：加载更多) */
    int mLoadModel;

    /** 消息列表 */
    List<MessageItem> messages = new ArrayList<MessageItem>();

    /** 总结列表 */
    List<List<CtScore>> summaryItems = new ArrayList<List<CtScore>>();

    /** 详细列表 */
    List<List<MessageProblemItem>> detailItems = new ArrayList<List<MessageProblemItem>>();

    /**
     * 初始化函数
     */
    @AfterViews
    void afterViews() {
        initBoot();
        initView();
        initData();
        initEvent();
    }

    /**
     * 初始化开启
     */
    @Override
    public void initBoot() {
        // 实例化SharePreference封装
        prefs = PreferenceHelper.getInstance();
        // 创建Loading
        mLoadingDialog = new LoadingDialog(getActivity(), "加载中...");
        // The dialog is shown before the first request; MessageDataCallback calls notifyFinish on
        // it after each response or failure.
        mLoadingDialog.setCount(1);
        mLoadingDialog.show();
    }

    /**
     * 初始化页面
     */
    public void initView() {
        Drawable drawable = getResources().getDrawable(
                R.drawable.ptr_down_arrow);

        // 设置拉动刷新文本
        pullRefreshListview.getLoadingLayoutProxy().setPullLabel(
                getString(R.string.pull_label));
        // 设置拉动刷新文本
        pullRefreshListview.getLoadingLayoutProxy().setPullLabel(
                getString(R.string.pull_label));
        // 设置正在加载文本
        pullRefreshListview.getLoadingLayoutProxy().setRefreshingLabel(
                getString(R.string.pull_refreshing_label));
        // 设置释放加载
        pullRefreshListview.getLoadingLayoutProxy().setReleaseLabel(
                getString(R.string.pull_release_label));
        pullRefreshListview.getLoadingLayoutProxy().setLoadingDrawable(
                drawable);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // 实例化消息列表Adapter
        mAdapter = new MessageAdapter(getActivity(), messages, prefs);
        // 上下文设置刷新模式
        mLoadModel = 2;
        // 设置Adapter，显示消息列表
        ((ListView) pullRefreshListview.getRefreshableView())
                .setAdapter(mAdapter);
        // The first load runs in refresh mode, so its response replaces the list.
        loadMessages(1);
    }

    /**
     * 初始化事件
     */
    public void initEvent() {
        // 设置列表拉动事件
        pullRefreshListview.setOnRefreshListener(new MessageRefreshListener(this));
    }

    /**
     * 刷新页面
     */
    @Override
    public void refreshPage() {
        super.refreshPage();
        // Each call builds a new MessageAdapter over the same messages list and sets it on the
        // ListView before reloading page 1.
        initData();
    }

    /**
     * 收到事件后刷新页面
     *
     * @param event
     */
    @Override
    public void onEventMainThread(PlainModel event) {
        refreshPage();
    }

    /**
     * 收到事件后重新加载消息
     *
     * @param event
     */
    public void onEventMainThread(BaseModel event) {
        // 刷新
        mLoadModel = 2;
        // Unlike refreshPage, this keeps the current adapter and only reloads page 1 in refresh
        // mode.
        loadMessages(1);
    }

    /**
     * 加载事件
     *
     * @param index 页码
     */
    final void loadMessages(int index) {
        // Computes the item range sent as begin and end. In refresh mode, index 1 gives 0 and 9
        // and index 2 gives 10 and 19. Load more starts at lastIndex instead, and any other mode
        // leaves begin at 0.
        int mFrom = 0;
        if (mLoadModel == 2) {
            mFrom = (index - 1) * 10;
        } else if (mLoadModel == 3) {
            mFrom = lastIndex;
        }

        // end is the last item of the given page in every mode.
        int mTo = (index) * 10 - 1;

        // 声明请求参数Map
        Map<String, Object> params = new HashMap<String, Object>();
        // 设置请求参数并请求后台
        if (PreferenceHelper.getInstance().getBoolean("islogin", false)) {
            // A logged-in user sends the token saved in preferences, or null if none was stored;
            // otherwise the token held by AppSession is used.
            params.put("token", PreferenceHelper.getInstance().getString(
                    "token", null));
        } else {
            params.put("token", AppSession.getInstance().getToken());
        }
        params.put("begin", mFrom);
        params.put("end", mTo);
        params.put("deviceToken", DeviceInfo.getDeviceId());
        // The request runs asynchronously; the callback, not this method, updates the lists and
        // ends the loading state.
        BaseHttpClient.httpGetAsync(ApiUrls.MESSAGE_LIST_URL, params,
                new MessageDataCallback(this));
    }

    /** 获取Name */
    @Override
    public String getName() {
        return "消息";
    }
}
