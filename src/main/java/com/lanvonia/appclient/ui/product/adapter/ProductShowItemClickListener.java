/*
 * Remembers one row position and, on click, passes it to the ProductShowAdapter's
 * itemClickListener if one is set; otherwise the click does nothing.
 */
package com.lanvonia.appclient.ui.product.adapter;

import android.view.View;

class ProductShowItemClickListener implements View.OnClickListener {
	final ProductShowAdapter adapter;
	final int position;

	ProductShowItemClickListener(ProductShowAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(position);
		}
	}

}
