/*
 * Login screen that shows two tabbed forms, quick SMS-code login and account login, in one
 * container, and records show, back and home actions to the log DAO. initData reads the request
 * type and an optional phone from the launching intent, passes the extras to OrderManager, builds
 * the two tabs and shows the first. Selecting a tab swaps fragments by hiding both and then
 * showing or adding the chosen one; lookups by tag let a recreated activity reuse fragments the
 * FragmentManager already holds. onResume, backKeyPressed and homeKeyPressed all choose their log
 * tag from the currently selected tab.
 */
package com.lanvonia.appclient.ui.login;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.submit.OrderManager;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.util.FragmentFactory;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * LoginActivity.java
 * 
 * 登录页面Activity，里面主要有两个登录页面
 * Resume中会有分情况发送日志
 *
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    /**
     * The ViewById fields are assigned by LoginActivity_ in onViewChanged, before viewDidLoad
     * runs.
     */
    @ViewById(R.id.tv_activity_name)
    TextView titleText;
    @ViewById(R.id.tv_activity_name_center)
    TextView centerTitleText;
    @ViewById(R.id.tv_right_name)
    TextView rightText;
    @ViewById(R.id.fl_quick_login)
    FrameLayout quickLoginContainer; // 快速登录以及账户登录的容器
    @ViewById(R.id.rl_activity_close)
    RelativeLayout closeLayout;
    @ViewById(R.id.tablayout_quick_login)
    TabLayout tabLayout;

    /**
     * Cached tab fragments. Each stays null until setTabSelection either adds it or recovers it by
     * tag.
     */
    private QuickLoginFragment quickLoginFragment;
    private AccountLoginFragment accountLoginFragment;
    private String userPhone;
    /**
     * Read from the "loginRequestType" extra, which defaults to 0. It goes to OrderManager and to
     * a newly created quick-login fragment.
     */
    private int loginRequestType;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
        // Listeners are attached here, after the view fields exist; attaching them earlier would
        // hit null closeLayout and rightText.
        initEvent();
    }

    @Override
    public void initBoot() {
    }

    @Override
    public void initData(Intent intent){
        closeLayout.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        titleText.setText("登录");
        rightText.setText("注册");
        // If the extra is absent the value is 0. intent.getExtras() is null when the intent has no
        // extras, and it is handed to OrderManager exactly as returned.
        loginRequestType = intent.getIntExtra("loginRequestType", 0);
        OrderManager.getInstance().setBundle(intent.getExtras(), loginRequestType);
        // This may be null. The quick-login fragment pre-fills its phone field only when the value
        // is non-empty.
        userPhone = intent.getStringExtra("userPhone");
        // The first tab is added already selected. setTabSelection(0) is then called directly,
        // because the listener is attached only afterwards, so this initial selection fires no
        // callback and logs no show action.
        tabLayout.addTab(tabLayout.newTab().setText("快捷登录"), true);
        tabLayout.addTab(tabLayout.newTab().setText("账户登录"), false);
        setTabSelection(0);
        tabLayout.setOnTabSelectedListener(this);
    }

    public void setTabSelection(int tabIndex) {
        // Looking up by tag recovers fragments that the FragmentManager restored after recreation,
        // so they are shown instead of being added a second time to the same container.
        FragmentManager fm = getSupportFragmentManager();
        if (quickLoginFragment == null) {
            quickLoginFragment = (QuickLoginFragment) fm.findFragmentByTag("quick_login");
        }
        if (accountLoginFragment == null) {
            accountLoginFragment = (AccountLoginFragment) fm.findFragmentByTag("account_login");
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // Both known fragments are hidden first, so after the commit only the chosen one is
        // visible. Any index other than 0 or 1 leaves both hidden.
        hideFragments(transaction);
        switch (tabIndex) {
            case 0: /* 快捷登录 */
                if (quickLoginFragment == null) {
                    quickLoginFragment = FragmentFactory.getQuickLoginFragment();
                    // The phone and request type are given only to a fragment created here; a
                    // fragment recovered by tag does not receive them again from this method.
                    quickLoginFragment.setUserData(userPhone,loginRequestType);
                    transaction.add(R.id.fl_quick_login, quickLoginFragment, "quick_login");
                } else {
                    transaction.show(quickLoginFragment);
                }

                break;
            case 1: /* 账户登录 */
                if (accountLoginFragment == null) {
                    accountLoginFragment = FragmentFactory.getAccountLoginFragment();
                    transaction.add(R.id.fl_quick_login, accountLoginFragment, "account_login");
                } else {
                    transaction.show(accountLoginFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved, with the risk that this change is not kept on restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (quickLoginFragment != null) {
            transaction.hide(quickLoginFragment);
        }
        if (accountLoginFragment != null) {
            transaction.hide(accountLoginFragment);
        }
    }

    public void initEvent(){
        closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back action is logged for the current tab before the activity closes.
                backKeyPressed();
                finish();
            }
        });
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A register action is recorded and RegisterActivity_ is opened on top; this
                // activity stays in place underneath.
                DBLogDao.getInstance().saveActionInfo("reigester", 1, "action_for_register", null);
                Intent intent = new Intent(LoginActivity.this, RegisterActivity_.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Each selection logs a show action and swaps the fragment. Tapping the tab that is
        // already selected goes to onTabReselected instead, which does nothing.
        switch (tab.getPosition()) {
            case 0:
                DBLogDao.getInstance().saveActionInfo("fast_login", 1, "action_for_show", null);
                setTabSelection(0);
                break;
            case 1:
                DBLogDao.getInstance().saveActionInfo("login", 1, "action_for_show", null);
                setTabSelection(1);
                break;

            default:
                break;
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // A show action is logged for the visible tab on every resume, the first one included, so
        // both opening the screen and returning to it are counted. If no tab is selected the
        // position is -1 and nothing is logged.
        if (tabLayout.getSelectedTabPosition() == 0) {
            DBLogDao.getInstance().saveActionInfo("fast_login", 1, "action_for_show", null);
        } else if (tabLayout.getSelectedTabPosition() == 1) {
            DBLogDao.getInstance().saveActionInfo("login", 1, "action_for_show", null);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * 点击返回键日志记录
     */
    @Override
    public void backKeyPressed() {
        // Position 0 is logged as fast_login and position 1 as login; no other position is logged
        // at all.
        if (tabLayout.getSelectedTabPosition() == 0) {
            DBLogDao.getInstance().saveActionInfo("fast_login", 1, "action_for_back", null);
        } else if (tabLayout.getSelectedTabPosition() == 1) {
            DBLogDao.getInstance().saveActionInfo("login", 1, "action_for_back", null);
        }
    };

    @Override
    public void homeKeyPressed() {
        // Uses the same per-tab tags as backKeyPressed, but records the home action.
        if (tabLayout.getSelectedTabPosition() == 0) {
            DBLogDao.getInstance().saveActionInfo("fast_login", 1, "action_for_home", null);
        } else if (tabLayout.getSelectedTabPosition() == 1) {
            DBLogDao.getInstance().saveActionInfo("login", 1, "action_for_home", null);
        }
    };
}
