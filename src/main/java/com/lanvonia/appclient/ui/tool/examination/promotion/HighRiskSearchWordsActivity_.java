/*
 * Subclass that binds the annotated screen to its layout and offers a builder for intents that
 * launch it. onCreate installs this instance's notifier while it registers itself and runs the
 * parent onCreate, then restores the previous notifier, and only then sets the layout. Each
 * setContentView overload notifies that notifier, which calls onViewChanged. There every view
 * field is looked up by id and viewDidLoad is called, so listeners are attached only after the
 * views exist. IntentBuilder targets this subclass rather than its parent, so a launch goes
 * through this wiring.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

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
import com.lanvonia.appclient.widget.DrawLeftButton;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HighRiskSearchWordsActivity_ extends HighRiskSearchWordsActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * The notifier belongs to this instance; the static registration in registerViewListener
     * attaches to whichever notifier is current, which is why onCreate swaps this one in first.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap is undone after the parent onCreate, so the notifier that was current before is
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

        // The layout is set after the parent onCreate has returned, so the view lookup and
        // viewDidLoad run only once that setup is done.
        setContentView(R.layout.activity_high_risk_search_words);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the layout is in place, so findViewById in onViewChanged
        // can find the views.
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

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(android.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform versions below 5, a first back press is routed to onBackPressed, and the
        // event still goes on to the parent handler.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the layout lacks, so such a field stays null.
        freeLayout = ((LinearLayout) hasViews.findViewById(R.id.free_ll));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.content_ll));
        addKeywordButton = ((FButton) hasViews.findViewById(R.id.add_keyword));
        bottomInfoText = ((TextView) hasViews.findViewById(R.id.bottom_info_tv));
        loadingBar = ((ProgressBar) hasViews.findViewById(R.id.loading_pb));
        phoneButton = ((DrawLeftButton) hasViews.findViewById(R.id.phone));
        listView = ((ListView) hasViews.findViewById(R.id.high_risk_search_words_lv));
        submitButton = ((FButton) hasViews.findViewById(R.id.submit_task_to_analyst));
        settingNegativeButton = ((FButton) hasViews.findViewById(R.id.setting_negative_word));
        // viewDidLoad is called only after all nine fields are assigned.
        viewDidLoad();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, HighRiskSearchWordsActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), HighRiskSearchWordsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HighRiskSearchWordsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence, then a framework fragment, so the result is
            // delivered to that fragment's onActivityResult; with neither, the parent builder
            // starts the activity from the context.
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
