// Stand-in for the Easemob consult SDK's ChatActivity: no chat server; a plain screen saying online consulting is not connected.
package com.easemob.consult;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ChatActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setText("在线咨询暂未接入");
		setContentView(text);
	}
}
