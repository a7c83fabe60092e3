/*
 * When the phone field loses focus, its text is checked with isValidPhone and its background is
 * set to the red drawable or the normal one.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

import com.lanvonia.appclient.R;

class ContactWayFocusListener implements View.OnFocusChangeListener {
    private final ContactWayActivity activity;

    ContactWayFocusListener(final ContactWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus changes nothing. The check reads activity.telephoneEdit, not the view v
        // that was passed in.
        if (!hasFocus) {
            // 失去焦点时校验联系方式

            if (!activity.isValidPhone(activity.telephoneEdit.getText().toString())) {
                activity.telephoneEdit.setBackgroundResource(R.drawable.shape_edit_text_red_bg);
            } else {

                activity.telephoneEdit.setBackgroundResource(R.drawable.shape_edit_text_bg);
            }
        }
    }
}
