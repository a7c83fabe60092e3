/*
 * Subclass of QuickLoginFragment that keeps the inflated root view, looks up the form's views in
 * it, wires the click listeners and then runs initAll. onCreate registers this fragment on its own
 * notifier and fills telephonyManager. onViewCreated then notifies that notifier, so the lookup
 * and setup are repeated every time the view is recreated. The nested builder creates instances
 * that carry the builder's arguments.
 */
package com.lanvonia.appclient.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 快速登录Fragment
 */
public final class QuickLoginFragment_
    extends QuickLoginFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById returns null whenever it is
     * null.
     */
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, viewGroup, savedInstanceState);
        if (rootView == null) {
            // If the superclass returns no view, the layout is inflated here without being
            // attached to viewGroup, leaving attachment to the fragment manager.
            rootView = inflater.inflate(R.layout.fragment_quick_login, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass call, so any lookup after this point returns null rather
        // than a view from the destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity() must be non-null at this point; it is called from onCreate while the
        // fragment is attached.
        telephonyManager = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notification waits until the view exists, so the lookups in onViewChanged go through
        // rootView.
        notifier.notifyViewChanged(this);
    }

    public static QuickLoginFragment_.QuickLoginFragmentBuilder builder() {
        return new QuickLoginFragment_.QuickLoginFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loggingLayout = ((LinearLayout) hasViews.findViewById(R.id.layout_logining));
        wechatLoginLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_wechat_quick_login));
        loginButton = ((FButton) hasViews.findViewById(R.id.btn_quick_login));
        popUserImage = ((ImageView) hasViews.findViewById(R.id.iv_pop_user));
        codeEdit = ((EditText) hasViews.findViewById(R.id.et_quick_login_code));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.et_quick_login_phone));
        authCodeButton = ((Button) hasViews.findViewById(R.id.quick_login_register_authcode));
        // A listener is attached only when its view is found, and each forwarder is given this
        // fragment.
        if (loginButton!= null) {
            loginButton.setOnClickListener(new QuickLoginClickForwarder(this));
        }
        if (wechatLoginLayout!= null) {
            wechatLoginLayout.setOnClickListener(new QuickLoginPressForwarder(this));
        }
        if (authCodeButton!= null) {
            authCodeButton.setOnClickListener(new QuickLoginTapForwarder(this));
        }
        // initAll runs only after every field is set and the listeners are attached, once for each
        // view creation.
        initAll();
    }

    public static class QuickLoginFragmentBuilder
        extends FragmentBuilder<QuickLoginFragment_.QuickLoginFragmentBuilder, QuickLoginFragment>
    {


        @Override
        public QuickLoginFragment build() {
            QuickLoginFragment_ fragment_ = new QuickLoginFragment_();
            // The arguments collected by the builder become the new fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
