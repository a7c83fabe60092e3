/*
 * Collects the evaluation form into a parameter map and passes it to
 * EvaluateActivity.submitEvaluation after showing loading; EvaluateSubmitCallback handles the
 * reply. The three scores are whatever the rating listeners last stored.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;

import com.mirror.android.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

class EvaluateSubmitListener implements View.OnClickListener {
    final EvaluateActivity activity;

    EvaluateSubmitListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String evaluationInfo = activity.evaluateEdit.getText().toString();
        paramMap.put("orderId", activity.orderId);
        paramMap.put("orderPayId", activity.orderPayId);
        paramMap.put("type", activity.type);
        // source is fixed at 0 for every submission from this screen.
        paramMap.put("source", 0);
        // When the text box is empty, a default positive remark is sent instead of an empty
        // evaluation.
        if (StringUtils.isEmpty(activity.evaluateEdit.getText().toString()))
            paramMap.put("evaluation", "该服务商很好，合作愉快！");
        else
            paramMap.put("evaluation", evaluationInfo);
        paramMap.put("profession_score", activity.professionalScore);
        paramMap.put("communicate_score", activity.communicativeScore);
        // service_score carries attitudeScore, which ServiceRatingListener sets.
        paramMap.put("service_score", activity.attitudeScore);
        activity.showLoading();
        activity.submitEvaluation(paramMap);
    }
}
