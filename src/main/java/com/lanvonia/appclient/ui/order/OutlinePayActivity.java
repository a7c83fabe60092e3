/*
 * Offline-payment screen that sets its toolbar title and, once views are injected, hands clicks on
 * the contact-platform button to ContactPlatformClickListener.
 */
package com.lanvonia.appclient.ui.order;

import android.content.Intent;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_outline_pay)
public class OutlinePayActivity extends BaseActivity {
	@ViewById(R.id.btn_contact_platform)
	FButton contactPlatformButton;

	@AfterViews
	@Override
	protected void viewDidLoad() {
		super.viewDidLoad();
		// contactPlatformButton is already injected here because of @AfterViews, so the listener
		// can be attached.
		initClickListeners();
	}

	@Override
	public void initBoot() {
		setToolbarName("线下支付", null, null);
	}

	/**
	 * Reads nothing from the launching intent.
	 */
	@Override
	public void initData(Intent intent) {

	}

	private void initClickListeners() {
		contactPlatformButton.setOnClickListener(new ContactPlatformClickListener(this));
	}

	@Override
	public String getName() {
		return null;
	}
}
