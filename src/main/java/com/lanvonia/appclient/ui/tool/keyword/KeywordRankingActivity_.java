/*
 * Binds the views that KeywordRankingActivity declares through annotations. onCreate routes
 * view-change notices to this instance's own notifier. Each setContentView overload then fires
 * onViewChanged, which looks up every annotated view by id and calls viewDidLoad. The nested
 * IntentBuilder launches the activity from a context, a platform fragment or a support fragment,
 * and starts it for a result from whichever fragment it was built with.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KeywordRankingActivity_
    extends KeywordRankingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces. Registration goes through a static
        // call to whichever notifier is current, so swapping viewNotifier in first attaches this
        // activity to its own notifier; the previous one is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged through the override below, which fills the annotated
        // fields and then runs viewDidLoad.
        setContentView(R.layout.keyword_ranking);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so the views are bound whichever variant sets the content.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Factory methods, one for each IntentBuilder constructor.
     */
    public static KeywordRankingActivity_.IntentBuilder intent(Context context) {
        return new KeywordRankingActivity_.IntentBuilder(context);
    }

    public static KeywordRankingActivity_.IntentBuilder intent(android.app.Fragment supportFragment) {
        return new KeywordRankingActivity_.IntentBuilder(supportFragment);
    }

    public static KeywordRankingActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new KeywordRankingActivity_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 the back key is forwarded to onBackPressed by hand; on later
        // levels only the superclass handles it.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the current layout, so every id here
        // must exist in keyword_ranking for initEvent and the other view users to work.
        // viewDidLoad runs last, after all seven fields are set.
        titleText = ((TextView) hasViews.findViewById(R.id.tv_keyWordTitle));
        table = ((TableFixHeaders) hasViews.findViewById(R.id.table));
        bindPromptLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_bind_baidu_account_prompt));
        promptInfo = ((TextView) hasViews.findViewById(R.id.tv_prompt_info));
        bindButton = ((Button) hasViews.findViewById(R.id.btn_bind_baidu_account));
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_no_data));
        promptIcon = ((ImageView) hasViews.findViewById(R.id.iv_prompt_icon));
        viewDidLoad();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<KeywordRankingActivity_.IntentBuilder>
    {

        /**
         * At most one of these is set, depending on which constructor was used; startForResult
         * checks them in order.
         */
        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, KeywordRankingActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), KeywordRankingActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), KeywordRankingActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence, then a platform fragment, so the result returns
            // to the fragment that launched; with neither, the builder's context starts it.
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
