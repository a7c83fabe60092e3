/*
 * Supplies view lookup and start intents for QuestionsH5Activity. onCreate installs this
 * instance's notifier while the parent onCreate runs, then sets the layout. Every setContentView
 * overload then fires onViewChanged, which looks up the three views by id and calls viewDidLoad,
 * so the parent's fields are filled before its listeners are bound. Static intent methods return a
 * builder that starts this class from a Context, a platform Fragment or a support Fragment.
 */
package com.lanvonia.appclient.ui.showtype;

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

/**
 * @Description 疑问H5界面
 */
public final class QuestionsH5Activity_ extends QuestionsH5Activity implements HasViews, OnViewChangedListener {

    /**
     * Receives this activity's registration in onCreate and is notified after each setContentView
     * call.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. The registration in between goes
        // to this instance's notifier, and restoring the old one afterwards keeps later
        // registrations out of it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate and the notifier restore, so the view lookup and viewDidLoad
        // happen only at this point.
        setContentView(R.layout.activity_questions_h5);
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

    public static QuestionsH5IntentBuilder intent(Context context) {
        return new QuestionsH5IntentBuilder(context);
    }

    public static QuestionsH5IntentBuilder intent(Fragment supportFragment) {
        return new QuestionsH5IntentBuilder(supportFragment);
    }

    public static QuestionsH5IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new QuestionsH5IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When SdkVersionHelper reports a level below 5, a first, non-repeated back press is
        // routed to onBackPressed. super.onKeyDown still runs afterwards in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids must exist in the current layout. A missing id gives null, and a view of another
        // type fails the cast with ClassCastException.
        shareImage = (ImageView) hasViews.findViewById(R.id.iv_right_only);
        webView = (WebView) hasViews.findViewById(R.id.wv_questions);
        bottomDartButton = (FButton) hasViews.findViewById(R.id.btn_bottom_dart);
        // Runs on every setContentView, so setting the content again rebinds the listeners to the
        // new views.
        viewDidLoad();
    }

    /**
     * Builds the start intent for this class. The fragment fields record which caller should
     * receive a result.
     */
    public static class QuestionsH5IntentBuilder extends ActivityIntentBuilder<QuestionsH5IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public QuestionsH5IntentBuilder(Context context) {
            super(context, QuestionsH5Activity_.class);
        }

        public QuestionsH5IntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as the intent's context but keeps the fragment itself,
            // so results can be routed back to it.
            super(fragment.getActivity(), QuestionsH5Activity_.class);
            this.fragment = fragment;
        }

        public QuestionsH5IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), QuestionsH5Activity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes priority, then a platform fragment, then the builder's own
            // context. Starting through a fragment delivers the result to that fragment's
            // onActivityResult.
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
