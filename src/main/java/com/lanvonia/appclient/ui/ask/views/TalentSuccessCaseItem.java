/*
 * Renders one message of a success-case conversation. The constructor inflates the ask layout for
 * type 0 or the answer layout for type 1, then initView fills it from the message. Answers also
 * show the expert's avatar, loaded from the image host when a head URL is given.
 */
package com.lanvonia.appclient.ui.ask.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.ui.ask.model.AskMessage;
import com.lanvonia.appclient.ui.views.CircleImageView;
import com.mirror.android.common.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TalentSuccessCaseItem extends LinearLayout {

	private TextView answerView;

	private TextView askView;

	private String expertHeadUrl;

	private CircleImageView expertAvatar;

	private AskMessage message;

	public TalentSuccessCaseItem(Context context, AskMessage message, String expertHeadUrl) {
		super(context);
		this.message = message;
		this.expertHeadUrl = expertHeadUrl;
		if (message.getType() == 0) {
			LayoutInflater.from(context).inflate(R.layout.view_talent_success_ask, this, true);
		} else if (1 == message.getType()) {
			LayoutInflater.from(context).inflate(
					R.layout.view_talent_success_answer, this, true);
		}

		initView();
	}

	/**
	 * Both text views are looked up, but only the one that fits the message type is written. Type
	 * 0 sets askView, and any other type sets answerView plus the avatar, which is loaded only
	 * when expertHeadUrl is non-empty.
	 */
	public void initView() {
		answerView = (TextView) findViewById(R.id.tv_answer);
		askView = (TextView) findViewById(R.id.tv_ask);
		expertAvatar = (CircleImageView) findViewById(R.id.iv_expert_head);
		if (message.getType() == 0) {
			askView.setText(message.getMsg());
		} else {
			answerView.setText(message.getMsg());
			if(!StringUtil.isEmpty(expertHeadUrl)){
				String url = ApiUrls.IMAGE_HOST + expertHeadUrl;
				ImageLoader.getInstance().displayImage(url, expertAvatar);
			}
		}
	}
}
