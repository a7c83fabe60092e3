/*
 * Keeps the submit button in step with the agreement checkbox on each click: enabled with one
 * color when checked, disabled with another color when unchecked.
 */
package com.lanvonia.appclient.ui.login;

import android.graphics.Color;
import android.view.View;

class BoundBaiduAgreementListener implements View.OnClickListener {

	final BoundBaiduAccountActivity activity;
	
	BoundBaiduAgreementListener(BoundBaiduAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.agreeCheckBox.isChecked()){
			activity.submitButton.setEnabled(true);
			activity.submitButton.setButtonColor(Color.parseColor("#ffda44"));
		}else {
			activity.submitButton.setEnabled(false);
			activity.submitButton.setButtonColor(Color.parseColor("#b6b6b6"));
		}
	}

}
