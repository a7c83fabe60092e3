/*
 * Hides the bind-account prompt on the examination start screen when clicked; INVISIBLE keeps the
 * prompt's space in the layout, so nearby views do not shift.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.view.View;

/**
 * 体检点击绑定百度账户隐藏按钮
 */
class ExaminationIndexHideListener implements View.OnClickListener {

    final ExaminationIndexActivity activity;

    ExaminationIndexHideListener(ExaminationIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bindPromptLayout.setVisibility(View.INVISIBLE);
    }
}
