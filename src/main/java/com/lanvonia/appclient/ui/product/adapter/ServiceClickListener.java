/*
 * Toggles a service row's selection on click, changing the row background, its icon and the
 * MoreService flag directly without a list refresh.
 */
package com.lanvonia.appclient.ui.product.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.product.model.MoreService;

class ServiceClickListener implements View.OnClickListener {
	final PersonalServiceAdapter adapter;
	ImageView iv_add_or_cut;

	ServiceClickListener(PersonalServiceAdapter adapter, ImageView iv_add_or_cut) {
		this.adapter = adapter;
		this.iv_add_or_cut = iv_add_or_cut;
	}

	@Override
	public void onClick(View v) {

		// The tag is the list position from getView, and subtracting the target count gives the
		// serviceList index, e.g. position 3 with 2 targets is index 1.
		int tag = (int) v.getTag();
		MoreService moreService = adapter.serviceList.get(tag
				- adapter.targetList.size());

		if (!moreService.getIsSelect()) {

			v.setBackgroundColor(Color.parseColor("#D5F0FD"));
			iv_add_or_cut
					.setBackgroundResource(R.drawable.personal_service_cut);
			moreService.setIsSelect(true);

		} else {

			v.setBackgroundColor(Color.WHITE);
			iv_add_or_cut
					.setBackgroundResource(R.drawable.personal_service_add);
			moreService.setIsSelect(false);

		}

	}

}
