/*
 * Subclass of AllRepeatWordsActivity that sets the activity_all_repeat_words layout, binds the
 * view fields by id, calls viewDidLoad, and offers intent builders for starting the screen.
 * onCreate installs its own notifier while super.onCreate runs, so the listener registration lands
 * on it, and then restores the previous notifier. Every setContentView overload notifies it, which
 * triggers onViewChanged. The view fields therefore stay null until setContentView has run.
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

/**
 * 全部重合词
 */
public final class AllRepeatWordsActivity_ extends AllRepeatWordsActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaces, so that one can be put back after
        // super.onCreate; registration in between goes to viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the view fields are bound and viewDidLoad is called only
        // at this point.
        setContentView(R.layout.activity_all_repeat_words);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the base call means findViewById already sees the new view hierarchy.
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
     * Static entry points; each returns a builder whose intent targets this subclass.
     */
    public static AllRepeatWordsIntentBuilder intent(Context context) {
        return new AllRepeatWordsIntentBuilder(context);
    }

    public static AllRepeatWordsIntentBuilder intent(Fragment fragment) {
        return new AllRepeatWordsIntentBuilder(fragment);
    }

    public static AllRepeatWordsIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AllRepeatWordsIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a back key press with no repeat calls onBackPressed. Both branches then
        // return the base class result.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume the declared widget types for these ids. viewDidLoad runs only after
        // all seven fields are assigned.
        repeatWordsListView = (ListView) hasViews.findViewById(
                R.id.all_repeat_words_lv);
        contrastHelpText = (TextView) hasViews.findViewById(
                R.id.contranst_help_tv);
        submitButton = (FButton) hasViews.findViewById(
                R.id.submit_task_to_analyst_fbtn);
        checkAllLine = hasViews.findViewById(
                R.id.check_all_line);
        checkAllText = (TextView) hasViews.findViewById(
                R.id.check_all_tv);
        contentLayout = (LinearLayout) hasViews.findViewById(
                R.id.content_ll);
        loadingProgress = (ProgressBar) hasViews.findViewById(
                R.id.loading_pb);
        viewDidLoad();
    }

    public static class AllRepeatWordsIntentBuilder extends ActivityIntentBuilder<AllRepeatWordsIntentBuilder> {

        private Fragment fragment;

        private android.support.v4.app.Fragment supportFragment;

        public AllRepeatWordsIntentBuilder(Context context) {
            super(context, AllRepeatWordsActivity_.class);
        }

        public AllRepeatWordsIntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), AllRepeatWordsActivity_.class);
            this.fragment = fragment;
        }

        public AllRepeatWordsIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AllRepeatWordsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, so the result goes
            // back to that fragment. With neither, the base builder starts the activity from its
            // context.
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
