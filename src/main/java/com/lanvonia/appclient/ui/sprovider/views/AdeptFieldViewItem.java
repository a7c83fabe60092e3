/*
 * A row view that inflates item_adept_field into itself and shows an icon loaded from a URL next
 * to a text label. Build it with a context, then call setAdeptFieldData.
 */
package com.lanvonia.appclient.ui.sprovider.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AdeptFieldViewItem extends LinearLayout {
	private ImageView icon;
	private TextView fieldText;

	public AdeptFieldViewItem(Context context) {
		super(context);
		// Inflated with attach set to true, so the children belong to this layout and initView can
		// find them with this.findViewById.
		LayoutInflater.from(context).inflate(R.layout.item_adept_field, this,
				true);
		initView();
	}

	public void setAdeptFieldData(int i, String logoUrl, String fieldText) {
		DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.pf_authentication_default_icon)
				.showImageOnFail(R.drawable.pf_authentication_default_icon)
				.build();
		// The default authentication icon shows when logoUrl is empty or the load fails.
		ImageLoader.getInstance().displayImage(logoUrl, icon, imageOptions);
		this.fieldText.setText(fieldText);
	}

	public void initView() {
		icon = (ImageView) this.findViewById(R.id.iv_adept_field_icon);
		fieldText = (TextView) this.findViewById(R.id.tv_adept_field);
	}
}
