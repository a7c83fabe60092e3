/*
 * Checks the phone field with isValidPhone when it loses focus and marks a rejected number with
 * the red background. Gaining focus always restores the normal background while the user edits.
 */
package com.lanvonia.appclient.ui.market;

import android.view.View;

import com.lanvonia.appclient.R;

class PhoneFocusListener implements View.OnFocusChangeListener {
  final ReleaseNeedActivity activity;

  PhoneFocusListener(ReleaseNeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      if (!activity.isValidPhone(activity.mEtUserPhone.getText().toString())) {
        activity.mEtUserPhone.setBackgroundResource(R.drawable.shape_edit_text_red_bg);
      } else {
        activity.mEtUserPhone.setBackgroundResource(R.drawable.shape_edit_text_bg);
      }
    } else {
      activity.mEtUserPhone.setBackgroundResource(R.drawable.shape_edit_text_bg);
    }
  }
}
