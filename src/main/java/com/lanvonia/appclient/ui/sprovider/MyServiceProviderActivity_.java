/*
 * Concrete subclass of MyServiceProviderActivity for the AndroidAnnotations runtime. It inflates
 * activity_my_service_provider, binds the pull-to-refresh list after each content change, and then
 * calls viewDidLoad, which attaches the refresh listener. onCreate registers this activity with
 * its own notifier while that notifier is the static current one. It then runs the parent's
 * onCreate, restores the earlier notifier and sets the layout last, so binding happens once the
 * content exists. The IntentBuilder returned by the intent() helpers launches this class and sends
 * results to the fragment that built it, if any.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonia.appclient.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;

public final class MyServiceProviderActivity_ extends MyServiceProviderActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    /**
     * This activity's own notifier. All three setContentView overloads fire it, so listView is
     * looked up again on every content change.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier notifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must land in this notifier, so it is made current first. The previous
        // notifier comes back once super.onCreate returns.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore. The notification still arrives because it goes
        // through the instance field.
        setContentView(R.layout.activity_my_service_provider);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static MyServiceProviderActivity_.IntentBuilder intent(Context context) {
        return new MyServiceProviderActivity_.IntentBuilder(context);
    }

    public static MyServiceProviderActivity_.IntentBuilder intent(Fragment fragment) {
        return new MyServiceProviderActivity_.IntentBuilder(fragment);
    }

    public static MyServiceProviderActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new MyServiceProviderActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, back presses are not routed to onBackPressed, so a first,
        // non-repeated press is forwarded here before super.onKeyDown sees it.
        if ((SdkVersionHelper.getSdkInt()<5&&keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // listView must be assigned before viewDidLoad, because initEvent inside it calls
        // setOnRefreshListener on the list.
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.lv_my_service_provider));
        viewDidLoad();
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<MyServiceProviderActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MyServiceProviderActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MyServiceProviderActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MyServiceProviderActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Results go to the support fragment first, then the framework fragment. With neither,
            // the base builder starts from its context.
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
