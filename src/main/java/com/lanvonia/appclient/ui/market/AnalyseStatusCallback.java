/*
 * Handles the reply to the analysis status request started from the market screen. Every path
 * first dismisses the fragment's progress dialog. It then either opens the analysis screen that
 * matches the returned status, or stores an error text in the fragment's analyseError and opens
 * its failure view. A null result and a transport failure both end in the same retry-later
 * message.
 */
package com.lanvonia.appclient.ui.market;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.analyse.PromptResult;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseIndexActivity;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseIngActivity;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseReportActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class AnalyseStatusCallback extends JsonResponseCallback<PromptResult> {
  final MarketFragment fragment;

  AnalyseStatusCallback(MarketFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(PromptResult result) {
    fragment.dismissDialog();
    if (result != null) {
      // Status 0 opens AnalyseIndexActivity, 1 through 5 open AnalyseIngActivity and 6 opens
      // AnalyseReportActivity; 7 and any other value show the server's own errorInfo.
      switch (result.getStatus()) {
        case 0:
          fragment.navigateTo(FragmentFactory.get(AnalyseIndexActivity.class));
          break;
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
          fragment.navigateTo(FragmentFactory.get(AnalyseIngActivity.class));
          break;
        case 6:
          fragment.navigateTo(FragmentFactory.get(AnalyseReportActivity.class));
          break;
        case 7:
          fragment.analyseError = result.getErrorInfo();
          fragment.openAnalyseFailed();
          break;
        default:
          fragment.analyseError = result.getErrorInfo();
          fragment.openAnalyseFailed();
          break;
      }
    } else {
      fragment.analyseError = "服务器开小差了，请稍后重试！";
      fragment.openAnalyseFailed();
    }
  }

  @Override
  public void onFailure(String message) {
    fragment.dismissDialog();
    fragment.analyseError = "服务器开小差了，请稍后重试！";
    fragment.openAnalyseFailed();
  }
}
