/*
 * Subclass of RedPacketListActivity that inflates activity_red_packet_list, binds the list, the
 * refresh layout and the empty-state layout, and starts the screen. onCreate runs the parent's
 * creation with this instance's notifier installed, then sets the content view, which makes the
 * notifier call onViewChanged. That assigns the fields and calls viewDidLoad, where the parent
 * registers its listeners. IntentBuilder lets an activity or either kind of fragment launch it.
 */
package com.lanvonia.appclient.ui.me;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanvonia.appclient.R;
import com.wj.refresh.PullRefreshLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RedPacketListActivity_
        extends RedPacketListActivity
        implements HasViews,
        OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The old notifier is held in a local and put back right after super.onCreate, so the swap
        // only covers this activity's creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must come after the listener registration above; setting the layout earlier would notify
        // before onViewChanged was registered.
        setContentView(R.layout.activity_red_packet_list);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the superclass call, so findViewById in onViewChanged sees
        // the new view hierarchy.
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

    public static RedPacketListActivity_.IntentBuilder intent(Context context) {
        return new RedPacketListActivity_.IntentBuilder(context);
    }

    public static RedPacketListActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new RedPacketListActivity_.IntentBuilder(supportFragment);
    }

    public static RedPacketListActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new RedPacketListActivity_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Compatibility path for SDK levels below 5: a first back press is turned into
        // onBackPressed, while repeats are left alone; super.onKeyDown is called either way.
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        redPacketList = ((ListView) hasViews.findViewById(R.id.lv_redpacket));
        refreshLayout = ((PullRefreshLayout) hasViews.findViewById(R.id.prl_refresh));
        emptyLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_nodata));
        // Called only after all three views are assigned, so bindListeners can set listeners on
        // the refresh layout and the list.
        viewDidLoad();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<RedPacketListActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, RedPacketListActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), RedPacketListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            // getActivity supplies the context, so the fragment has to be attached when the
            // builder is made.
            super(fragment.getActivity(), RedPacketListActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Checked in this order: support fragment, then framework fragment, then the context;
            // starting from a fragment delivers the result to that fragment.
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
