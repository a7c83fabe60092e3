/*
 * A final subclass of TalentDetailsActivity that binds its @ViewById fields and offers an
 * IntentBuilder to launch it. onCreate makes this instance's notifier current while super.onCreate
 * runs, then sets the layout. Every setContentView overload fires that notifier, and onViewChanged
 * looks up the views and then calls viewDidLoad. This order puts the fields in place before
 * initEvent uses them.
 */
package com.lanvonia.appclient.ui.ask;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TalentDetailsActivity_
    extends TalentDetailsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_talent_details);
    }

    private void initViewChangedListener(Bundle savedInstanceState) {
        // Adds this activity to the notifier that is current at that moment, the one installed by
        // onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK versions below 5 is a first, non-repeated back press sent to onBackPressed;
        // the key is still passed on to super in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload calls notifyViewChanged, so changing the content view binds the fields
        // again and runs viewDidLoad again.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up the seven bottom-bar and list views in the new content; only after all are set
        // does viewDidLoad attach the listeners.
        redWalletDesc = ((TextView) hasViews.findViewById(R.id.tv_red_wallet_talent_desc));
        callPhoneView = ((TextView) hasViews.findViewById(R.id.tv_call_phone));
        redWalletIcon = ((ImageView) hasViews.findViewById(R.id.iv_red_wallet_talent));
        addOneView = ((TextView) hasViews.findViewById(R.id.tv_add_1));
        thumbView = ((TextView) hasViews.findViewById(R.id.tv_thumb));
        submitLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_submit));
        talentDetailsList = ((ListView) hasViews.findViewById(R.id.lv_talent_details));
        viewDidLoad();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder> {

        /**
         * At most one of fragment and supportFragment is set, depending on which constructor was
         * used; the Context constructor sets neither.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, TalentDetailsActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TalentDetailsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TalentDetailsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is tried first, then a framework fragment, so the result goes
            // back to the fragment that started the activity; with neither set, the builder's
            // default start is used.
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
