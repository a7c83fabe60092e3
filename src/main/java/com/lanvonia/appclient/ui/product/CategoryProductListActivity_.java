/*
 * Subclass of CategoryProductListActivity that installs the list layout and binds its two view
 * fields. The flow is the same as for the details screen: onCreate registers this object with its
 * own notifier, setContentView fires that notifier, and onViewChanged binds the views and calls
 * viewDidLoad. ListIntentBuilder starts this subclass from a context or a fragment.
 */
package com.lanvonia.appclient.ui.product;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryProductListActivity_
        extends CategoryProductListActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped out so the registration below goes to viewNotifier, then
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views exist only from this point; binding and viewDidLoad run here, after the superclass
        // onCreate.
        setContentView(R.layout.activity_category_product_list);
    }

    private void registerListeners(Bundle savedInstanceState) {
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

    public static CategoryProductListActivity_.ListIntentBuilder intent(Context context) {
        return new CategoryProductListActivity_.ListIntentBuilder(context);
    }

    public static CategoryProductListActivity_.ListIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CategoryProductListActivity_.ListIntentBuilder(supportFragment);
    }

    public static CategoryProductListActivity_.ListIntentBuilder intent(Fragment fragment) {
        return new CategoryProductListActivity_.ListIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pre-Eclair devices do not dispatch onBackPressed by themselves
        if ((((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            // On SDK levels below 5 a first back press is routed to onBackPressed by hand; the
            // event still reaches super.onKeyDown.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills the superclass fields that carry @ViewById; a missing id leaves the field null.
        stickyListView = ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) hasViews.findViewById(R.id.shl_category_product_list));
        pullToRefreshListView = ((com.handmark.pulltorefresh.library.PullToRefreshListView) hasViews.findViewById(R.id.prl_one_list_expand));
        // Called after both lists are bound, because viewDidLoad goes on to initEvent, which
        // attaches listeners to them.
        viewDidLoad();
    }

    public static class ListIntentBuilder
            extends ActivityIntentBuilder<CategoryProductListActivity_.ListIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ListIntentBuilder(Context context) {
            super(context, CategoryProductListActivity_.class);
        }

        public ListIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CategoryProductListActivity_.class);
            this.fragment = fragment;
        }

        public ListIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), CategoryProductListActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Results go to the support fragment if one was given, else to the framework fragment,
            // else through the base builder's context.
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
