/*
 * Wires CategoryGuideActivity into AndroidAnnotations. onCreate registers this activity as the
 * view-change listener while super.onCreate runs, then sets the layout. Every setContentView
 * overload fires onViewChanged, which binds the five view fields and calls viewDidLoad. The intent
 * methods return a builder that starts this class from a context, a platform fragment or a support
 * fragment, and startForResult returns the result to whichever of these built it.
 */
package com.lanvonia.appclient.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass. Start it through intent(...) or FragmentFactory; the optional guideIndustry
 * extra picks the mode in initData.
 */
public final class CategoryGuideActivity_
    extends CategoryGuideActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity, holding the listeners registered while it was the current
     * notifier: here only this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier while super.onCreate runs, then restores the previous
        // one so nested owners are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while this notifier is current, between the two replaceNotifier calls;
        // otherwise the listener would be added to the previous notifier.
        registerViewListener(savedInstanceState);
        // BaseActivity.onCreate sets context and adds the activity to the app manager before any
        // view exists.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers onViewChanged, so the fields are bound
        // only once the views exist.
        setContentView(R.layout.activity_category_guide);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies, so content set by any path rebinds the fields.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * The builder targets CategoryGuideActivity_. Adding the guideIndustry extra with
     * guideIndustryFlag before starting opens guide mode; leaving it out opens the normal mode.
     */
    public static CategoryGuideActivityIntentBuilder intent(Context context) {
        return new CategoryGuideActivityIntentBuilder(context);
    }

    /**
     * The fragment is remembered so startForResult returns the result to it rather than to its
     * activity.
     */
    public static CategoryGuideActivityIntentBuilder intent(Fragment fragment) {
        return new CategoryGuideActivityIntentBuilder(fragment);
    }

    public static CategoryGuideActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CategoryGuideActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the first back press is sent to onBackPressed manually. Repeats are ignored.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // super runs BaseActivity.onKeyDown, which calls backKeyPressed for the same first press.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds every view before viewDidLoad, which attaches listeners to categoryGrid,
        // nextButton and footerText. An id missing from the layout leaves a field null.
        categoryGrid = ((GridView) hasViews.findViewById(R.id.gv_category_guide));
        nextButton = ((FButton) hasViews.findViewById(R.id.btn_guide));
        guideHeader = ((LinearLayout) hasViews.findViewById(R.id.ll_guide_header));
        titleBar = ((RelativeLayout) hasViews.findViewById(R.id.rl_title_bar));
        footerText = ((TextView) hasViews.findViewById(R.id.tv_guide_footer));
        // viewDidLoad runs once for every setContentView call, so setting the content again
        // repeats initBoot, initData and initEvent.
        viewDidLoad();
    }

    public static class CategoryGuideActivityIntentBuilder
        extends ActivityIntentBuilder<CategoryGuideActivity_.CategoryGuideActivityIntentBuilder>
    {

        /**
         * At most one of these is set, by the constructor used. Both stay null for the context
         * constructor.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public CategoryGuideActivityIntentBuilder(Context context) {
            // Targets CategoryGuideActivity_, not the base class, because only the subclass binds
            // the views and calls viewDidLoad.
            super(context, CategoryGuideActivity_.class);
        }

        /**
         * The fragment must be attached, since getActivity provides the context.
         */
        public CategoryGuideActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CategoryGuideActivity_.class);
            this.fragment = fragment;
        }

        public CategoryGuideActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            // Same attach requirement as the platform-fragment constructor, since getActivity
            // gives the context.
            super(supportFragment.getActivity(), CategoryGuideActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment, then the context, so the
         * result returns to the caller that started it.
         */
        @Override
        public void startForResult(int requestCode) {
            // Example: built from a support fragment, the result goes to that fragment's
            // onActivityResult. Built from a context, the call falls back to super.startForResult
            // with the stored context.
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
