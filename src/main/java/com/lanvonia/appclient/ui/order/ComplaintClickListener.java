/*
 * Validates the complaint form of a ComplaintActivity when its submit button is clicked and, if
 * every check passes, submits it through that activity. The checks run in a fixed order: content
 * is non-empty, phone is non-empty, then the phone passes the activity's isValidPhone. The first
 * check that fails shows its own prompt and stops, so only one message is ever shown per click.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;

import com.mirror.android.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Click listener of the complaint submit button: validates the input and submits it.
 */
class ComplaintClickListener implements View.OnClickListener {
  final ComplaintActivity complaintActivity;

  ComplaintClickListener(ComplaintActivity complaintActivity) {
    this.complaintActivity = complaintActivity;
  }

  @Override
  public void onClick(View v) {
    String content = complaintActivity.providerEdit.getText().toString();
    String phone = complaintActivity.phoneEdit.getText().toString();
    if (!StringUtils.isEmpty(content)) {
      if (!StringUtils.isEmpty(phone)) {
        if (complaintActivity.isValidPhone(phone)) {
          // Keys content, mobile and spId form the request passed to submitComplaintContent, with
          // spId taken from the activity. The loading indicator is shown before the submit call
          // starts.
          Map<String, Object> params = new HashMap<String, Object>();
          params.put("content", content);
          params.put("mobile", phone);
          params.put("spId", complaintActivity.spId);
          complaintActivity.showLoading();
          complaintActivity.submitComplaintContent(params);
        } else {
          complaintActivity.showMessage("手机号格式不正确");
        }
      } else {
        complaintActivity.showMessage("请输入手机号码");
      }
    } else {
      complaintActivity.showMessage("请输入投诉内容");
    }
  }
}
