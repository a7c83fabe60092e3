/*
 * Wires the views of PopAdActivity. onCreate installs its own OnViewChangedNotifier, registers
 * itself, runs the superclass onCreate and restores the previous notifier, then sets the pop_ad
 * layout. All three setContentView overloads notify, which makes onViewChanged find closeButton
 * and adImage and call viewDidLoad. The static intent methods return an IntentBuilder aimed at
 * this class that can start it from a context, a platform fragment or a support fragment.
 */
package com.lanvonia.appclient.ui.advert;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvonia.appclient.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PopAdActivity_ extends PopAdActivity
      implements HasViews, OnViewChangedListener
 {
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration has to happen while this activity's notifier is current, so the listener
		// lands in onViewChangedNotifier_. The previous notifier comes back after super.onCreate
		// so other components are not affected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		registerViewListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set after super.onCreate. The override notifies onViewChangedNotifier_
		// directly, so onViewChanged and viewDidLoad run here, after the base class setup.
		setContentView(R.layout.pop_ad);
	}

	private void registerViewListener(Bundle savedInstanceState) {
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

	public static IntentBuilder intent(Context context) {
		return new IntentBuilder(context);
	}

	public static IntentBuilder intent(Fragment fragment) {
		return new IntentBuilder(fragment);
	}

	public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
		return new IntentBuilder(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK 5 the first press of back is sent to onBackPressed by hand. In every case
		// super.onKeyDown still runs and its result is returned.
		if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Both fields are assigned before viewDidLoad so bindClickListeners can attach listeners
		// to them.
		closeButton = ((ImageView) hasViews.findViewById(R.id.iv_close));
		adImage = ((SimpleDraweeView) hasViews.findViewById(R.id.iv_ad));
		viewDidLoad();
	}

	public static class IntentBuilder
			extends ActivityIntentBuilder<IntentBuilder> {

		private Fragment fragment;
		private android.support.v4.app.Fragment supportFragment;

		public IntentBuilder(Context context) {
			super(context, PopAdActivity_.class);
		}

		public IntentBuilder(Fragment fragment) {
			// The fragment must already be attached, because getActivity supplies the context for
			// the intent.
			super(fragment.getActivity(), PopAdActivity_.class);
			this.fragment = fragment;
		}

		public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
			super(supportFragment.getActivity(), PopAdActivity_.class);
			this.supportFragment = supportFragment;
		}

		/**
		 * A support fragment is preferred, then a platform fragment, and otherwise the context
		 * starts the activity. Starting it through the fragment sends the result back to that
		 * fragment's onActivityResult.
		 */
		@Override
		public void startForResult(int requestCode) {
			if (supportFragment!= null) {
				supportFragment.startActivityForResult(this.intent, requestCode);
			} else {
				if (fragment!= null) {
					fragment.startActivityForResult(this.intent, requestCode);
				} else {
					super.startForResult(requestCode);
				}
			}
		}

	}

}
