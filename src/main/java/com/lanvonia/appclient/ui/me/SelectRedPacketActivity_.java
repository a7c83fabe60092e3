/*
 * Subclass of SelectRedPacketActivity that binds its refresh layout and list and starts the
 * screen. Creation follows a fixed order: install this instance's notifier, register for view
 * changes, run the parent's onCreate, restore the previous notifier, then set the layout. Setting
 * the layout makes onViewChanged assign the two views and call viewDidLoad. Callers that need the
 * chosen packet should start the screen through IntentBuilder.startForResult.
 */
package com.lanvonia.appclient.ui.me;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanvonia.appclient.R;
import com.wj.refresh.PullRefreshLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectRedPacketActivity_
        extends SelectRedPacketActivity
        implements HasViews,
        OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes the listener registration below apply to this activity
        // only; the previous notifier is returned so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_red_packet_list);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload rebinds: a later setContentView reassigns both fields and runs
        // viewDidLoad again.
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

    public static SelectRedPacketActivity_.IntentBuilder intent(Context context) {
        return new SelectRedPacketActivity_.IntentBuilder(context);
    }

    public static SelectRedPacketActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new SelectRedPacketActivity_.IntentBuilder(supportFragment);
    }

    public static SelectRedPacketActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new SelectRedPacketActivity_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 a first back press goes through onBackPressed, which here also
        // sets the empty result; the event is still passed to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshLayout = ((PullRefreshLayout) hasViews.findViewById(R.id.prl_refresh));
        listView = ((ListView) hasViews.findViewById(R.id.lv_redpacket));
        // Both views are set before this call, since bindListeners uses each of them.
        viewDidLoad();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<SelectRedPacketActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, SelectRedPacketActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity becomes the intent's context, so the fragment needs to be
            // attached first.
            super(fragment.getActivity(), SelectRedPacketActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SelectRedPacketActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting from a fragment routes the redPacket result to that fragment's
            // onActivityResult; when neither fragment is set, the builder falls back to its
            // context.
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
