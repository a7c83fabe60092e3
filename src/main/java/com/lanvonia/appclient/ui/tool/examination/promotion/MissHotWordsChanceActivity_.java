/*
 * Hosts the hot-words screen defined in MissHotWordsChanceActivity as its concrete
 * AndroidAnnotations subclass. onCreate installs a private notifier, registers this activity on
 * it, runs the parent's onCreate and then inflates the layout. Every setContentView override fires
 * the notifier, which calls onViewChanged to copy eight views into the parent's fields and then
 * run viewDidLoad. The nested IntentBuilder starts the screen from a Context, a framework Fragment
 * or a support Fragment, and sends results back to the fragment it was built from.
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

public final class MissHotWordsChanceActivity_ extends MissHotWordsChanceActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewNotifier the current static notifier and returns the one it
        // displaced. The listener registered next therefore lands on this activity's notifier, and
        // restoring the old one after super.onCreate leaves the static slot as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after super.onCreate means the parent's onCreate runs before any view field is
        // set. This call reaches the int overload below, which triggers onViewChanged.
        setContentView(R.layout.activity_miss_hot_words_chance);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is attached is what binds the view fields. Without it
        // they stay null and viewDidLoad never runs.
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

    public static IntentBuilder intent(android.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Before API level 5 the platform does not route BACK to onBackPressed, so the first,
        // non-repeated press is forwarded here by hand. The event still goes on to
        // super.onKeyDown.
        if (SdkVersionHelper.getSdkInt()<5 &&keyCode == android.view.KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        hotWordsList = ((ListView) hasViews.findViewById(R.id.hot_words_lv));
        submitButton = ((FButton) hasViews.findViewById(R.id.submit_task_to_analyst));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.content_ll));
        phoneButton = ((DrawLeftButton) hasViews.findViewById(R.id.phone));
        loadingProgress = ((ProgressBar) hasViews.findViewById(R.id.loading_pb));
        freeLayout = ((LinearLayout) hasViews.findViewById(R.id.free_ll));
        checkAllText = ((TextView) hasViews.findViewById(R.id.check_all_tv));
        uploadButton = ((FButton) hasViews.findViewById(R.id.upload_bd_background));
        // Runs after all eight fields are assigned. An id missing from the layout leaves its field
        // null, because findViewById returns null.
        viewDidLoad();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MissHotWordsChanceActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MissHotWordsChanceActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MissHotWordsChanceActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment wins over a framework fragment, so the result reaches that
            // fragment's onActivityResult. A builder made from a Context falls back to the base
            // startForResult.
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
