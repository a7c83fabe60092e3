/*
 * Subclass of MarketingKnowledgeActivity that carries out the AndroidAnnotations view injection
 * and intent building declared on it. During onCreate it makes its own OnViewChangedNotifier
 * current and registers itself, runs the base onCreate, restores the previous notifier, and then
 * sets the layout. Every setContentView overload notifies listeners afterwards, so onViewChanged
 * finds the three views and only then calls viewDidLoad. IntentBuilder starts the activity from a
 * Context, a framework Fragment or a support Fragment.
 */
package com.lanvonia.appclient.ui.learn;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarketingKnowledgeActivity_
    extends MarketingKnowledgeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. Listeners registered while it is current are notified only by this
     * activity's setContentView calls.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. It is put back once the
        // base onCreate returns, so registration does not leak to other objects.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the base onCreate. Through the override below, this triggers
        // onViewChanged and with it viewDidLoad.
        setContentView(R.layout.activity_marketing_knowledge);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification comes after super.setContentView, so findViewById can already see the new
        // views.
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

    /**
     * Entry point for callers. They add extras such as "id" or "articleUrl" to the builder before
     * starting.
     */
    public static MarketingKnowledgeActivity_.IntentBuilder intent(Context context) {
        return new MarketingKnowledgeActivity_.IntentBuilder(context);
    }

    public static MarketingKnowledgeActivity_.IntentBuilder intent(Fragment fragment) {
        return new MarketingKnowledgeActivity_.IntentBuilder(fragment);
    }

    public static MarketingKnowledgeActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new MarketingKnowledgeActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform does not call onBackPressed. The first back-key event,
        // with repeat count 0, calls it here, and held-key repeats are ignored.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the widget type in activity_marketing_knowledge, or it throws
        // ClassCastException.
        articleWebView = ((WebView) hasViews.findViewById(R.id.wv_article_detail));
        shareButton = ((ImageView) hasViews.findViewById(R.id.iv_right_only));
        bottomButton = ((FButton) hasViews.findViewById(R.id.btn_bottom_dart));
        viewDidLoad();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<MarketingKnowledgeActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MarketingKnowledgeActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity is used as the Context, so the fragment must be attached
            // when the builder is made.
            super(fragment.getActivity(), MarketingKnowledgeActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MarketingKnowledgeActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Starting through the fragment sends the result to that fragment's onActivityResult. The
         * support fragment is checked first, then the framework fragment, then the plain Context
         * start.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
