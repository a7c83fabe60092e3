/*
 * Subclass of the plan selection activity that fills its annotated view fields from the layout and
 * builds intents for starting it. During onCreate this instance's notifier is swapped in and this
 * object registers with it; once the layout is set, the notifier calls onViewChanged, which finds
 * the account label, progress bar, content container and list by id and then runs viewDidLoad. The
 * nested builder starts the activity from a context or for a result from either kind of fragment.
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PopularizePlanActivity_ extends PopularizePlanActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerViewChangedListener add this object to viewNotifier rather than
        // to whatever notifier was current; the old one is restored after the parent's creation so
        // other instances are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here goes through the override below, so the views are found and
        // viewDidLoad runs right after inflation.
        setContentView(R.layout.activity_popularize_plan);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three setContentView forms call the parent first and then notify, so onViewChanged never
     * runs before the content exists.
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

    public static PopularizePlanActivity_.IntentBuilder intent(Context context) {
        return new PopularizePlanActivity_.IntentBuilder(context);
    }

    public static PopularizePlanActivity_.IntentBuilder intent(Fragment fragment) {
        return new PopularizePlanActivity_.IntentBuilder(fragment);
    }

    public static PopularizePlanActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new PopularizePlanActivity_.IntentBuilder(fragment);
    }

    /**
     * Only below platform version 5 is a first, unrepeated press of key code 4 (back) turned into
     * onBackPressed; the parent still receives the event.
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
        // Every field is assigned before viewDidLoad, which binds listeners to the list.
        loadingProgress = ((ProgressBar) hasViews.findViewById(R.id.loading_pb));
        planListView = ((ListView) hasViews.findViewById(R.id.popularize_plan_lv));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.content_ll));
        accountView = ((TextView) hasViews.findViewById(R.id.baidu_account_tv));
        viewDidLoad();
    }

    /**
     * Holds at most one fragment, set by the constructor that was used, and that fragment decides
     * where results go.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<PopularizePlanActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, PopularizePlanActivity_.class);
        }

        /**
         * The fragment's activity is used as the context, so the fragment must already be
         * attached.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PopularizePlanActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PopularizePlanActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes priority over a framework fragment; with neither, the
            // parent builder starts the activity from its context.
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
