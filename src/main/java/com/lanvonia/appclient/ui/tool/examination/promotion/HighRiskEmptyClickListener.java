/*
 * Click listener tied to a HighRiskSearchWordsActivity whose onClick has an empty body, so clicks
 * on its view have no effect.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;

class HighRiskEmptyClickListener implements View.OnClickListener {

	final HighRiskSearchWordsActivity activity;

	HighRiskEmptyClickListener(HighRiskSearchWordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}

}
