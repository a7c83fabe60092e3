/*
 * Subclass of StartActivity that injects the DownloadManager, runs checkDbVersion off the main
 * thread and offers intent builders that target this class. onCreate swaps in a private
 * OnViewChangedNotifier while the parent onCreate runs, then restores the previous one and sets
 * the layout. Each setContentView overload fires that notifier, and onViewChanged calls
 * viewDidLoad. IntentBuilder starts this class from a Context, a framework fragment or a support
 * fragment.
 */
package com.lanvonia.appclient.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonia.appclient.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StartActivity_
    extends StartActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that receives only the listeners registered while onCreate has it
     * installed.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved here and restored after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so viewDidLoad follows everything the parent onCreate does.
        setContentView(R.layout.activity_start);
    }

    private void registerListeners(Bundle savedInstanceState) {
        // Fetched before the parent onCreate runs, so downloadManager is available to any code
        // that the parent lifecycle triggers.
        downloadManager = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE));
        // Registers on the current notifier, which onCreate has just made viewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent has installed the layout lets onViewChanged run against the
        // new views.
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
     * Static entry point that builds an intent for this launch screen.
     */
    public static StartActivity_.IntentBuilder intent(Context context) {
        return new StartActivity_.IntentBuilder(context);
    }

    public static StartActivity_.IntentBuilder intent(android.app.Fragment fragment) {
        return new StartActivity_.IntentBuilder(fragment);
    }

    public static StartActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new StartActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on API levels below 5, a first back-key press (repeat count 0) goes to
        // onBackPressed. The parent onKeyDown still runs in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // StartActivity has no view fields to look up, so layout changes only call viewDidLoad.
        viewDidLoad();
    }

    @Override
    public void checkDbVersion() {
        // The parent's checkDbVersion runs as a task on BackgroundExecutor, and this method
        // returns without waiting for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // StartActivity_.super calls the parent body directly; a plain call would
                    // re-enter this override and queue another task.
                    StartActivity_.super.checkDbVersion();
                } catch (Throwable e) {
                    // Any Throwable from the rebuild goes to the default uncaught-exception
                    // handler instead of staying inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builder whose intent always names StartActivity_ as the target class.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<StartActivity_.IntentBuilder>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, StartActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            // The fragment's activity supplies the Context, and the fragment is kept so that
            // startForResult can start from it.
            super(fragment.getActivity(), StartActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), StartActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence, then a framework fragment, and otherwise the
            // base builder starts from its Context.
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
