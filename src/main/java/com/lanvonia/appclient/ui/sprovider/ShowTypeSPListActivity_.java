/*
 * Subclass that binds the annotated views and offers launch helpers for ShowTypeSPListActivity.
 * onCreate registers this object on its own OnViewChangedNotifier, then sets the layout. Every
 * setContentView overload then notifies, which calls onViewChanged; that method looks up the four
 * views and calls viewDidLoad. IntentBuilder starts the screen from a context, a framework
 * fragment or a support fragment.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.wj.refresh.PullRefreshLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowTypeSPListActivity_
    extends ShowTypeSPListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is swapped in so registerListener adds this object to it, and the
        // earlier notifier is restored after super.onCreate so other components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here leads through the notifier to onViewChanged, which binds the
        // views and calls viewDidLoad.
        setContentView(R.layout.activity_sp_list_show_type);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so the view fields are rebound whenever the content view is
        // replaced.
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

    public static ShowTypeSPListActivity_.IntentBuilder intent(Context context) {
        return new ShowTypeSPListActivity_.IntentBuilder(context);
    }

    public static ShowTypeSPListActivity_.IntentBuilder intent(Fragment fragment) {
        return new ShowTypeSPListActivity_.IntentBuilder(fragment);
    }

    public static ShowTypeSPListActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ShowTypeSPListActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first, non-repeated back press is routed to onBackPressed, and the key is
        // still passed on to super.
        if (SdkVersionHelper.getSdkInt()< 5 && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.lv_sp_show_type));
        refreshLayout = ((PullRefreshLayout) hasViews.findViewById(R.id.prl_refresh));
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_no_data));
        promptText = ((TextView) hasViews.findViewById(R.id.tv_prompt_info));
        // viewDidLoad runs only after the fields are set, because initEvent uses refreshLayout and
        // listView.
        viewDidLoad();
    }

    /**
     * startForResult prefers the support fragment, then the framework fragment, then the context,
     * so the result goes back to whichever one started the screen.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder< ShowTypeSPListActivity_.IntentBuilder >
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ShowTypeSPListActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), ShowTypeSPListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ShowTypeSPListActivity_.class);
            this.supportFragment = supportFragment;
        }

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
