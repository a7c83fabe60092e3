package com.lanvonia.appclient.http;

import com.lanvonia.appclient.submit.LoginManager;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.mirror.android.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TokenManager {
	private static TokenManager instance = null;
	boolean tokenRequesting = false;
	
	List<TokenCallback> callbacks = null;
	
	private TokenManager(){
	}
	
	public static synchronized TokenManager getInstance(){
		if(instance == null){
			instance = new TokenManager();
		}
		return instance;
	}
	
	/**
	 * Callers that arrive while a login is in flight are queued, and one login answers them all.
	 * With a valid token the callback runs at once, on the calling thread.
	 */
	public void checkAndGetToken(String token,TokenCallback callback){
				
		if(StringUtils.isEmpty(token) || isTokenExpired()){
			if(callbacks == null){
				callbacks = new ArrayList<TokenCallback>();
			}
			callbacks.add(callback);
			if(!tokenRequesting){
				tokenRequesting = true;
				requestLogin();
			}
		}else{
			callback.getTokenSuccess(token);
		}
	}
	
	private boolean isTokenExpired(){
		PreferenceHelper helper = PreferenceHelper.getInstance();
		long last = helper.getLong("token_update_time", 0);
		// token is considered expired after 3 hours
		if(last !=0 &&(System.currentTimeMillis() - last) > 10800000L){
			return true;
		}
		return false;
	}
	
	private void requestLogin(){
		PreferenceHelper helper = PreferenceHelper.getInstance();
		String username = helper.getString("username", null);
		String password = helper.getString("password", null);
		int loginType = helper.getInt("longin_type", 0);
		// Without both a stored username and password, no login starts: the queued callers are
		// told at once, so they send with their own token and the next check can start a login.
		if(username != null && password != null)
			new LoginManager().login(username,password,loginType,new TokenLoginCallback(this));
		else
			new TokenLoginCallback(this).onFailure(null);
	}
	
	public interface TokenCallback{
		public void getTokenSuccess(String token);
		
		public void getTokenFailed();
	}
}
