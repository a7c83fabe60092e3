/*
 * Subclass of the keyword recommendation activity that binds its annotated view fields and builds
 * intents for starting it. onCreate installs this instance's view notifier while the parent's
 * creation runs, then sets the layout; each setContentView override fires the notifier, which
 * calls onViewChanged to look up every view by id and then run viewDidLoad. Static intent methods
 * return a builder that can start the activity from a context, a framework fragment or a support
 * fragment.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotKeywordsRecomActivity_ extends HotKeywordsRecomActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration has to happen while this instance's notifier is installed, so that the
        // registered listener lands on viewNotifier; the previous notifier is put back after
        // super.onCreate, and only then is the layout set, which triggers the view lookup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_hot_keywords_recom);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each setContentView variant notifies after the parent has attached the content, so the view
     * lookup always runs against the new hierarchy.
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

    public static HotKeywordsRecomActivity_.IntentBuilder intent(Context context) {
        return new HotKeywordsRecomActivity_.IntentBuilder(context);
    }

    public static HotKeywordsRecomActivity_.IntentBuilder intent(Fragment fragment) {
        return new HotKeywordsRecomActivity_.IntentBuilder(fragment);
    }

    public static HotKeywordsRecomActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new HotKeywordsRecomActivity_.IntentBuilder(fragment);
    }

    /**
     * On platform versions below 5, a first press of key code 4, the back key, calls onBackPressed
     * here; the event is still passed to the parent afterward.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == 4 && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns every annotated view field, then calls viewDidLoad, so listeners are bound only
        // once these fields are set.
        checkAllTv = (TextView) hasViews.findViewById(R.id.check_all_tv);
        repeatWordsListView = (ListView) hasViews.findViewById(R.id.all_repeat_words_lv);
        loadingProgress = (ProgressBar) hasViews.findViewById(R.id.loading_pb);
        uploadButton = (FButton) hasViews.findViewById(R.id.upload_baidu_background_fbtn);
        submitButton = (FButton) hasViews.findViewById(R.id.submit_task_to_analyst_fbtn);
        contentLayout = (LinearLayout) hasViews.findViewById(R.id.content_ll);
        viewDidLoad();
    }

    /**
     * The fragment constructors take the fragment's activity as the context, so the fragment must
     * be attached when the builder is created.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, HotKeywordsRecomActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), HotKeywordsRecomActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HotKeywordsRecomActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is preferred, then a framework fragment, so the result is
            // delivered to the fragment that started the activity; with neither, the context-based
            // start of the parent builder is used.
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
