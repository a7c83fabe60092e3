/*
 * Extends ToolActivity to bind its views and to build launch intents for it. onCreate registers
 * this instance as a view-change listener on its own notifier, then loads the tool layout. Each
 * setContentView overload forwards to the superclass and then fires that notifier. The notifier
 * calls onViewChanged, which looks up the segment group, the two radio buttons and the close icon
 * before calling viewDidLoad. The nested builder starts the activity from a Context, a platform
 * Fragment or a support Fragment.
 */
package com.lanvonia.appclient.ui.tool;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ToolActivity_
    extends ToolActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds the listeners registered during onCreate. It is fired after
     * every content view change, so the view fields are rebound whenever the layout is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while init_ and super.onCreate run, so registrations made
        // then land on it. The previous notifier is restored afterwards, leaving any enclosing one
        // as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after registration, so the notify call inside setContentView already reaches
        // onViewChanged and the view fields are set before viewDidLoad uses them.
        setContentView(R.layout.activity_tool);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
    public static ToolActivity_ .ToolActivityIntentBuilder intent(Context context) {
        return new ToolActivity_ .ToolActivityIntentBuilder(context);
    }

    public static ToolActivity_ .ToolActivityIntentBuilder intent(Fragment fragment) {
        return new ToolActivity_ .ToolActivityIntentBuilder(fragment);
    }

    public static ToolActivity_ .ToolActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ToolActivity_ .ToolActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case  android.view.KeyEvent.KEYCODE_BACK:
                // onBackPressed is invoked here only on SDK levels below 5, and only for the first
                // event of a held key (repeat count 0). The event is still passed to
                // super.onKeyDown in every case, so newer platforms handle back there.
                if ((SdkVersionHelper.getSdkInt()< 5)&&(event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to its widget type, so a layout whose ids carry other view types
        // fails here with ClassCastException. viewDidLoad runs last, once all four fields are set.
        segmentGroup = ((RadioGroup) hasViews.findViewById(R.id.rg_segment));
        wxButton = ((RadioButton) hasViews.findViewById(R.id.rb_left));
        semButton = ((RadioButton) hasViews.findViewById(R.id.rb_right));
        closeButton = ((ImageView) hasViews.findViewById(R.id.iv_activity_close));
        viewDidLoad();
    }

    public static class ToolActivityIntentBuilder
        extends ActivityIntentBuilder<ToolActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ToolActivityIntentBuilder(android.content.Context appContext) {
            super(appContext, ToolActivity_.class);
        }

        public ToolActivityIntentBuilder(Fragment fragment) {
            // The fragment's host activity supplies the context, so the fragment must be attached
            // when the builder is made; an unattached one yields a null context.
            super(fragment.getActivity(), ToolActivity_.class);
            this.fragment = fragment;
        }

        public ToolActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ToolActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, so the result is delivered
            // to that fragment's onActivityResult. With neither set, it falls back to the
            // context-based start.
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
