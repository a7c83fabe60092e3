package com.lanvonia.appclient.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;

/**
 * 自定义AlertView对话框
 */
public class AlertViewHelper {

    /**
     * These hold the views of the most recently built dialog. The styling overloads read them
     * right after the base overload sets them, and each new call replaces them.
     */
    private static TextView titleView = null;
    private static TextView messageView = null;

    /**
     * 显示自定义AlertView对话框
     *
     * @param context          The context of user
     * @param title            The title of AlertView
     * @param message          The message of AlertView
     * @param cancleButtonText The cancel button text of AlertView
     * @param Alertlistener    Alert callback
     * @param okbuttontext     Multiple OK button texts
     */
    public static Dialog showAlertView(Activity context, String title, String message, String cancleButtonText,
                                       AlertViewClickListener Alertlistener, String... okbuttontext) {
        // With no back listener, the back key still dismisses the dialog but reports nothing.
        return showAlertView(context, title, message, cancleButtonText, Alertlistener, null, okbuttontext);
    }

    /**
     * 显示自定义AlertView对话框
     *
     * @param context             The context of user
     * @param title               The title of AlertView
     * @param title_backgroundcolor    The title background of AlertView
     * @param title_textcolor     The title text color of AlertView
     * @param message             The message of AlertView
     * @param Message_textgravity The message text gravity of AlertView
     * @param cancleButtonText    The cancel button text of AlertView
     * @param Alertlistener       Alert callback
     * @param backclicklistener       Key backclick callback
     * @param okbuttontext        Multiple OK button texts
     */
    public static Dialog showAlertView(Activity context, String title, int title_backgroundcolor, int title_textcolor, String message, int Message_textgravity, String cancleButtonText,
                                       AlertViewClickListener Alertlistener, OnAlertBackListener backclicklistener, String... okbuttontext) {
        // The base overload has already shown the dialog, so the styling below is applied to views
        // that are already visible.
        Dialog alertview = showAlertView(context, title, message, cancleButtonText, Alertlistener, backclicklistener, okbuttontext);
        if (titleView != null) {
            // The radii are x/y pairs starting top-left and going clockwise, so only the top two
            // corners are rounded by 10px.
            float outerR[] = new float[]{10, 10, 10, 10, 0, 0, 0, 0};//round rect corner
            RoundRectShape rr = new RoundRectShape(outerR, null, null);
            ShapeDrawable drawale = new ShapeDrawable(rr);
            drawale.getPaint().setColor(title_backgroundcolor);
            // setBackground exists from API 16; older versions need setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16)
                titleView.setBackground(drawale);
            else
                titleView.setBackgroundDrawable(drawale);
            titleView.setTextColor(title_textcolor);

        }
        if (messageView != null) {
            messageView.setGravity(Message_textgravity);
        }
        return alertview;
    }

    /**
     * 显示自定义AlertView对话框
     *
     * @param context             The context of user
     * @param title               The title of AlertView
     * @param message             The message of AlertView
     * @param Message_textgravity The message text gravity of AlertView
     * @param cancleButtonText    The cancel button text of AlertView
     * @param Alertlistener       Alert callback
     * @param backclicklistener       Key backclick callback
     * @param okbuttontext        Multiple OK button texts
     */
    public static Dialog showAlertView(Activity context, String title, String message, int Message_textgravity, String cancleButtonText,
                                       AlertViewClickListener Alertlistener, OnAlertBackListener backclicklistener, String... okbuttontext) {
        Dialog alertview = showAlertView(context, title, message, cancleButtonText, Alertlistener, backclicklistener, okbuttontext);
        if (messageView != null) {
            messageView.setGravity(Message_textgravity);
        }

        return alertview;
    }

