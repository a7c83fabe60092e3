/*
 * Builds toasts that show text in the app's own toast layout, placed at the bottom centre and
 * raised 80 dp from the edge.
 */
package com.lanvonia.appclient.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvonia.appclient.R;
import com.mirror.android.common.util.DensityUtils;

public class CustomToast extends Toast {
    public CustomToast(Context context) {
        super(context);
    }

    @NonNull
    public static Toast makeText(@NonNull Context context, CharSequence text, int duration) {
        // makeText builds a plain Toast with a custom view, so the CustomToast constructor is not
        // involved.
        Toast result = new Toast(context);
        View v = View.inflate(context, R.layout.toast, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_content);
        tv.setText(text);
        result.setView(v);
        // 80 dp is converted to pixels for the current screen density; with BOTTOM gravity this
        // offset is measured upward from the bottom edge.
        int distance = (int) DensityUtils.dpToPx(context, 80.0F);
        result.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, distance);
        result.setDuration(duration);

        return result;
    }
}
