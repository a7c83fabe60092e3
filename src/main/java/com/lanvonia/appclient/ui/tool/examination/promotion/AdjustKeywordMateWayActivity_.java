/*
 * Subclass that binds this screen's list, keyword text and confirm button, and supplies intent
 * builders. During super.onCreate its own notifier stands in as the current one, so the
 * registration lands there. After restoring the previous notifier it sets the layout. Each
 * setContentView overload fires the notifier, whose callback finds the three views by id and then
 * runs viewDidLoad. IntentBuilder_ keeps the fragment it was made from and, when one is present,
 * starts the activity for a result through it.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdjustKeywordMateWayActivity_ extends AdjustKeywordMateWayActivity
	implements HasViews, OnViewChangedListener
{

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Keeping the notifier returned by the swap lets the one that was current before onCreate
		// be put back once super.onCreate returns.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		registerListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_adjust_keyword_mate_way);
	}

	private void registerListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every overload notifies after the super call, so lookups always run against the content
		// just set.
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

	public static AdjustKeywordMateWayActivity_.IntentBuilder_ intent(Context context) {
		return new AdjustKeywordMateWayActivity_.IntentBuilder_(context);
	}

	public static AdjustKeywordMateWayActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
		return new AdjustKeywordMateWayActivity_.IntentBuilder_(fragment);
	}

	public static AdjustKeywordMateWayActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
		return new AdjustKeywordMateWayActivity_.IntentBuilder_(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first back press on SDK versions below 5 is handled here; the event still passes
		// to the default key handling.
		if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// mateWayList must be found before viewDidLoad because setupListeners attaches the item
		// listener to it.
		mateWayList = ((ListView) hasViews.findViewById(R.id.mate_way_lv));
		keywordsText = ((TextView) hasViews.findViewById(R.id.keywords_tv));
		confirmButton = ((Button) hasViews.findViewById(R.id.confrim_mate_way_btn));
		viewDidLoad();
	}

	public static class IntentBuilder_
		extends ActivityIntentBuilder<AdjustKeywordMateWayActivity_.IntentBuilder_>
	{

		private android.support.v4.app.Fragment fragmentSupport_;
		private Fragment fragment_;

		public IntentBuilder_(Context context) {
			super(context, AdjustKeywordMateWayActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), AdjustKeywordMateWayActivity_.class);
			fragment_ = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), AdjustKeywordMateWayActivity_.class);
			fragmentSupport_ = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// The support fragment is checked first, then the framework fragment; a builder made
			// from a context starts from that context.
			if (fragmentSupport_!= null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (fragment_ != null) {
					fragment_.startActivityForResult(intent, requestCode);
				} else {
					super.startForResult(requestCode);
				}
			}
		}

	}

}
