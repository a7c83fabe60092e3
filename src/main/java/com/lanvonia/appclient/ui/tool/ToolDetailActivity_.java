/*
 * Extends ToolDetailActivity to bind its views and to build launch intents for it. onCreate
 * registers this instance on a private notifier and then loads the detail layout. The
 * setContentView overloads notify that notifier, and onViewChanged looks up the bottom button,
 * WebView and image browser before calling viewDidLoad, which attaches the bottom button's
 * listener. The builder starts the activity from a Context or from either kind of fragment.
 */
package com.lanvonia.appclient.ui.tool;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.tool.views.ImageBrowser;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ToolDetailActivity_
    extends ToolDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this instance's listeners; firing it after every content change keeps the three view
     * fields in step with the current layout.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ targets whichever notifier is current, so this one is
        // installed first. The previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the listener is registered, so the notify inside the override below reaches
        // onViewChanged.
        setContentView(R.layout.activity_tool_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the superclass has installed the layout, so findViewById in
        // onViewChanged can see its views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder targeting this class; the Context variant starts the activity through that
     * context.
     */
    public static ToolDetailActivity_ .ToolDetailActivityIntentBuilder intent(Context context) {
        return new ToolDetailActivity_ .ToolDetailActivityIntentBuilder(context);
    }

    public static ToolDetailActivity_ .ToolDetailActivityIntentBuilder intent(Fragment fragment) {
        return new ToolDetailActivity_ .ToolDetailActivityIntentBuilder(fragment);
    }

    public static ToolDetailActivity_ .ToolDetailActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ToolDetailActivity_ .ToolDetailActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case  android.view.KeyEvent.KEYCODE_BACK:
                // Back is handled directly only on SDK levels below 5 and only on the first,
                // non-repeated event. super.onKeyDown still runs afterwards for every key.
                if ((SdkVersionHelper.getSdkInt()< 5)&&(event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // bottomButton must be bound before viewDidLoad, because setupListeners sets its click
        // listener there.
        bottomButton = ((FButton) hasViews.findViewById(R.id.btn_bottom));
        webView = ((WebView) hasViews.findViewById(R.id.wv_link_url));
        imageBrowser = ((ImageBrowser) hasViews.findViewById(R.id.img_browser));
        viewDidLoad();
    }

    public static class ToolDetailActivityIntentBuilder
        extends ActivityIntentBuilder<ToolDetailActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ToolDetailActivityIntentBuilder(android.content.Context appContext) {
            super(appContext, ToolDetailActivity_.class);
        }

        public ToolDetailActivityIntentBuilder(Fragment fragment) {
            // getActivity supplies the context, so the fragment must be attached; an unattached
            // one gives a null context.
            super(fragment.getActivity(), ToolDetailActivity_.class);
            this.fragment = fragment;
        }

        public ToolDetailActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ToolDetailActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Support fragment first, then platform fragment, so the result returns to the
            // fragment that asked. Otherwise the activity is started from the context.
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
