/*
 * Click handler for a CircleSelectionView: it toggles the view's selected state through setData
 * and, when a status listener is registered, passes the clicked view and the new state to that
 * listener.
 */
package com.lanvonia.appclient.ui.guide.views;

import android.view.View;

/**
 * Flips the circle's selection and reports it with the clicked content layout, which carries the
 * circle's index as its tag.
 */
class SelectionClickListener implements View.OnClickListener {

	final CircleSelectionView selectionView;

	SelectionClickListener(CircleSelectionView selectionView) {
		this.selectionView = selectionView;
	}

	@Override
	public void onClick(View v) {
		selectionView.setData(!selectionView.selected);
		if (selectionView.statusChangedListener != null) {
			selectionView.statusChangedListener.onChanged(v, selectionView.selected);
		}
	}
}
