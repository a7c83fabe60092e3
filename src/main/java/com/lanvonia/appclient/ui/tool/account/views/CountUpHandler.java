/*
 * Runs AccountItemView's count-up by sending itself a message every 20 ms, each carrying the
 * target value, the format flags and the expression. Frame n shows value*n/50, so frame 50 reaches
 * the full value, and the message after it shows the icon and ends the chain.
 */
package com.lanvonia.appclient.ui.tool.account.views;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.util.NumberFormatter;

class CountUpHandler extends Handler {
	final AccountItemView itemView;
	CountUpHandler(AccountItemView view){
		super();
		itemView = view;
	}
	
	@Override
    public void handleMessage(Message msg) {
        // The first message is sent without delay, so frame 1 appears at once.
        itemView.frameIndex++;
        int expression = msg.getData().getInt("expression");
        // count up over 50 frames, 20 ms apart, then show the expression icon
        if (itemView.frameIndex <= 50) {
        	double value = msg.getData().getDouble("value");
        	boolean precent = msg.getData().getBoolean("precent");
        	boolean isInt = msg.getData().getBoolean("int");
        	// For example, an int value of 200 shows (int)(200*10/50.0) = 40 at frame 10 and 200
        	// at frame 50.
        	if(precent)
        		itemView.valueText.setText(NumberFormatter.formatDoublePercent(value * itemView.frameIndex / 50.0));
        	else if(isInt)
        		itemView.valueText.setText(NumberFormatter.formatInt((int)(value * itemView.frameIndex / 50.0)));
        	else
        		itemView.valueText.setText(NumberFormatter.formateDouble(value * itemView.frameIndex / 50.0));
        	
        	Message newMsg = new Message();
            newMsg.what = 1;
            newMsg.getData().putDouble("value",value);
            newMsg.getData().putBoolean("int",isInt);
            newMsg.getData().putBoolean("precent",precent);
            newMsg.getData().putInt("expression",expression);
            // Posting through the view's handler, which is the one AccountItemView creates, lets
            // removeCallbacksAndMessages in setData cancel the chain.
            itemView.animationHandler.sendMessageDelayed(newMsg, 20L);
        } else {
        	// Any expression other than NONE or SMILE, including an unknown code, shows the cry
        	// icon.
        	if (expression == AccountItemView.EXPRESSION_NONE) {
        		itemView.expressionIcon.setVisibility(View.GONE);
            } else if (expression == AccountItemView.EXPRESSION_SMILE) {
            	itemView.expressionIcon.setVisibility(View.VISIBLE);
            	itemView.expressionIcon.setImageResource(R.drawable.smile_icon);
            } else {
            	itemView.expressionIcon.setVisibility(View.VISIBLE);
            	itemView.expressionIcon.setImageResource(R.drawable.cry_icon);
            }
        }
    }
}
