/*
 * TextWatcher attached to a demand EditText in PersonalServiceAdapter's rows, writing into the
 * adapter's targetList on every edit.
 */
package com.lanvonia.appclient.ui.product.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lanvonia.appclient.ui.product.model.Target;

/**
 * Keeps the typed demand in the row's Target as its targetDesp, which the activity reads back when
 * it builds the order. The row is found through the position tag getView puts on the EditText.
 */
class DemandTextWatcher implements TextWatcher {
	final PersonalServiceAdapter adapter;
	final EditText editText;

	DemandTextWatcher(PersonalServiceAdapter adapter, EditText editText) {
		this.adapter = adapter;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The tag is read on each change rather than kept, so a recycled EditText writes to
		// whichever row it is bound to now.
		Object tag = editText.getTag();
		if (tag instanceof Integer) {
			int position = (Integer) tag;
			// A position past the end of targetList, for example after the list shrank, is ignored
			// rather than throwing.
			if (position < adapter.targetList.size()) {
				Target target = adapter.targetList.get(position);
				target.setTargetDesp(s.toString());
			}
		}
	}
}
