/*
 * Renders one row of a list of keyword groups, each with a name and one or more pairs of texts
 * laid out in two columns. For each row it reads the checked state held on the owning activity,
 * picks a background by row parity, and rebuilds both columns from the group's entries using a
 * text-view factory on the activity. The checkbox icons appear only when a stored integer
 * preference equals 1; otherwise the whole check area is hidden.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.http.entity.analyse.RepeatWordGroup;
import com.lanvonia.appclient.http.entity.analyse.RepeatWordInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.mirror.android.common.util.DensityUtils;

/**
 * 同行关键词列表适配器.
 */
class AllRepeatWordsAdapter extends HolderAdapter<RepeatWordGroup> {

    /**
     * The owning activity, read on every bind for its checked-state lookup, its application object
     * and its text-view factory.
     */
    final AllRepeatWordsActivity activity;

    /**
     * 构造函数.
     *
     * @param activity AllRepeatWordsActivity.
     * @param context 上下文.
     * @param layoutResId 布局ID.
     */
    AllRepeatWordsAdapter(AllRepeatWordsActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    /**
     * Called for each visible row; because rows are reused while scrolling, every view state it
     * touches (icon visibility, background, column contents) is set again on every call rather
     * than assumed from a fresh inflate.
     */
    @SuppressWarnings("deprecation")
    @Override
    @TargetApi(16)
    protected void convert(ViewHolder holder, final RepeatWordGroup item) {
        // Checked state is looked up by the row position, so it must line up with the position
        // order of the adapter's items; a missing position reads as unchecked.
        if (PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == 1) {
            if (activity.checkedItems.get(holder.getPosition())) {
                holder.getView(R.id.checked_iv).setVisibility(View.VISIBLE);
                holder.getView(R.id.not_checked_iv).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.checked_iv).setVisibility(View.GONE);
                holder.getView(R.id.not_checked_iv).setVisibility(View.VISIBLE);
            }
        } else {
            holder.setVisible(R.id.check_fl, false);
        }
        // Alternates stripes: positions 0, 2, 4 get the white click selector and 1, 3, 5 the gray
        // one. API 16 and above use setBackground, older devices the deprecated call with the same
        // drawable.
        if (holder.getPosition() % 2 == 0) {
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                holder.getView().setBackground(
                        activity.getResources().getDrawable(R.drawable.selector_common_click_white));
            } else {
                holder.getView().setBackgroundDrawable(
                        activity.getResources().getDrawable(R.drawable.selector_common_click_white));
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                holder.getView().setBackground(
                        activity.getResources().getDrawable(R.drawable.selector_common_click_gray));
            } else {
                holder.getView().setBackgroundDrawable(
                        activity.getResources().getDrawable(R.drawable.selector_common_click_gray));
            }
        }
        holder.setText(R.id.keyword_tv, item.getName());
        LinearLayout competitorsLayout = (LinearLayout) holder.getView(R.id.competitors_ll);
        LinearLayout contrastLayout = (LinearLayout) holder.getView(R.id.contranst_ll);
        // Both columns are emptied first; without this a reused row would keep the previous
        // group's entries and grow on each bind.
        competitorsLayout.removeAllViews();
        contrastLayout.removeAllViews();
        for (RepeatWordInfo rw: item.getRepeatWordInfos()) {
            // Each line is 40 dp tall, converted to pixels for the device density, and both
            // columns share the same params so their lines stay level.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) DensityUtils.dpToPx(activity.mApp, 40f));
            competitorsLayout.addView(
                    activity.createTextView(rw.getRival(), lp, Gravity.CENTER_VERTICAL));
            contrastLayout.addView(activity.createTextView(rw.getContranst(), lp,
                    Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL));
        }
    }
}
