/*
 * Supplies view lookup and start intents for ShowTypeActivity. During the parent's onCreate, this
 * instance's notifier is current, so the activity registers itself there. The previous notifier is
 * then restored and the layout is set. Each setContentView overload notifies, and onViewChanged
 * fills the list and refresh-layout fields before calling viewDidLoad. The nested builder starts
 * this class and routes results through whichever fragment created it.
 */
package com.lanvonia.appclient.ui.showtype;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanvonia.appclient.R;
import com.wj.refresh.PullRefreshLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * @Description 展示型
 */
public final class ShowTypeActivity_
        extends ShowTypeActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds only this activity's registration, which is made while the notifier is installed in
     * onCreate.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers around super.onCreate confines the registration to this instance.
        // Restoring the previous one leaves the shared static state as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so the view fields are null until this
        // call.
        setContentView(R.layout.activity_show_type);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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


    public static ShowTypeIntentBuilder intent(Context context) {
        return new ShowTypeIntentBuilder(context);
    }

    public static ShowTypeIntentBuilder intent(Fragment supportFragment) {
        return new ShowTypeIntentBuilder(supportFragment);
    }

    public static ShowTypeIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new ShowTypeIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below level 5, as reported by SdkVersionHelper, a single back press is turned into
        // onBackPressed. The event is then still passed to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only these two views are looked up. The adapter and the page data are set later, in
        // initData.
        refreshLayout = (PullRefreshLayout) hasViews.findViewById(R.id.prl_category);
        listView = (ListView) hasViews.findViewById(R.id.lv_showtype);
        // Repeats on every setContentView call, rebinding to the newly found views.
        viewDidLoad();
    }

    /**
     * The two fragment fields stay null unless the matching constructor was used. That null check
     * decides how startForResult launches.
     */
    public static class ShowTypeIntentBuilder
            extends ActivityIntentBuilder<ShowTypeIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ShowTypeIntentBuilder(Context context) {
            super(context, ShowTypeActivity_.class);
        }

        public ShowTypeIntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so it can
            // receive the result.
            super(fragment.getActivity(), ShowTypeActivity_.class);
            this.fragment = fragment;
        }

        public ShowTypeIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShowTypeActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order: support fragment, then platform fragment, then the builder's context.
            // Launching through a fragment returns the result to that fragment instead of its
            // activity.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

    }
}
