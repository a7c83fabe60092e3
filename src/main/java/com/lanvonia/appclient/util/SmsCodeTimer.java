/*
 * A countdown for a verification-code button. On each tick it shows the seconds left in a disabled
 * gray style, and when time runs out it shows an enabled orange button again. Callers pass the
 * total and tick intervals, then call start().
 */
package com.lanvonia.appclient.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import com.lanvonia.appclient.R;

public class SmsCodeTimer extends CountDownTimer {

	private Activity activity;
	private Button button;

	public SmsCodeTimer(Activity activity, long millisInFuture, long countDownInterval, Button button) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setClickable(false);
		// Whole seconds left, rounded down, so 59500 ms shows 59秒后重试.
		button.setText(millisUntilFinished / 1000 + "秒后重试");
		button.setTextColor(Color.parseColor("#333944"));
		button.setBackgroundResource(R.drawable.shape_rectangle_gray);

	}

	@Override
	public void onFinish() {
		// Restores the text, colour and background and makes the button clickable again.
		button.setText("获取验证码");
		button.setTextColor(Color.parseColor("#CC4400"));
		button.setClickable(true);
		button.setBackgroundResource(R.drawable.shape_rectangle_orange);
	}

}
