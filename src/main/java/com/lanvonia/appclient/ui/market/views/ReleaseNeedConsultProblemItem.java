/*
 * Row view for one consult problem. It inflates its layout, finds its child views, and attaches a
 * ProblemClickListener that receives this item. setProblemItemData shows the problem's name and
 * image and marks the row at position 0 by showing the right-hand check icon. getVisibilityState
 * reports that icon's visibility, which callers can read as the row's selected state.
 */
package com.lanvonia.appclient.ui.market.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.model.ConsultProblem;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ReleaseNeedConsultProblemItem extends LinearLayout {
	private RelativeLayout itemLayout;
	private ImageView leftIcon;
	private TextView problemText;
	private Context context;
	ImageView rightSelectIcon;
	ConsultProblem problem;

	public ReleaseNeedConsultProblemItem(Context context) {
		super(context);
		// Inflates into this view with attach set to true, so the findViewById calls in initView
		// find the children. initView must run before initEvent, which uses itemLayout.
		LayoutInflater.from(context).inflate(R.layout.item_release_need_problem, this, true);
		initView();
		initEvent();
	}

	public void setProblemItemData(int position,ConsultProblem problem) {
		this.problem = problem;
		// Only position 0 shows the icon here; other positions leave it as the layout or the click
		// listener last set it.
		if (position == 0) {
			rightSelectIcon.setVisibility(View.VISIBLE);
		}
		// A null problem leaves the text and image unchanged.
		if (problem != null) {
			problemText.setText(problem.getItemName());
			String path = ApiUrls.IMAGE_BASE_URL + problem.getItemImg();
			ImageLoader.getInstance().displayImage(path, leftIcon);
		}
	}

	public void initView() {
		itemLayout = (RelativeLayout) findViewById(R.id.rl_consult_problem);
		leftIcon = (ImageView) findViewById(R.id.iv_left_icon);
		problemText = (TextView) findViewById(R.id.tv_consult_problem);
		rightSelectIcon = (ImageView) findViewById(R.id.iv_right_select);
	}

	public void initEvent() {
		itemLayout.setOnClickListener(new ProblemClickListener(this));
	}

	public int getVisibilityState() {
		return rightSelectIcon.getVisibility();
	}
}
