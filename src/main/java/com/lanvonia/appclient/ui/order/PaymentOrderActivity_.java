/*
 * Subclass of PaymentOrderActivity that binds its @ViewById fields and provides intent builders
 * for starting it. onCreate installs a private OnViewChangedNotifier, registers this activity on
 * it, runs super.onCreate, restores the previous notifier and sets the activity_payment_order
 * layout. Every setContentView overload then notifies, and onViewChanged looks up each view and
 * calls viewDidLoad. The views are therefore bound before the @AfterViews logic runs.
 */
package com.lanvonia.appclient.ui.order;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentOrderActivity_
    extends PaymentOrderActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerListeners runs while this activity's notifier is current, so the registration
        // lands on it; the previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so the fields stay null until this
        // line and viewDidLoad runs only after it.
        setContentView(com.lanvonia.appclient.R.layout.activity_payment_order);
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies so that views are bound however the content is set. Every repeat
        // call rebinds the fields and runs viewDidLoad, and with it initEvent, again.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static PaymentOrderActivity_.PaymentOrderActivityIntentBuilder_ intent(Context context) {
        return new PaymentOrderActivity_.PaymentOrderActivityIntentBuilder_(context);
    }

    public static PaymentOrderActivity_.PaymentOrderActivityIntentBuilder_ intent(android.app.Fragment fragment) {
        return new PaymentOrderActivity_.PaymentOrderActivityIntentBuilder_(fragment);
    }

    public static PaymentOrderActivity_.PaymentOrderActivityIntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PaymentOrderActivity_.PaymentOrderActivityIntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Before API level 5 the back key does not reach onBackPressed by itself, so a
                // first press (repeat count 0) calls it here. The event still goes on to
                // super.onKeyDown.
                if (SdkVersionHelper.getSdkInt()< 5) {
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null with no error here. An id that names
        // a view of another type throws ClassCastException.
        productNameView = ((TextView) hasViews.findViewById(com.lanvonia.appclient.R.id.tv_product_name_pay));
        alipayPayTypeLayout = ((LinearLayout) hasViews.findViewById(com.lanvonia.appclient.R.id.ll_alipay_pay_type));
        allOrderMoneyView = ((TextView) hasViews.findViewById(com.lanvonia.appclient.R.id.tv_all_order_money));
        offlinePayChildLayout = ((LinearLayout) hasViews.findViewById(com.lanvonia.appclient.R.id.ll_offline_pay_child));
        offlinePayTypeLayout = ((LinearLayout) hasViews.findViewById(com.lanvonia.appclient.R.id.ll_offline_pay_type));
        orderNoView = ((TextView) hasViews.findViewById(com.lanvonia.appclient.R.id.tv_order_no));
        payButton = ((RelativeLayout) hasViews.findViewById(com.lanvonia.appclient.R.id.fbtn_pay_order));
        firstOrderMoneyView = ((TextView) hasViews.findViewById(com.lanvonia.appclient.R.id.tv_first_order_money));
        wechatPayTypeLayout = ((LinearLayout) hasViews.findViewById(com.lanvonia.appclient.R.id.ll_wechat_pay_type));
        offlineIconView = ((ImageView) hasViews.findViewById(com.lanvonia.appclient.R.id.iv_offline));
        providerNameView = ((TextView) hasViews.findViewById(com.lanvonia.appclient.R.id.tv_provider_name));
        // Runs the @AfterViews method after every field is set, which in turn wires the click
        // listeners in initEvent.
        viewDidLoad();
    }

    public static class PaymentOrderActivityIntentBuilder_
        extends ActivityIntentBuilder<PaymentOrderActivity_.PaymentOrderActivityIntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public PaymentOrderActivityIntentBuilder_(Context context) {
            super(context, PaymentOrderActivity_.class);
        }

        public PaymentOrderActivityIntentBuilder_(Fragment fragment) {
            // The fragment must be attached, because its getActivity() supplies the context for
            // the intent.
            super(fragment.getActivity(), PaymentOrderActivity_.class);
            fragment_ = fragment;
        }

        public PaymentOrderActivityIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PaymentOrderActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
