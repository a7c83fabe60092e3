/*
 * Concrete subclass that IntentBuilder launches, adding view lookup and intent building to
 * ContractDetailActivity. onCreate makes this instance's notifier current, registers itself as its
 * listener, runs the parent onCreate, restores the earlier notifier and then sets the contract
 * layout. Each setContentView overload notifies the notifier, which calls onViewChanged to look up
 * all eleven views by id and then viewDidLoad. The nested IntentBuilder targets this class from a
 * Context, a platform Fragment or a support Fragment.
 */
package com.lanvonia.appclient.ui.order;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContractDetailActivity_ extends ContractDetailActivity
        implements
        HasViews,
        OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so swapping in viewNotifier first
        // ties onViewChanged to this instance; the earlier notifier is restored once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here goes through the overridden setContentView, which triggers the
        // view binding.
        this.setContentView(R.layout.activity_contract_detail);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three overloads notify viewNotifier after the content is set, so the fields are bound
     * whichever route sets the layout.
     */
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

    /**
     * Static entry points; each returns a builder whose intent targets this subclass rather than
     * the parent.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform does not route the back key to onBackPressed, so a
        // first, non-repeated press is forwarded by hand; that keeps the close-enlarged-picture
        // behaviour on old versions, and the event still reaches super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every annotated view is looked up before viewDidLoad, since bindListeners then uses
        // contractPicView, problemLayout and confirmButton.
        firstPartyView = (TextView) hasViews.findViewById(R.id.tv_first_party);
        problemLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_have_problem);
        contractPicView = (ImageView) hasViews.findViewById(R.id.iv_contract_pic);
        confirmButton = (FButton) hasViews.findViewById(R.id.fbtn_confirm);
        firstCostView = (TextView) hasViews.findViewById(R.id.tv_first_cost);
        productNameView = (TextView) hasViews.findViewById(R.id.tv_product_name);
        secondPartyView = (TextView) hasViews.findViewById(R.id.tv_second_party);
        picCountView = (TextView) hasViews.findViewById(R.id.tv_pic_count);
        picRecyclerView = (RecyclerView) hasViews.findViewById(R.id.rcv_contract_pic);
        expiryDateView = (TextView) hasViews.findViewById(R.id.tv_expiry_date);
        priceView = (TextView) hasViews.findViewById(R.id.tv_transaction_price);
        viewDidLoad();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ContractDetailActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as the context, and keeps the fragment so that
            // startForResult can route through it.
            super(fragment.getActivity(), ContractDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ContractDetailActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, so the result comes back
            // to that fragment; with neither, the builder's own context starts the activity.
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
