/*
 * Subclass of PersonalServiceDetailActivity that binds its list view and provides intent builders.
 * onCreate installs a private OnViewChangedNotifier, registers this activity on it, runs
 * super.onCreate, restores the previous notifier, then sets the activity_personal_service_detail
 * layout. Every setContentView overload notifies, so onViewChanged binds listView and calls
 * viewDidLoad.
 */
package com.lanvonia.appclient.ui.order;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalServiceDetailActivity_
    extends PersonalServiceDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while this activity's notifier is current, so it lands on that
        // notifier; the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set only after super.onCreate, so listView stays null until this line and
        // viewDidLoad runs only then.
        setContentView(com.lanvonia.appclient.R.layout.activity_personal_service_detail);
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying from each overload rebinds listView and reruns viewDidLoad on every call.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static PersonalServiceDetailActivity_.PersonalServiceDetailActivityIntentBuilder_ intent(Context context) {
        return new PersonalServiceDetailActivity_.PersonalServiceDetailActivityIntentBuilder_(context);
    }

    public static PersonalServiceDetailActivity_.PersonalServiceDetailActivityIntentBuilder_ intent(android.app.Fragment fragment) {
        return new PersonalServiceDetailActivity_.PersonalServiceDetailActivityIntentBuilder_(fragment);
    }

    public static PersonalServiceDetailActivity_.PersonalServiceDetailActivityIntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PersonalServiceDetailActivity_.PersonalServiceDetailActivityIntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Before API level 5 the back key does not reach onBackPressed on its own, so a
                // first press calls it here. super.onKeyDown still receives the event.
                if (SdkVersionHelper.getSdkInt()< 5) {
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if the layout has no view with this id.
        listView = ((ListView) hasViews.findViewById(com.lanvonia.appclient.R.id.lv_personal_service_detail));
        viewDidLoad();
    }

    public static class PersonalServiceDetailActivityIntentBuilder_
        extends ActivityIntentBuilder<PersonalServiceDetailActivity_.PersonalServiceDetailActivityIntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public PersonalServiceDetailActivityIntentBuilder_(Context context) {
            super(context, PersonalServiceDetailActivity_.class);
        }

        public PersonalServiceDetailActivityIntentBuilder_(Fragment fragment) {
            // fragment.getActivity() becomes the intent's context, so the fragment must be
            // attached.
            super(fragment.getActivity(), PersonalServiceDetailActivity_.class);
            fragment_ = fragment;
        }

        public PersonalServiceDetailActivityIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PersonalServiceDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
