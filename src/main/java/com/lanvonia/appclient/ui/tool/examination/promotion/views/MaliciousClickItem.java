/*
 * List row view that inflates malicious_click_item into itself. It has setters for the keyword,
 * stay time, IP and click count, plus a flag that shows or hides a new-item icon.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;

public class MaliciousClickItem extends LinearLayout {

	private TextView keywordView;
	private TextView stayTimeView;
	private TextView ipView;
	private TextView clickCountView;
	private ImageView newIcon;

	public MaliciousClickItem(Context context) {
		super(context);

		// attachToRoot true makes this layout the parent of the inflated views. bindViews must
		// follow, because findViewById only finds the views once they are attached.
		LayoutInflater.from(context).inflate(R.layout.malicious_click_item, this, true);
		bindViews();
	}

	public void setKeyword(String keyword, boolean isNew) {
		keywordView.setText(keyword);
		// GONE rather than INVISIBLE collapses the icon's space when the item is not new.
		if (isNew) {
			newIcon.setVisibility(View.VISIBLE);
		} else {
			newIcon.setVisibility(View.GONE);
		}
	}

	public void setStayTime(String stayTime) {
		stayTimeView.setText(stayTime);
	}

	public void setIP(String ip) {
		ipView.setText(ip);
	}

	public void setClickCount(String clickCount) {
		clickCountView.setText(clickCount);
	}

	private void bindViews() {
		keywordView = (TextView) findViewById(R.id.tv_keyword);
		stayTimeView = (TextView) findViewById(R.id.tv_stay_time);
		ipView = (TextView) findViewById(R.id.tv_ip);
		clickCountView = (TextView) findViewById(R.id.tv_click_count);
		newIcon = (ImageView) findViewById(R.id.iv_new);
	}
}
