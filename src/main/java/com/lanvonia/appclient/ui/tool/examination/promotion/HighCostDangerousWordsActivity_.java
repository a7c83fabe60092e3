/*
 * Wraps the high-cost keyword screen so that its layout is inflated right after the superclass's
 * onCreate and its nine view fields are bound before its listeners are attached. onCreate makes
 * this instance's notifier current, registers the activity on it, and restores the previous
 * notifier after the superclass runs. Each setContentView variant then fires that notifier, which
 * calls onViewChanged to look up the views and run viewDidLoad. The nested builder makes the
 * launch intent from a context or either fragment type, and starts it for a result through the
 * fragment it was built from.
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
import com.lanvonia.appclient.widget.DrawLeftButton;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HighCostDangerousWordsActivity_
        extends HighCostDangerousWordsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Only listeners registered while this notifier was the current static notifier are called by
     * it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current first is what lets the registration below attach to this
        // activity's own notifier rather than another screen's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier comes back only once the superclass's onCreate is done.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is inflated after super.onCreate, so the superclass's onCreate runs with the
        // view fields still null.
        setContentView(R.layout.activity_high_cost_dangerous_words);
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change rebinds the fields and reruns viewDidLoad, which sets the list,
        // phone and button listeners again on the new views.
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

    public static HighCostDangerousWordsIntentBuilder intent(Context context) {
        return new HighCostDangerousWordsIntentBuilder(context);
    }

    public static HighCostDangerousWordsIntentBuilder intent(Fragment fragment) {
        return new HighCostDangerousWordsIntentBuilder(fragment);
    }

    public static HighCostDangerousWordsIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new HighCostDangerousWordsIntentBuilder(supportFragment);
    }

    /**
     * From API level 5 the platform itself routes the back key to onBackPressed. Below that, the
     * first, non-repeated press calls it here, and the event is passed on to the superclass in
     * both cases.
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
        // Each field is read from the layout just set, and an id the layout lacks leaves its field
        // null.
        freeLayout = ((LinearLayout) hasViews.findViewById(R.id.free_ll));
        loadingProgressBar = ((ProgressBar) hasViews.findViewById(R.id.loading_pb));
        phoneButton = ((DrawLeftButton) hasViews.findViewById(R.id.phone));
        negativeWordButton = ((FButton) hasViews.findViewById(R.id.setting_negative_word));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.content_ll));
        adjustMatchButton = ((FButton) hasViews.findViewById(R.id.adjust_keyword_mate_way));
        submitButton = ((FButton) hasViews.findViewById(R.id.submit_task_to_analyst));
        bottomInfoText = ((TextView) hasViews.findViewById(R.id.bottom_info_tv));
        wordsListView = ((ListView) hasViews.findViewById(R.id.high_cost_words_lv));
        // Comes after every assignment above, so viewDidLoad can attach listeners to the list,
        // phone and button fields.
        viewDidLoad();
    }

    /**
     * Keeps at most one fragment, chosen by the constructor, and that fragment decides how
     * startForResult launches.
     */
    public static class HighCostDangerousWordsIntentBuilder
            extends ActivityIntentBuilder<HighCostDangerousWordsIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public HighCostDangerousWordsIntentBuilder(Context context) {
            super(context, HighCostDangerousWordsActivity_.class);
        }

        public HighCostDangerousWordsIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), HighCostDangerousWordsActivity_.class);
            this.fragment = fragment;
        }

        public HighCostDangerousWordsIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HighCostDangerousWordsActivity_.class);
            supportFragment = fragment;
        }

        /**
         * The support fragment wins over the platform fragment, so the result reaches that
         * fragment's onActivityResult. A builder made from a context uses the superclass's start.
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
