/*
 * After each edit, trims the expand-industry field until the activity's countWords gives at most
 * 500, deleting one character before the cursor per pass and turning the background red while it
 * trims.
 */
package com.lanvonia.appclient.ui.market;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanvonia.appclient.R;

class ContentLengthWatcher implements TextWatcher {
  final ReleaseNeedActivity activity;

  ContentLengthWatcher(ReleaseNeedActivity activity) {
    this.activity = activity;
  }

  /**
   * Cursor range captured after the edit; each trim pass moves both ends back by one.
   */
  private int startSelection;

  private int endSelection;

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    activity.mEtExpandIndustry.setBackgroundResource(R.drawable.shape_edit_text_bg);
    // 记录光标的位置
    startSelection = activity.mEtExpandIndustry.getSelectionStart();
    endSelection = activity.mEtExpandIndustry.getSelectionEnd();
    // The activity's wordCountWatcher is detached while characters are deleted so the deletions do
    // not fire it, and it is reattached before updateWordCount refreshes the count.
    activity.mEtExpandIndustry.removeTextChangedListener(activity.wordCountWatcher);
    while (activity.countWords(editable.toString()) > 500L) {
      activity.mEtExpandIndustry.setBackgroundResource(R.drawable.shape_edit_text_red_bg);
      editable.delete(startSelection - 1, endSelection);
      startSelection--;
      endSelection--;
    }
    activity.mEtExpandIndustry.setSelection(startSelection);
    activity.mEtExpandIndustry.addTextChangedListener(activity.wordCountWatcher);
    activity.updateWordCount();
  }

}
