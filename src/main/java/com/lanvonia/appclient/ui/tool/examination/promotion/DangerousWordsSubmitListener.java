/*
 * Submits the selected keywords as negative words through the activity, or prompts when nothing is
 * selected.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;

/**
 * 提交选中的否词
 */
class DangerousWordsSubmitListener implements View.OnClickListener {
    private final HighCostDangerousWordsActivity activity;

    DangerousWordsSubmitListener(HighCostDangerousWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String keywordIds = activity.selectedKeywordsWithIds();
        if (null != keywordIds) {
            if (null != activity.progressDialog) {
                activity.progressDialog.show();
            }
            // The button is disabled before the request goes out so a second tap cannot send the
            // same words again.
            activity.negativeWordButton.setEnabled(false);
            activity.submitNegativeWords(keywordIds);
        } else {
            activity.showMessage("请您选择关键词");
        }
    }
}
