/*
 * PersonalServiceAdapter attaches this to every demand field, and it ignores all focus changes.
 */
package com.lanvonia.appclient.ui.product.adapter;

import android.view.View;

class DemandFocusListener implements View.OnFocusChangeListener {
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 焦点变化时不做处理
	}
}
