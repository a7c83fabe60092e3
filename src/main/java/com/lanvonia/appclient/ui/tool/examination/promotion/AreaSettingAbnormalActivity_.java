/*
 * Wraps the area-setting activity so that its layout is inflated right after the superclass's
 * onCreate and its view fields are bound before any setup runs. During onCreate it makes its own
 * view-change notifier current and registers itself on it. Each setContentView variant then fires
 * that notifier, which calls onViewChanged to look up the views and run viewDidLoad. The nested
 * builder makes the launch intent from a context, a platform fragment or a support fragment, and
 * starts it for a result through whichever one it was built from.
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

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.DrawLeftButton;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AreaSettingAbnormalActivity_
        extends AreaSettingAbnormalActivity
        implements HasViews, OnViewChangedListener {

    /**
     * This per-instance notifier only reaches listeners that were registered while it was the
     * current static notifier.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current and keeps the previous one, so the registration
        // below attaches to this notifier and not to another screen's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored only after the superclass's onCreate has finished with
        // this one current.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is inflated after super.onCreate, so the view fields are still null while the
        // superclass runs. They are set when this call fires the notifier.
        setContentView(R.layout.activity_area_setting_abnormal);
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged, so replacing the content again rebinds the view fields to the new
        // hierarchy and reruns viewDidLoad.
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

    public static AreaSettingAbnormalIntentBuilder intent(Context context) {
        return new AreaSettingAbnormalIntentBuilder(context);
    }

    public static AreaSettingAbnormalIntentBuilder intent(Fragment fragment) {
        return new AreaSettingAbnormalIntentBuilder(fragment);
    }

    public static AreaSettingAbnormalIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AreaSettingAbnormalIntentBuilder(supportFragment);
    }

    /**
     * Below API level 5 the platform does not route the back key to onBackPressed, so the first,
     * non-repeated press calls it here. The event still goes on to the superclass either way.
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
        // Each field is read from the layout that was just set. An id missing from that layout
        // leaves its field null.
        loadingBar = ((ProgressBar) hasViews.findViewById(R.id.loading_pb));
        listView = ((ListView) hasViews.findViewById(R.id.area_setting_abnormal_lv));
        freeLayout = ((LinearLayout) hasViews.findViewById(R.id.free_ll));
        submitTaskButton = ((FButton) hasViews.findViewById(R.id.submit_task_to_analyst));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.content_ll));
        phoneButton = ((DrawLeftButton) hasViews.findViewById(R.id.phone));
        // Called last, so setup code can rely on the fields above being assigned.
        viewDidLoad();
    }

    /**
     * Holds at most one of the two fragment kinds, and the one that is set decides how
     * startForResult launches.
     */
    public static class AreaSettingAbnormalIntentBuilder
            extends ActivityIntentBuilder<AreaSettingAbnormalIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public AreaSettingAbnormalIntentBuilder(Context context) {
            super(context, AreaSettingAbnormalActivity_.class);
        }

        public AreaSettingAbnormalIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AreaSettingAbnormalActivity_.class);
            this.fragment = fragment;
        }

        public AreaSettingAbnormalIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AreaSettingAbnormalActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, so that the result goes to
         * that fragment's onActivityResult. A builder made from a plain context falls back to the
         * superclass's start.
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
