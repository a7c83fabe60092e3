/*
 * Shows the progress of a running examination. It starts a background service by action and
 * package, sends two async requests, and listens on EventBus for ResultInfo events that drive a
 * progress list and a status text. initBoot creates the adapter and tip list that initData and
 * onEvent use, so it must run before them. The bus registration made in initBoot is undone in
 * onDestroy.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.event.ResultInfo;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.tool.examination.progress.ExaminationProgressAdapter;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.widget.AlertViewHelper;
import com.lanvonia.appclient.widget.ScrollviewForListview;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 体检中的等待
 * 
 */
@EActivity(R.layout.activity_examination_ing)
public class ExaminationIngActivity extends BaseActivity {
    @ViewById(R.id.tv_searchInfo)
    TextView searchInfoText;
    @ViewById(R.id.tv_ingText)
    TextView ingText;
    @ViewById(R.id.lv_exIng)
    ScrollviewForListview examinationList;
    private ExaminationProgressAdapter adapter;
    private Intent serviceIntent;
    private String appPackage;
    /**
     * Pool of status texts, one of which is picked at random on each progress event; it holds one
     * entry, so every pick returns that entry.
     */
    List<String> scanTips;

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
    }

    @Override
    public void initBoot() {
        setupToolbar(0, "体检中", null);
        // Subscribes onEvent to ResultInfo posts; it must be paired with the unregister in
        // onDestroy, or the bus keeps a reference to the closed activity.
        de.greenrobot.event.EventBus.getDefault().register(this);

        adapter = new ExaminationProgressAdapter(this);

        scanTips = new ArrayList<String>();
        scanTips.add("扫描中...可能需要花费点时间");
    }

    @Override
    public void initData(Intent arguments) {
        appPackage = getPackageName();
        // The session flag decides whether the long-wait notice shows; when the flag is false the
        // view is GONE, so it takes no layout space.
        if (AppSession.getInstance().getExIngLong()) {
            ingText.setVisibility(View.VISIBLE);
            ingText.setText("初次体检耗时3-5分钟！您可以先去查看别的功能");
        } else {
            ingText.setVisibility(View.GONE);
        }
        // Starts the list at the step saved in the session; the success and failure branches both
        // store -1 there, so a later initData passes -1 to the adapter.
        adapter.setItem(AppSession.getInstance().getExPosition());
        examinationList.setAdapter(adapter);
        // The intent is kept in a field so the success branch can stop the same service that is
        // started here; setting the package makes the intent explicit to this app.
        serviceIntent = new Intent();
        serviceIntent.setAction("com.lanvonia.appclient.service.ExaminationService");
        serviceIntent.setPackage(appPackage);
        startService(serviceIntent);
        getExaminationAreaOnBackground();
        getAccountAdGroupOnBackground();
    }

    public void getExaminationAreaOnBackground() {
        BaseHttpClient.httpGetAsync(ApiUrls.EXAMINATION_AREA, AppSession.getInstance().getToken(),
                new ExaminationIngScanCallback(this));
    }

    public void getAccountAdGroupOnBackground() {
        BaseHttpClient.httpGetAsync(ApiUrls.ACCOUNT_AD_GROUP, AppSession.getInstance().getToken(),
                new ExaminationIngKeywordCallback(this));
    }

    public void onEvent(ResultInfo result) {

        // Code 0 means finished, 1 means progress and 2 means failure; any other code is ignored.
        switch (result.code) {
            case 0:
                AppSession.getInstance().setExPosition(-1);
                adapter.setItem(6);
                adapter.notifyDataSetChanged();
                stopService(serviceIntent);

                // 检测成功
                Intent intent = new Intent(this, FragmentFactory.get(ExaminationReportActivity.class));
                intent.putExtra("isFirst", true);
                startActivity(intent);
                finish();
                break;
            case 1:
                // 体检进度更新
                int position = result.total;
                adapter.setItem(position);
                adapter.notifyDataSetChanged();
                // Math.random() lies in [0,1), so the index falls in 0..size-1; with one tip, for
                // example 0.73 * 1 truncates to 0.
                int random = (int) (Math.random() * scanTips.size());
                searchInfoText.setText(scanTips.get(random));
                break;
            case 2:
                // 体检失败
                AppSession.getInstance().setExPosition(-1);
                // The alert is shown only while the app manager reports this as the current
                // activity; otherwise the screen just closes, with the saved step already reset to
                // -1.
                if (AppContext.getAppManager().currentActivity() == this) {
                    AlertViewHelper.showAlertView(this, "体检失败", result.message, "确定",
                            new ExaminationIngAlertListener(this));
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getName() {
        return "初次体检设置";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
}
