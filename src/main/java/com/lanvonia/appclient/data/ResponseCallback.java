package com.lanvonia.appclient.data;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class ResponseCallback implements Callback{

	final OverviewDataLoader owner; 
	
	ResponseCallback(OverviewDataLoader owner){
		this.owner = owner;
	}
	
	@Override
	public void onFailure(Request request, IOException e) {
	}

	/**
	 * Runs on an OkHttp thread for any HTTP status. Unsuccessful statuses go to onFailure; otherwise
	 * the listener receives the response body.
	 */
	@Override
	public void onResponse(Response response) throws IOException {
		 if (!response.isSuccessful()) {
			 response.body().close();
			 onFailure(response.request(), new IOException("Unexpected code " + response.code()));
			 return;
		 }
		 owner.listener.onSuccess(DataListener.RESULT_100, response.body().string());
	}
}
