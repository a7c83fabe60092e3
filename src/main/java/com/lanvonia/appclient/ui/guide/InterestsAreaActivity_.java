/*
 * Wires the views of InterestsAreaActivity to its layout and builds intents that open it. onCreate
 * registers this activity with its own view-changed notifier, and then inflates the layout. Each
 * setContentView overload then fires that notifier, which calls onViewChanged. onViewChanged looks
 * up the grid, title bar and submit button and then calls viewDidLoad. IntentBuilder starts the
 * activity from a context or from either fragment type, and it routes results back to the fragment
 * that asked.
 */
package com.lanvonia.appclient.ui.guide;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.guide.views.GridViewHeaderFooter;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InterestsAreaActivity_
    extends InterestsAreaActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier, so view lookups for this activity are not sent to listeners of any
     * other activity.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only for the length of super.onCreate, so that
        // registerListener attaches this activity to its own notifier; the previous one is then
        // put back for whichever code set it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Inflated only after super.onCreate returns, so gridView, titleBar and submitButton stay
		// null while the superclass onCreate runs.
		setContentView(R.layout.activity_interests_area);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is attached, so the findViewById calls in onViewChanged
        // can find the views.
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
     * Entry point for starting this screen, for example intent(context).start() or
     * intent(fragment).startForResult(code).
     */
    public static InterestsAreaActivity_.IntentBuilder intent(Context context) {
        return new InterestsAreaActivity_.IntentBuilder(context);
    }

    public static InterestsAreaActivity_.IntentBuilder intent(Fragment fragment) {
        return new InterestsAreaActivity_.IntentBuilder(fragment);
    }

    public static InterestsAreaActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new InterestsAreaActivity_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms before API 5 do not call onBackPressed() for the back key themselves
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // Passes the key on to super in every case, so the back key still gets its default
        // handling as well.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        gridView = ((GridViewHeaderFooter) hasViews.findViewById(R.id.gv_guide_interest_area));
        titleBar = ((RelativeLayout) hasViews.findViewById(R.id.rl_title_bar));
        submitButton = ((FButton) hasViews.findViewById(R.id.btn_guide_interest_area));
        // Runs only after all three fields are assigned, so viewDidLoad can use them; each
        // setContentView call repeats the lookup and this call.
        viewDidLoad();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<InterestsAreaActivity_.IntentBuilder>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, InterestsAreaActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context for the intent.
            super(fragment.getActivity(), InterestsAreaActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InterestsAreaActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment comes first, then a platform fragment, so the result reaches that
            // fragment's onActivityResult; a builder made from a plain context falls back to the
            // default start.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

    }

}
