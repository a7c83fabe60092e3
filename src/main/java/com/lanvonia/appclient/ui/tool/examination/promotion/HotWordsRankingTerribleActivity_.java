/*
 * Subclass that ties the annotated ranking screen to its layout and builds intents that start it.
 * During onCreate this instance's notifier is made current, so the registration and the parent
 * onCreate happen under it; then the earlier notifier is restored and the layout is set. Each
 * setContentView overload notifies the notifier, which calls onViewChanged. That method fills the
 * seven view fields by id and then calls viewDidLoad, so listener binding always sees assigned
 * views. The nested builder targets this subclass, so each launch runs this wiring.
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

public final class HotWordsRankingTerribleActivity_ extends HotWordsRankingTerribleActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Static registration attaches to whichever notifier is current, so this per-instance notifier
     * has to be swapped in before registerViewListener runs.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be put back once the parent onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

        // The layout comes after the parent onCreate, so view lookup and viewDidLoad run only
        // after that setup.
        setContentView(R.layout.activity_hot_words_ranking_terrible);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows the layout change, so the lookups in onViewChanged run against
        // the new views.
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
        // Below platform version 5, the first back press calls onBackPressed, and the parent
        // handler still receives the key.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null from findViewById, leaving that field null.
        submitButton = ((FButton) hasViews.findViewById(R.id.submit_task_to_analyst));
        freeLayout = ((LinearLayout) hasViews.findViewById(R.id.free_ll));
        listView = ((ListView) hasViews.findViewById(R.id.hot_words_lv));
        loadingBar = ((ProgressBar) hasViews.findViewById(R.id.loading_pb));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.content_ll));
        bottomInfoText = ((TextView) hasViews.findViewById(R.id.bottom_info_tv));
        phoneButton = ((DrawLeftButton) hasViews.findViewById(R.id.phone));
        // viewDidLoad is called only once all seven fields are set, since it attaches listeners to
        // them.
        viewDidLoad();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, HotWordsRankingTerribleActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), HotWordsRankingTerribleActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HotWordsRankingTerribleActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the framework fragment, so the result
            // returns to the fragment that asked; with neither, the parent builder starts from the
            // context.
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
