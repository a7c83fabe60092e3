/*
 * Subclass of PictureBrowseActivity that fills its annotated view fields and offers intent
 * builders that target this class. onCreate swaps in a private OnViewChangedNotifier while the
 * parent onCreate runs, then restores the previous one and sets the layout. Each setContentView
 * overload fires that notifier, and its callback onViewChanged looks up the pager and indicator by
 * id before calling viewDidLoad. IntentBuilder starts this class from a Context, a framework
 * fragment or a support fragment.
 */
package com.lanvonia.appclient.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.indicator.CirclePageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PictureBrowseActivity_
    extends PictureBrowseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Only listeners registered while it is installed as the current
     * notifier receive this activity's layout changes.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after the
        // parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // This must run while viewChangedNotifier_ is current, so that the registration lands on
        // this activity's notifier.
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations from other objects off this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent onCreate. The view lookup and viewDidLoad therefore
        // follow everything the parent does there.
        setContentView(R.layout.activity_picture_browse);
    }

    private void registerListeners(Bundle savedInstanceState) {
        // Registers this activity on whichever notifier is current, which onCreate has just made
        // viewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent has installed the layout means findViewById in onViewChanged
        // sees the new views.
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

    /**
     * Entry point for launching this screen. Callers add extras such as "urls" and "position"
     * through the builder before starting it.
     */
    public static PictureBrowseActivity_.IntentBuilder intent(Context context) {
        return new PictureBrowseActivity_.IntentBuilder(context);
    }

    public static PictureBrowseActivity_.IntentBuilder intent(android.app.Fragment fragment) {
        return new PictureBrowseActivity_.IntentBuilder(fragment);
    }

    public static PictureBrowseActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new PictureBrowseActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on API levels below 5, a first back-key press (repeat count 0) is routed to
        // onBackPressed. The parent onKeyDown still runs in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves the field null, and a view of another class makes
        // the cast throw ClassCastException.
        indicator = ((CirclePageIndicator) hasViews.findViewById(R.id.indicator));
        pager = ((ViewPager) hasViews.findViewById(R.id.vp_picture));
        // viewDidLoad runs only after both fields are assigned.
        viewDidLoad();
    }

    /**
     * Builder whose intent always names PictureBrowseActivity_ as the target class.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<PictureBrowseActivity_.IntentBuilder>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, PictureBrowseActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            // The fragment's activity serves as the Context for the intent. The fragment itself is
            // kept so that results can return to it.
            super(fragment.getActivity(), PictureBrowseActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), PictureBrowseActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence, then a framework fragment. Otherwise the base
            // builder starts from its Context, and the result goes to whoever started it.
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
