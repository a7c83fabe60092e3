/*
 * Shows one metric tile with a title, a main value that counts up from zero, a sub-value set at
 * once, and a smile or cry icon that appears once the count ends. setData resets the tile and
 * hands the count-up to CountUpHandler, which reads and writes this view's package-private
 * frameIndex, valueText, expressionIcon and animationHandler. setCommitLayout swaps the value rows
 * for a commit text until the next setData call.
 */
package com.lanvonia.appclient.ui.tool.account.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.util.NumberFormatter;

public class AccountItemView extends FrameLayout {

	ImageView expressionIcon;
	TextView valueText;

	private RelativeLayout overviewLayout;
	private LinearLayout valueLayout;
	private LinearLayout subLayout;
	private TextView commitText;
	private TextView titleText;
	private TextView subTitleText;
	private TextView subValueText;
	private final int frameDelay = 20;
	private final int maxFrames = 50;
	private final int initialFrame = 1;
	int frameIndex = 0;
	/**
	 * Each tile gets its own handler, and the handler binds to the looper of the thread that
	 * constructs the view.
	 */
	Handler animationHandler = new CountUpHandler(this);
	
	
	public final static int EXPRESSION_NONE = 0;
	public final static int EXPRESSION_SMILE = 1;
	public final static int EXPRESSION_CRY = 2;

	public AccountItemView(Context context) {
		super(context);
		initViews(context);
	}

	public AccountItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public AccountItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	@Override
	public void setOnClickListener(OnClickListener l){
        overviewLayout.setOnClickListener(l);
    }
	
	public void setData(String title, double value, boolean isInt, boolean isPercent, String subTitle,
						double subValue, int expression) {
		// Clearing the pending messages stops any earlier count-up, and resetting frameIndex
		// restarts from frame 1; without both steps, two animations would interleave on valueText.
		animationHandler.removeCallbacksAndMessages(null);
		frameIndex = 0;
		commitText.setVisibility(View.GONE);
        valueLayout.setVisibility(View.VISIBLE);
        subLayout.setVisibility(View.VISIBLE);
        titleText.setText(title);
        subTitleText.setText(subTitle);
        expressionIcon.setVisibility(View.GONE);
        
        // isPercent is checked before isInt, so a value flagged as both is shown as a percent.
        if(isPercent)
    		subValueText.setText(NumberFormatter.formatDoublePercent(subValue));
    	else if(isInt)
    		subValueText.setText(NumberFormatter.formatInt((int)subValue));
    	else
    		subValueText.setText(NumberFormatter.formateDouble(subValue));
        
        // The value -1 is the no-data marker: it shows "--", skips the animation and leaves the
        // icon hidden. The test is exact, so -1.0001 still animates.
        if (value==-1) {
            valueText.setText("--");
        } else {
        	// Every frame re-sends these values, and the key spelled "precent" must match the one
        	// CountUpHandler reads.
        	Message msg = new Message();
        	msg.what = 1;
        	msg.getData().putDouble("value",value);
        	msg.getData().putBoolean("int",isInt);
        	msg.getData().putBoolean("precent",isPercent);
        	msg.getData().putInt("expression",expression);
        	animationHandler.sendMessage(msg);
        }
	} 


	public void setCommitLayout(){
		commitText.setVisibility(View.VISIBLE);
        valueLayout.setVisibility(View.GONE);
        subLayout.setVisibility(View.GONE);
	}
	
	private void initViews(Context context) {

		LayoutInflater.from(context).inflate(R.layout.account_data_item, this,
				true);
		overviewLayout = (RelativeLayout)findViewById(R.id.rl_overview);
		valueLayout = (LinearLayout)findViewById(R.id.ll_value);
		subLayout = (LinearLayout)findViewById(R.id.ll_sub);
		commitText = (TextView)findViewById(R.id.tv_commit);
		titleText = (TextView) findViewById(R.id.title);
		valueText = (TextView) findViewById(R.id.value);
		expressionIcon = (ImageView) findViewById(R.id.expression_icon);
		subTitleText = (TextView)findViewById(R.id.subTitle);
		subValueText = (TextView)findViewById(R.id.subValue);
	}
}
