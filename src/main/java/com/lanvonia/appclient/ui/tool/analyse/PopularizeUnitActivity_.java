/*
 * Subclass of the unit selection activity that looks up its annotated views after the layout is
 * set and offers intent builders for starting it. onCreate installs this instance's notifier and
 * registers with it while the parent's creation runs, restores the earlier notifier, then sets the
 * layout; the setContentView overrides fire the notifier, which calls onViewChanged to assign the
 * plan label, upload button, progress bar, container and list before viewDidLoad. The builder can
 * start the activity from a context or from either kind of fragment.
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

public final class PopularizeUnitActivity_ extends PopularizeUnitActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier has to be current while registerViewChangedListener runs so the
        // registration is kept on this instance; restoring the previous notifier afterward leaves
        // the shared slot as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Layout inflation goes through the override below, which fires the view lookup and then
        // viewDidLoad.
        setContentView(R.layout.activity_popularize_unit);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each form calls the parent before notifying, so findViewById in onViewChanged sees the views
     * just attached.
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

    public static PopularizeUnitActivity_.IntentBuilder intent(Context context) {
        return new PopularizeUnitActivity_.IntentBuilder(context);
    }

    public static PopularizeUnitActivity_.IntentBuilder intent(Fragment fragment) {
        return new PopularizeUnitActivity_.IntentBuilder(fragment);
    }

    public static PopularizeUnitActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new PopularizeUnitActivity_.IntentBuilder(fragment);
    }

    /**
     * On platform versions below 5 the first press of key code 4, the back key, calls
     * onBackPressed; the event still goes to the parent.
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
        // All view fields are filled before viewDidLoad, because binding listeners there reads the
        // list and the upload button.
        loadingProgress = ((ProgressBar) hasViews.findViewById(R.id.loading_pb));
        planNameView = ((TextView) hasViews.findViewById(R.id.plan_tv));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.content_ll));
        uploadButton = ((FButton) hasViews.findViewById(R.id.upload_fbtn));
        unitListView = ((ListView) hasViews.findViewById(R.id.popularize_unit_lv));
        viewDidLoad();
    }

    /**
     * Builder for this activity; only the constructor used decides which fragment, if any,
     * receives the result.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<PopularizeUnitActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, PopularizeUnitActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context, so the fragment must be attached when this
         * runs.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PopularizeUnitActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PopularizeUnitActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of preference is support fragment, then framework fragment, then the context
            // start of the parent builder.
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
