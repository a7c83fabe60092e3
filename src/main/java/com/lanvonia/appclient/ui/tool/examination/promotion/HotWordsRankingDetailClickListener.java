/*
 * Opens the bid adjustment screen for a tapped row. The bundle carries the page name, the
 * activity's qitem and that row's PromotionDetail, and the intent targets the class
 * FragmentFactory returns for AdjustBidActivity.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.util.FragmentFactory;

class HotWordsRankingDetailClickListener implements android.view.View.OnClickListener {

	final HotWordsRankingTerribleActivity activity;

	HotWordsRankingDetailClickListener(HotWordsRankingTerribleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The clicked view's tag must hold the Integer row index into details; a null tag throws
		// when it is unboxed.
		int position = (Integer) v.getTag();
		Bundle bundle = new Bundle();
		bundle.putString("page_name", activity.getName());
		bundle.putInt("promotion_qitem", activity.qitem);
		bundle.putParcelable("promotion_qdatas", activity.details.get(position));
		Intent intent = new Intent(activity, FragmentFactory.get(AdjustBidActivity.class));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
