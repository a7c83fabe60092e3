/*
 * Subclass of ReleaseNeedActivity that binds its views and provides intent builders for launching
 * it. onCreate installs this instance's notifier while the parent's onCreate runs, then sets the
 * layout. Every setContentView overload fires the notifier, which calls onViewChanged to look up
 * each annotated view and then viewDidLoad. The nested IntentBuilder starts the screen from a
 * Context, a platform Fragment or a support Fragment.
 */
package com.lanvonia.appclient.ui.market;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReleaseNeedActivity_ extends ReleaseNeedActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; only listeners registered while it is installed as the current
     * notifier receive its view-changed calls.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * The previous notifier is put back right after super.onCreate, so registrations made
     * elsewhere later do not land on this activity. setContentView runs last, which means the view
     * fields are still null during super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_release_need);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload calls the notifier after the content is set, so fields are rebound and
     * viewDidLoad runs again on every call.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    /**
     * Entry points for building the launch intent; the fragment variants let results come back to
     * that fragment.
     */
    public static ReleaseNeedActivity_.IntentBuilder intent(Context context) {
      return new ReleaseNeedActivity_.IntentBuilder(context);
    }

    public static ReleaseNeedActivity_.IntentBuilder intent(Fragment fragment) {
      return new ReleaseNeedActivity_.IntentBuilder(fragment);
    }
    
    public static ReleaseNeedActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
      return new ReleaseNeedActivity_.IntentBuilder(supportFragment);
    }
 

    /**
     * On platform versions below 5, a first non-repeated back press is passed to onBackPressed. In
     * every case the event then goes on to super.onKeyDown, whose result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                }
                default:
            }
        }
        result = super.onKeyDown(keyCode, event);
        return result;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTvReleaseNeedTitle = ((TextView) hasViews.findViewById(R.id.tv_release_need_title));
        mRlServiceCall = ((RelativeLayout) hasViews.findViewById(R.id.rl_service_call));
        mTvActivityName = ((TextView) hasViews.findViewById(R.id.tv_activity_name));
        mLLRecordList = ((LinearLayout) hasViews.findViewById(R.id.ll_record_list));
        mBtnReleaseNeedButton = ((FButton) hasViews.findViewById(R.id.release_need_submit));
        mLlBodyContent = ((LinearLayout) hasViews.findViewById(R.id.ll_release_need_all));
        mRlVoiceNeed = ((RelativeLayout) hasViews.findViewById(R.id.rl_voice_need));
        mTvReleaseNeedDes = ((TextView) hasViews.findViewById(R.id.tv_release_need_des));
        mIvReleaseNeedTitle = ((ImageView) hasViews.findViewById(R.id.iv_release_need_title));
        mLLTvIv = ((LinearLayout) hasViews.findViewById(R.id.ll_tv_iv));
        mRlActivityClose = ((RelativeLayout) hasViews.findViewById(R.id.rl_activity_close));
        mEtUserPhone = ((EditText) hasViews.findViewById(R.id.et_user_phone));
        mTvDemandWordCount = ((TextView) hasViews.findViewById(R.id.tv_demand_word_count));
        mEtExpandIndustry = ((EditText) hasViews.findViewById(R.id.et_expand_industry));
        mTvRightName = ((TextView) hasViews.findViewById(R.id.tv_right_name));
        viewDidLoad();
    }

    /**
     * Keeps whichever fragment built it so that startForResult delivers the result to that
     * fragment.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<ReleaseNeedActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ReleaseNeedActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ReleaseNeedActivity_.class);
            this.fragment = fragment;
        }
        
        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ReleaseNeedActivity_.class);
            supportFragment = fragment;
        }

        /**
         * A support fragment is preferred, then a platform fragment; with neither, the
         * context-based start of the parent builder is used.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
              supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }
}
