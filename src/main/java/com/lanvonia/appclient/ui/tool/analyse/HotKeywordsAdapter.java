/*
 * Binds one rival search summary to a row of the hot keywords list: check icons, alternating
 * background, keyword name and search count, plus two parallel columns built from the summary's
 * hot keywords. Row state is read from the activity's checkedItems map, which the item click,
 * select-all and load callback listeners keep in step with the list. Text views for the columns
 * come from the activity's createTextView, so the adapter only decides their height and content.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.http.entity.analyse.HotKeyword;
import com.lanvonia.appclient.http.entity.analyse.RivalSearchSummary;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.mirror.android.common.util.DensityUtils;

import java.util.List;

class HotKeywordsAdapter extends HolderAdapter<RivalSearchSummary> {

    /**
     * The owning activity, which supplies checkedItems, resources, the application context and
     * createTextView.
     */
    final HotKeywordsRecomActivity activity;

    HotKeywordsAdapter(HotKeywordsRecomActivity hotkeywordsrecomactivity, Context context,
            int layoutId) {
        super(context, layoutId);
        activity = hotkeywordsrecomactivity;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void convert(ViewHolder viewholder, RivalSearchSummary rivalKwItem) {
        // Check icons are set from the map on every bind, because a recycled row view still shows
        // the icons of the row it held before.
        if (activity.checkedItems.get(viewholder.getPosition())) {
            viewholder.getView(R.id.checked_iv).setVisibility(View.VISIBLE);
            viewholder.getView(R.id.not_checked_iv).setVisibility(View.INVISIBLE);
        } else {
            viewholder.getView(R.id.checked_iv).setVisibility(View.INVISIBLE);
            viewholder.getView(R.id.not_checked_iv).setVisibility(View.VISIBLE);
        }

        // alternate row backgrounds
        if (viewholder.getPosition() % 2 == 0) {
            // API 16 added setBackground; older devices fall back to the deprecated
            // setBackgroundDrawable with the same drawable.
            if (Build.VERSION.SDK_INT >= 16) {
                viewholder.getView().setBackground(
                        activity.getResources().getDrawable(R.drawable.selector_common_click_white));
            } else {
                viewholder.getView().setBackgroundDrawable(
                        activity.getResources().getDrawable(R.drawable.selector_common_click_white));
            }
        } else {
            // Odd positions get the gray selector, so position 0 is white, 1 gray, 2 white and so
            // on.
            if (Build.VERSION.SDK_INT >= 16) {
                viewholder.getView().setBackground(
                        activity.getResources().getDrawable(R.drawable.selector_common_click_gray));
            } else {
                viewholder.getView().setBackgroundDrawable(
                        activity.getResources().getDrawable(R.drawable.selector_common_click_gray));
            }

        }
        viewholder.setText(R.id.keyword_tv, rivalKwItem.getName());
        viewholder.setText(R.id.search_num_tv, String.valueOf(rivalKwItem.getSearchNum()));

        LinearLayout rivalBoughtLayout = (LinearLayout) viewholder.getView(R.id.rival_bought_ll);
        LinearLayout rankingLayout = (LinearLayout) viewholder.getView(R.id.ranking_ll);

        // Both columns are cleared first, since a recycled row would otherwise keep the previous
        // summary's text views and grow with each bind.
        rivalBoughtLayout.removeAllViews();
        rankingLayout.removeAllViews();

        List<HotKeyword> hotKeywords = rivalKwItem.getHotKeywords();

        // Each hot keyword adds one 40 dp text view to both columns, so the two stay row-aligned;
        // three keywords give two columns 120 dp tall.
        for (HotKeyword hotKeyword : hotKeywords) {
            // A fresh LayoutParams is made per keyword and shared by that keyword's two text
            // views.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) DensityUtils.dpToPx(
                            activity.mApp, 40.0F));
            rivalBoughtLayout.addView(activity
                    .createTextView(hotKeyword.getRivalBought(), layoutParams, 16));
            rankingLayout.addView(activity.createTextView(
                    String.valueOf(hotKeyword.getRank()), layoutParams, 17));
        }

    }
}
