/*
 * Binds the form views and supplies intent builders for ApplyToProviderActivity. onCreate
 * registers it on its own notifier during the parent onCreate, then sets the layout. Each
 * setContentView overload fires that notifier, and onViewChanged looks up the six views and calls
 * viewDidLoad, which wires the click listeners. ApplyToProviderIntent starts the screen from a
 * Context or either kind of Fragment, routing results to the fragment when there is one.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApplyToProviderActivity_ extends ApplyToProviderActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier; only listeners registered while it was current hear about this
     * activity's views.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in for the duration of super.onCreate and restored afterwards, so the static
        // registration in registerListener targets this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view fields stay null until this call; it fires onViewChanged, which binds them
        // before viewDidLoad adds listeners.
        setContentView(R.layout.activity_apply_provider);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after every content change keeps the fields pointing at the current views.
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

    public static ApplyToProviderIntent intent(Context context) {
        return new ApplyToProviderIntent(context);
    }

    public static ApplyToProviderIntent intent(Fragment fragment) {
        return new ApplyToProviderIntent(fragment);
    }

    public static ApplyToProviderIntent intent(android.support.v4.app.Fragment supportFragment) {
        return new ApplyToProviderIntent(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For SDK levels below 5, a first, non-repeated back press calls onBackPressed itself;
        // super.onKeyDown still sees the event.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        applyNoticeView = (TextView) hasViews.findViewById(R.id.tv_provider_apply_notice
               );
        providerPhoneEdit = (EditText) hasViews.findViewById(R.id.et_provider_phone
               );
        providerNameEdit = (EditText) hasViews.findViewById(R.id.et_provider_name
               );
        consultView = (TextView) hasViews.findViewById(R.id.tv_provider_consult);
        providerIndustryEdit = (EditText) hasViews.findViewById(R.id.et_provider_industry);
        submitButton = (FButton) hasViews.findViewById(R.id.btn_apply_submit);
        // Must follow the lookups, because initEvent, reached through viewDidLoad, calls
        // setOnClickListener on these fields.
        viewDidLoad();
    }

    public static class ApplyToProviderIntent extends ActivityIntentBuilder<ApplyToProviderIntent> {

        private Fragment fragment;

        private android.support.v4.app.Fragment supportFragment;

        public ApplyToProviderIntent(Context context) {
            super(context, ApplyToProviderActivity_.class);
        }

        public ApplyToProviderIntent(Fragment fragment) {
            // getActivity supplies the Context; the fragment is kept so startForResult can route
            // through it.
            super(fragment.getActivity(), ApplyToProviderActivity_.class);
            this.fragment = fragment;
        }

        public ApplyToProviderIntent(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ApplyToProviderActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then the Context, so
            // onActivityResult goes to the fragment that asked.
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
