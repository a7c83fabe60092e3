/*
 * Finishes a TokenManager login: every queued TokenCallback gets the new token or a failure
 * notice, the owner's queue is emptied, and tokenRequesting is cleared so a later check can start
 * another login.
 */
package com.lanvonia.appclient.http;

import com.lanvonia.appclient.submit.ResponseCallback;
import com.lanvonia.appclient.ui.login.model.UserInfo;

class TokenLoginCallback implements ResponseCallback {
	final TokenManager owner;
	
	TokenLoginCallback(final TokenManager owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(Object resultData) {
		// A null result clears only the flag and leaves the queued callbacks unnotified.
		if (resultData != null) {
			UserInfo userInfo = (UserInfo) resultData;
			for(TokenManager.TokenCallback callback:owner.callbacks){
				callback.getTokenSuccess(userInfo.getToken());
			}
			owner.callbacks.clear();
		}
		owner.tokenRequesting = false;
	}

	@Override
	public void onFailure(String errorMsg) {
		for(TokenManager.TokenCallback callback:owner.callbacks){
			callback.getTokenFailed();
		}
		owner.tokenRequesting = false;
		owner.callbacks.clear();
	}
	
}
