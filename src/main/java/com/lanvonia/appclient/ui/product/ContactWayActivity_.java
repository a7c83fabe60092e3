/*
 * Subclass that binds ContactWayActivity's five view fields and supplies intent builders for
 * starting it. In onCreate it makes its own notifier current while it registers itself as a
 * listener and runs super.onCreate, then restores the previous notifier and sets the layout. Each
 * setContentView overload notifies that notifier, which calls onViewChanged to look up the views
 * and then run viewDidLoad. Callers start the screen through intent(...), whose builder launches
 * from a support fragment, a platform fragment or a plain context.
 */
package com.lanvonia.appclient.ui.product;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactWayActivity_ extends ContactWayActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static ContactWayIntentBuilder intent(Context context) {
        return new ContactWayIntentBuilder(context);
    }

    public static ContactWayIntentBuilder intent(Fragment fragment) {
        return new ContactWayIntentBuilder(fragment);
    }

    public static ContactWayIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ContactWayIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap wraps registration and super.onCreate so this activity registers on its own
        // notifier; restoring afterwards makes the previous notifier current again.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here notifies through the override below, so the views are bound and
        // viewDidLoad runs at this point.
        setContentView(R.layout.activity_contact_way);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds the fields and reruns viewDidLoad, so a second
        // setContentView call would attach the listeners again.
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, a first press of key code 4 (KeyEvent.KEYCODE_BACK) is sent to
        // onBackPressed; the event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are assigned before viewDidLoad because initEvent dereferences them.
        this.demandCountText = (TextView) hasViews.findViewById(R.id.tv_demand_word_count);
        this.recordButton = (LinearLayout) hasViews.findViewById(R.id.ll_start_recording);
        this.recordListLayout = (LinearLayout) hasViews.findViewById(R.id.ll_record_list);
        this.demandEdit = (EditText) hasViews.findViewById(R.id.et_more_demand);
        this.telephoneEdit = (EditText) hasViews.findViewById(R.id.et_telephone);
        viewDidLoad();
    }

    public static class ContactWayIntentBuilder extends ActivityIntentBuilder<ContactWayIntentBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ContactWayIntentBuilder(Context context) {
            super(context, ContactWayActivity_.class);
        }

        public ContactWayIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ContactWayActivity_.class);
            this.fragment = fragment;
        }

        public ContactWayIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ContactWayActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is used first, then a platform fragment, so the result returns to
            // that fragment; otherwise the base builder starts from the context.
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }
}
