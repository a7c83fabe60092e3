/*
 * Keeps the register submit button in step with the agreement checkbox. While it is checked, the
 * button is enabled and given the same color initData uses; while it is unchecked, the button is
 * disabled and greyed.
 */
package com.lanvonia.appclient.ui.login;

import android.graphics.Color;
import android.view.View;

class AgreementCheckClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    AgreementCheckClickListener(RegisterActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View v) {
        // A CheckBox has already toggled by the time its click listener runs, so isChecked gives
        // the state the user just chose.
        if (activity.protocolCheckBox.isChecked()) {
            activity.submitButton.setEnabled(true);
            activity.submitButton.setButtonColor(Color.parseColor("#ffda44"));
        } else {
            activity.submitButton.setEnabled(false);
            activity.submitButton.setButtonColor(Color.parseColor("#b6b6b6"));
        }
    }
}
