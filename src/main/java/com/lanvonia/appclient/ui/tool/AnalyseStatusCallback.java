/*
 * Maps the analysis status returned by the server onto the screen the tool fragment shows next.
 * Both onSuccess and onFailure close the fragment's progress dialog first. A known status code
 * then picks the index, in-progress or report screen. Status 7, any unknown code, a null result or
 * a request failure store an error text in the fragment's analyseError before openAnalyseFailed
 * runs, so the failure view has text to show.
 */
package com.lanvonia.appclient.ui.tool;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.tool.model.PromptInfo;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseIndexActivity;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseIngActivity;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseReportActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class AnalyseStatusCallback extends JsonResponseCallback<PromptInfo> {

    final ToolFragment fragment;

    AnalyseStatusCallback(ToolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PromptInfo promptResult) {
        fragment.dismissProgressDialog();
        if (promptResult != null) {
            // Status 0 leads to the index screen, 1 through 5 share the in-progress screen, and 6
            // opens the report; for example a status of 3 lands on the in-progress screen.
            switch (promptResult.getStatus()) {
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
                    fragment.analyseError = promptResult.getErrorInfo();
                    fragment.openAnalyseFailed();
                    break;
                default:
                    fragment.analyseError = promptResult.getErrorInfo();
                    fragment.openAnalyseFailed();
            }
        } else {
            fragment.analyseError = "服务器开小差了，请稍后重试！";
            fragment.openAnalyseFailed();
        }
    }

    @Override
    public void onFailure(String msg) {
        fragment.dismissProgressDialog();
        fragment.analyseError = "服务器开小差了，请稍后重试！";
        fragment.openAnalyseFailed();
    }
}