    /**
     * 显示自定义AlertView对话框
     *
     * @param context          The context of user
     * @param title            The title of AlertView
     * @param message          The message of AlertView
     * @param cancleButtonText The cancel button text of AlertView
     * @param alertlistener    Alert callback
     * @param backclickListner     Key backclick callback
     * @param okbuttontext     Multiple OK button texts
     */
    public static Dialog showAlertView(Activity context, String title, String message, String cancleButtonText,
                                       AlertViewClickListener alertlistener, OnAlertBackListener backclickListner, String... okbuttontext) {
        final Dialog alertviewDialog = new Dialog(context, R.style.alertView);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View alertviewWindow = inflater.inflate(R.layout.alertview, null);

        titleView = (TextView) alertviewWindow.findViewById(R.id.titleTextView);
        messageView = (TextView) alertviewWindow.findViewById(R.id.messageTextView);
        // A null or empty title hides the title view instead of leaving a blank strip; the message
        // is handled the same way.
        if (null != title && !title.equalsIgnoreCase("")) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (null != message && !message.equalsIgnoreCase("")) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
        // The cancel button is always added first and reports position 0.
        Button btn = new Button(context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 44), 1.0f);
        btn.setLayoutParams(linearParams);
        btn.setTextColor(Color.argb(255, 0, 121, 255));
        LinearLayout linearLayout = (LinearLayout) alertviewWindow.findViewById(R.id.buttonLayout);
        //获取OK按钮的个数，动态调整UI的布局
        if (okbuttontext == null || okbuttontext.length == 0) {
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            btn.setBackgroundResource(R.drawable.selector_alert_bottom_button);
        } else if (okbuttontext != null && okbuttontext.length == 1) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            btn.setBackgroundResource(R.drawable.selector_alert_left_button);
        } else {
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            btn.setBackgroundResource(R.drawable.selector_alert_middle_button);
        }
        btn.setText(cancleButtonText);
        btn.setOnClickListener(new AlertButtonListener(alertlistener, alertviewDialog));
        linearLayout.addView(btn);

        //根据数量动态添加OK按钮，并绑定事件
        if (okbuttontext != null && okbuttontext.length > 0) {
            for (int i = 0; i < okbuttontext.length; i++) {
                // OK buttons report 1-based positions so 0 stays free for cancel; three OK texts
                // give positions 1, 2, 3.
                int index = i + 1;
                btn = new Button(context);
                linearParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 44), 1.0f);
                btn.setLayoutParams(linearParams);
                btn.setText(okbuttontext[i]);
                btn.setTextColor(Color.argb(255, 0, 121, 255));
                if (1 == okbuttontext.length) {
                    btn.setBackgroundResource(R.drawable.selector_alert_right_button);
                } else {
                    // When buttons are stacked, the last OK button gets the bottom background and
                    // the rest get the middle one.
                    if (i < okbuttontext.length - 1) {
                        btn.setBackgroundResource(R.drawable.selector_alert_middle_button);
                    } else {
                        btn.setBackgroundResource(R.drawable.selector_alert_bottom_button);
                    }
                }
                btn.setOnClickListener(new AlertIndexClickListener(alertlistener, index, alertviewDialog));
                linearLayout.addView(btn);

            }
        }
        // The back key is handled by AlertKeyListener, and outside touches do not dismiss the
        // dialog.
        alertviewDialog.setOnKeyListener(new AlertKeyListener(backclickListner));
        alertviewWindow.setMinimumWidth(dpToPx(context, 250));
        alertviewDialog.setCanceledOnTouchOutside(false);
        alertviewDialog.setContentView(alertviewWindow);
        // The dialog is already visible when it is returned.
        alertviewDialog.show();
        return alertviewDialog;
    }

    /**
     * dp转px
     * @param context Context
     * @param dp dp
     * @return px
     */
    private static int dpToPx(Context context, float dp) {
        // This rounds to the nearest pixel: 250dp at density 0.75 gives 187.5 + 0.5, which is
        // 188px.
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float density = displayMetrics.density;

        return (int) (dp * density + 0.5f);
    }

    /**
     * AlertView Click Listener
     */
    public interface AlertViewClickListener {
        /**
         * position is 0 for cancel and 1..n for the OK buttons in the order their texts were
         * given.
         */
        void OnAlertViewClick(int position);
    }

    public interface OnAlertBackListener {
        void onAlertBackClick();
    }
}
