/*
 * Subclass of KeywordsLessPeerActivity that binds its layout and offers intent builders for
 * starting it. onCreate swaps in a private OnViewChangedNotifier, registers itself on it, runs the
 * parent onCreate, restores the earlier notifier and then sets the content view. Each
 * setContentView override notifies listeners, which lands in onViewChanged. There the view fields
 * are looked up by id before viewDidLoad runs. Because of this order, the annotated fields stay
 * null until the content view is set.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.tool.examination.promotion.views.KeywordsLessPeerView;
import com.lanvonia.appclient.widget.DrawLeftButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KeywordsLessPeerActivity_
    extends KeywordsLessPeerActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, which lets it be put back once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here goes through the override below, which fires onViewChanged and
        // fills the view fields.
        setContentView(R.layout.activity_keywords_less_peer);
    }

    private void init_(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, and that is onViewChangedNotifier_
        // only because onCreate swapped it in just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super lets findViewById in onViewChanged see the views that were just
        // set.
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

    public static KeywordsLessPeerActivity_.IntentBuilder intent(Context context) {
        return new KeywordsLessPeerActivity_.IntentBuilder(context);
    }

    public static KeywordsLessPeerActivity_.IntentBuilder intent(Fragment fragment) {
        return new KeywordsLessPeerActivity_.IntentBuilder(fragment);
    }

    public static KeywordsLessPeerActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new KeywordsLessPeerActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key is not routed to onBackPressed by the framework, so a
        // first press (repeat count 0) is forwarded by hand and held-key repeats are ignored; the
        // key still reaches super afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingProgress = ((ProgressBar) hasViews.findViewById(R.id.loading_pb));
        keywordTextView = ((TextView) hasViews.findViewById(R.id.keyword_less_peer_tv));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.content_ll));
        keywordsLessPeerView = ((KeywordsLessPeerView) hasViews.findViewById(R.id.keywords_less_peer_view));
        freeLayout = ((LinearLayout) hasViews.findViewById(R.id.free_ll));
        phoneButton = ((DrawLeftButton) hasViews.findViewById(R.id.phone));
        // viewDidLoad runs only after every field above is assigned, so bindListeners can use
        // phoneButton.
        viewDidLoad();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<KeywordsLessPeerActivity_.IntentBuilder>
    {

        /**
         * At most one of fragment and supportFragment is set, depending on which constructor was
         * used.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, KeywordsLessPeerActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), KeywordsLessPeerActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), KeywordsLessPeerActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment wins, then a platform fragment, so the result returns to that
            // fragment's onActivityResult; with neither, the parent builder starts from its
            // Context.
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
