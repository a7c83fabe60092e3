/*
 * Subclass of WxToolListActivity that binds the screen's views and builds launch intents for it.
 * In onCreate it swaps in its own notifier, registers itself as a view listener, runs the parent's
 * onCreate, puts the previous notifier back, and only then sets the layout. Each setContentView
 * overload fires the notifier, which calls onViewChanged to look up the frame and tab layout and
 * then viewDidLoad. The static intent methods return an IntentBuilder that starts this activity
 * from a context, a platform fragment or a support fragment.
 */
package com.lanvonia.appclient.ui.tool;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 工具列表实现
 */
public final class WxToolListActivity_
    extends WxToolListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public WxToolListActivity_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while the parent's onCreate runs go to viewNotifier, and the
        // previous notifier is restored afterwards so any outer registration is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent's onCreate, so contentLayout and tabLayout stay null
        // until this call fires onViewChanged.
        setContentView(R.layout.activity_wx_tool_list);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static WxToolListActivity_.IntentBuilder intent(Context context) {
        return new WxToolListActivity_.IntentBuilder(context);
    }

    public static WxToolListActivity_.IntentBuilder intent(Fragment fragment) {
        return new WxToolListActivity_.IntentBuilder(fragment);
    }

    public static WxToolListActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new WxToolListActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5, and only for the first back press (repeat count 0), is
        // onBackPressed called from here; the key event still goes to super in every case.
        if ((SdkVersionHelper.getSdkInt() <(5))&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks either id, the matching field is set to null before viewDidLoad
        // runs.
        super.contentLayout = ((FrameLayout) hasViews.findViewById(R.id.wx_tool__content_fl));
        super.tabLayout = ((TabLayout) hasViews.findViewById(R.id.wx_tool_tablayout));
        viewDidLoad();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<WxToolListActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, WxToolListActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment must be attached, because its activity is used as the context for the
            // intent.
            super(fragment.getActivity(), WxToolListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), WxToolListActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Starts from the support fragment first, then the platform fragment, so the result comes
         * back to that fragment's onActivityResult; with neither set it starts from the builder's
         * context.
         */
        @Override
        public void startForResult(int requestCode) {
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
