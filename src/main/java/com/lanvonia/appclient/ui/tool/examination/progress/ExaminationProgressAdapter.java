/*
 * List adapter for a fixed list of seven progress steps. Each row shows one title, in grey or
 * white text by row parity. Steps still pending show a progress bar, and steps done show a status
 * image. setItem moves the boundary, so rows up to and including selectedPosition count as done.
 */
package com.lanvonia.appclient.ui.tool.examination.progress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.util.ViewHolderUtil;

public class ExaminationProgressAdapter extends BaseAdapter {

    private ImageView statusImage;
    private TextView whiteText;
    private TextView greyText;
    private ProgressBar progressBar;

    private String[] titles = { "关键词策略", "账户结构", "创意策略", "资金虚耗", "投放评估", "关键词质量度", "消费策略" };
    /**
     * -1 means no step is done yet, so every row starts with its progress bar.
     */
    private int selectedPosition = -1;

    private LayoutInflater inflater;

    public ExaminationProgressAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the index; the list shows the new boundary only after the caller refreshes the
     * adapter.
     */
    public void setItem(int index) {
        selectedPosition = index;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.adapter_ui_examination_ing, null);
        }
        whiteText = ViewHolderUtil.get(convertView, R.id.tv_exIngWhite);
        greyText = ViewHolderUtil.get(convertView, R.id.tv_exIngGrey);
        progressBar = ViewHolderUtil.get(convertView, R.id.pb_exListview);
        statusImage = ViewHolderUtil.get(convertView, R.id.iv_exIngImage);

        // 对文字选择颜色
        if (position % 2 == 0) {
            // Even rows (0, 2, 4, 6) use the grey text view and odd rows the white one. Both views
            // are set each time because a recycled row may carry the other state.
            whiteText.setVisibility(View.GONE);
            greyText.setVisibility(View.VISIBLE);
            greyText.setText(titles[position]);
        } else {
            whiteText.setVisibility(View.VISIBLE);
            greyText.setVisibility(View.GONE);
            whiteText.setText(titles[position]);
        }

        // 对item 设置相应的图标
        if (position > selectedPosition) {
            // With selectedPosition 2, rows 0 to 2 show the image and rows 3 to 6 show the
            // progress bar.
            progressBar.setVisibility(View.VISIBLE);
            statusImage.setVisibility(View.GONE);
        } else if (position <= selectedPosition) {
            progressBar.setVisibility(View.GONE);
            statusImage.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
