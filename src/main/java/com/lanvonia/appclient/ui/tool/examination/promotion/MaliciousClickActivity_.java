/*
 * Subclass of MaliciousClickActivity that binds its three views and supplies intent builders.
 * onCreate registers this object on a private notifier while the parent onCreate runs, puts the
 * earlier notifier back, and then sets the layout. The setContentView overrides notify that
 * notifier, which calls onViewChanged to look up the scroll view, text and content layout by id,
 * and then calls viewDidLoad. Before the layout is set, those fields are null.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MaliciousClickActivity_
    extends MaliciousClickActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The earlier notifier is kept so it can be restored once the parent onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call drives the override below, so view binding and viewDidLoad happen here, at the
        // end of onCreate.
        setContentView(R.layout.activity_malicious_click);
    }

    private void init_(Bundle savedInstanceState) {
        // Attaches to the notifier that is current now, which is onViewChangedNotifier_ because of
        // the swap just made.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super means the new layout is in place for the lookups in
        // onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MaliciousClickActivity_.IntentBuilder intent(Context context) {
        return new MaliciousClickActivity_.IntentBuilder(context);
    }

    public static MaliciousClickActivity_.IntentBuilder intent(Fragment fragment) {
        return new MaliciousClickActivity_.IntentBuilder(fragment);
    }

    public static MaliciousClickActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new MaliciousClickActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a first back press (repeat count 0) is sent to onBackPressed,
        // which here calls defaultFinish; the key is still passed to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        scrollView = ((PullToRefreshScrollView) hasViews.findViewById(R.id.sv_malicious_click));
        topInfoText = ((TextView) hasViews.findViewById(R.id.tv_malicious_click_info_top));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_malicious_click_content));
        // scrollView is assigned above, so viewDidLoad can set its labels and refresh listener.
        viewDidLoad();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<MaliciousClickActivity_.IntentBuilder>
    {

        /**
         * Only the constructor that receives a fragment sets one of these; the Context constructor
         * leaves both null.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MaliciousClickActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MaliciousClickActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MaliciousClickActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is preferred, then a platform fragment, so the result is
            // delivered to the fragment that started it; otherwise the parent builder starts from
            // the Context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
