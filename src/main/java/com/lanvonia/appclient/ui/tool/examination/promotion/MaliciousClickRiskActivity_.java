/*
 * Subclass of MaliciousClickRiskActivity that binds its WebView and provides intent builders. In
 * onCreate it registers itself on a private notifier around the parent onCreate, restores the
 * earlier notifier, and then sets the layout. Each setContentView override notifies that notifier.
 * That leads to onViewChanged, which finds the WebView by id and then runs viewDidLoad. The
 * webView field is therefore null until the layout has been set.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("SetJavaScriptEnabled")
public final class MaliciousClickRiskActivity_
    extends MaliciousClickRiskActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier returned here is the one active before, and it is reinstated after the
        // parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Going through the overridden setContentView is what fills webView and triggers
        // viewDidLoad.
        setContentView(R.layout.activity_malicious_click_risk);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on the current notifier; the swap in onCreate makes that this object's own
        // notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows super so the lookup sees the freshly set content.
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

    public static MaliciousClickRiskActivity_.IntentBuilder intent(Context context) {
        return new MaliciousClickRiskActivity_.IntentBuilder(context);
    }

    public static MaliciousClickRiskActivity_.IntentBuilder intent(Fragment fragment) {
        return new MaliciousClickRiskActivity_.IntentBuilder(fragment);
    }

    public static MaliciousClickRiskActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new MaliciousClickRiskActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, an unrepeated back key press is forwarded to onBackPressed; either
        // way, the event continues to super.onKeyDown.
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
        webView = ((WebView) hasViews.findViewById(R.id.webview));
        // viewDidLoad is called only after webView has been assigned.
        viewDidLoad();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<MaliciousClickRiskActivity_.IntentBuilder>
    {

        /**
         * Which of these two is non-null depends on the constructor used; both stay null for a
         * Context.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MaliciousClickRiskActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MaliciousClickRiskActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MaliciousClickRiskActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment takes priority, then the platform fragment, so onActivityResult
            // goes to that fragment; with neither, the start falls back to the Context.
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
