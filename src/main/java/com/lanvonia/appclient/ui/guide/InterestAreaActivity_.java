/*
 * Subclass of InterestAreaActivity that is the class actually launched: it binds the parent's view
 * fields after the content view is set, and it builds launch intents. onCreate registers this
 * instance with its own OnViewChangedNotifier, runs the parent's onCreate, and then sets the
 * layout. Each setContentView override triggers onViewChanged, which looks up every field by id
 * and then calls viewDidLoad. IntentBuilder starts the activity from a Context, a framework
 * Fragment or a support Fragment.
 */
package com.lanvonia.appclient.ui.guide;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.guide.views.CircleSelectionView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InterestAreaActivity_ 
    extends InterestAreaActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; only listeners registered while it is swapped in during onCreate are
     * told of view changes.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around super.onCreate, so registrations made by this
        // activity land on its own notifier, and the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so the fields are bound and viewDidLoad
        // runs only after super.onCreate has finished.
        setContentView(R.layout.activity_interest_area);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies listeners, so setting content again binds the
        // fields again and runs viewDidLoad again.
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

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5 the first back key press is routed to onBackPressed by hand;
        // super.onKeyDown is still called in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view field is looked up in the new content and cast to its declared type; all
        // fields are assigned before viewDidLoad, which uses them.
        bigCircleView = ((View) hasViews.findViewById(R.id.view_circle_big));
        startButton = ((TextView) hasViews.findViewById(R.id.tv_start));
        area4 = ((CircleSelectionView) hasViews.findViewById(R.id.area_4));
        area11 = ((CircleSelectionView) hasViews.findViewById(R.id.area_11));
        area5 = ((CircleSelectionView) hasViews.findViewById(R.id.area_5));
        area2 = ((CircleSelectionView) hasViews.findViewById(R.id.area_2));
        area1 = ((CircleSelectionView) hasViews.findViewById(R.id.area_1));
        circleLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_circle));
        interestingSubTitle = ((TextView) hasViews.findViewById(R.id.tv_interesting_sub_title));
        area6 = ((CircleSelectionView) hasViews.findViewById(R.id.area_6));
        area8 = ((CircleSelectionView) hasViews.findViewById(R.id.area_8));
        area9 = ((CircleSelectionView) hasViews.findViewById(R.id.area_9));
        interestingTitle = ((TextView) hasViews.findViewById(R.id.tv_interesting_title));
        area3 = ((CircleSelectionView) hasViews.findViewById(R.id.area_3));
        area7 = ((CircleSelectionView) hasViews.findViewById(R.id.area_7));
        titleBar = ((RelativeLayout) hasViews.findViewById(R.id.rl_title_bar));
        area10 = ((CircleSelectionView) hasViews.findViewById(R.id.area_10));
        midCircleView = ((View) hasViews.findViewById(R.id.view_circle_mid));
        viewDidLoad();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, InterestAreaActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), InterestAreaActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InterestAreaActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The result goes back to the object that started the launch: the support fragment
            // first, then the framework fragment, and otherwise the Context passed to the builder.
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
