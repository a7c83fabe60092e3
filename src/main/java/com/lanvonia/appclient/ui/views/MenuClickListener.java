/*
 * On any click of the view it is set on, dismisses the menu's popup. DropDownMenu sets it on the
 * outer layout.
 */
package com.lanvonia.appclient.ui.views;

import android.view.View;

class MenuClickListener implements View.OnClickListener {

	final DropDownMenu menu;

	MenuClickListener(DropDownMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		// 点击ListView空白区域让popupwindow关闭
		this.menu.popupWindow.dismiss();
	}

}
