/*
 * Shows a failed examination on the same layout as the examination start screen. It hides the
 * start button and the bind prompt. It then shows the "error" string from the launching intent, or
 * a fixed fallback message when that string is missing or empty.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_examination_index)
public class ExaminationFailedActivity extends BaseActivity {

    @ViewById(R.id.examination_index_button)
    FButton examinationButton;
    @ViewById(R.id.info_tv)
    TextView infoText;

    private String errorMessage;

	@ViewById(R.id.ll_bind_baidu_account_prompt)
	LinearLayout bindPromptLayout;
	

	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
	}

	@Override
	public void initBoot() {
		setupToolbar(0, "体检失败", null);
	}

    @Override
	public void initData(Intent data) {
    	errorMessage = data.getStringExtra("error");
        // The layout is shared with the start screen, so the start button must be hidden here.
        examinationButton.setVisibility(View.GONE);
        // TextUtils.isEmpty treats both null and "" as empty, so a missing extra also gets the
        // fallback message.
        if(TextUtils.isEmpty(errorMessage))
        	errorMessage = "服务器开小差了，请稍后重试！";
        infoText.setText(errorMessage);
        bindPromptLayout.setVisibility(View.GONE);
    }

	@Override
	public String getName() {
		// Returns the same name as ExaminationIndexActivity.
		return "初次体检设置";
	}

}
