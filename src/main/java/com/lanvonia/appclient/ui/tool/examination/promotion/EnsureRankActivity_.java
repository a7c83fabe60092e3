/*
 * Wraps the guaranteed-rank list screen so that its layout is inflated right after the
 * superclass's onCreate and its five view fields are bound before setup runs. While onCreate runs,
 * this instance's notifier is the current one, and the activity registers itself as its listener.
 * Each setContentView variant fires that notifier, which calls onViewChanged to look up the views
 * and then viewDidLoad. The nested builder makes the launch intent from a context or either
 * fragment type and routes startForResult through the fragment it was built from.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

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

public final class EnsureRankActivity_
        extends EnsureRankActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Only listeners registered while this notifier was the current static notifier receive its
     * calls.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier before registering is what ties the listener below to this
        // activity's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The earlier notifier is put back only once the superclass's onCreate has returned.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the superclass runs with the view fields
        // still null.
        setContentView(R.layout.activity_ensure_rank);
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each content change rebinds the fields and reruns viewDidLoad, which
        // attaches the scroll listener again to the new list.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static EnsureRankIntentBuilder intent(Context context) {
        return new EnsureRankIntentBuilder(context);
    }

    public static EnsureRankIntentBuilder intent(Fragment fragment) {
        return new EnsureRankIntentBuilder(fragment);
    }

    public static EnsureRankIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new EnsureRankIntentBuilder(supportFragment);
    }

    /**
     * The platform only routes the back key to onBackPressed from API level 5 onward, so on older
     * versions the first, non-repeated press calls it here. The key event is still passed to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup reads the layout that was just set, and an absent id leaves its field null.
        infoLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_ensure_rank_info));
        noKeywordPrompt = ((TextView) hasViews.findViewById(R.id.tv_no_keyword_prompt));
        loadingProgressBar = ((ProgressBar) hasViews.findViewById(R.id.loading_pb));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.content_ll));
        rankListView = ((ListView) hasViews.findViewById(R.id.ensure_rank_lv));
        // Runs after every field above is assigned, so the list is non-null when viewDidLoad adds
        // its scroll listener.
        viewDidLoad();
    }

    /**
     * Only one of the two fragment fields is set, depending on the constructor used.
     */
    public static class EnsureRankIntentBuilder
            extends ActivityIntentBuilder<EnsureRankIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public EnsureRankIntentBuilder(Context context) {
            super(context, EnsureRankActivity_.class);
        }

        public EnsureRankIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), EnsureRankActivity_.class);
            this.fragment = fragment;
        }

        public EnsureRankIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EnsureRankActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, so the result returns to that
         * fragment's onActivityResult. Without either, it uses the context-based start.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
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
