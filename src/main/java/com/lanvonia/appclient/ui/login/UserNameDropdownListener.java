/*
 * Reacts to the saved-username popup. Picking an entry fills the username field and, when a
 * password is stored for it, the password field too. Deleting an entry removes the name from
 * storage and from the list, and closes the popup once the list is empty. Dismissing the popup
 * resets the arrow icon.
 */
package com.lanvonia.appclient.ui.login;

import android.text.TextUtils;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.views.TitlePopup;

import java.util.List;

class UserNameDropdownListener implements TitlePopup.TitlePopupListener {

	final AccountLoginFragment fragment;
	final List items;
	
	UserNameDropdownListener(AccountLoginFragment fragment, List items) {
		this.fragment = fragment;
		this.items = items;
	}
	
	@Override
	public void onItemSelected(int position) {
		String name = (String) items.get(position);
		if (!TextUtils.isEmpty(name)) {
			fragment.usernameEdit.requestFocus();
			fragment.usernameEdit.setText(name);
			fragment.usernameEdit.setSelection(name.length());
			String pwd = fragment.userPasswordDao.getPasswordByUserName(name);
			if (pwd != null) {
				fragment.passwordEdit.setText(pwd);
			}
		}
	}

	@Override
	public void onItemDeleted(int position) {
		// Storage is cleared before items.remove, because the name is read from items at that same
		// position.
		fragment.userPasswordDao.deleteUserName((String) items.get(position));
		items.remove(position);
		if (items.size() <= 0) {
			fragment.userListPopup.dismiss();
		} else {
			fragment.userListPopup.updateData();
		}
	}
	
	@Override
	public void onDismissListener() {
		fragment.popUserIcon.setImageResource(R.drawable.select_user_down);
	}
	
}
