/*
 * Shows a dated series of DataPoint values as rows with a date label, a formatted number and a
 * progress bar scaled against a caller-supplied maximum. The caller sets the list, maxNum and an
 * int type before the list is drawn; type picks the number's unit suffix and how the bar
 * percentage is computed. The first row is special: if its date is today it is labelled "今天" in
 * blue and uses a separate progress bar, and its top connecting line is hidden.
 */
package com.lanvonia.appclient.ui.tool.account.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.http.model.DataPoint;
import com.lanvonia.appclient.util.DateUtils;
import com.lanvonia.appclient.util.NumberFormatter;
import com.lanvonia.appclient.util.ViewHolderUtil;
import com.mirror.android.common.util.CollectionUtils;

import java.util.List;

/**
 * 
 * 
 * @filename OverviewListAdapter.java
 * 
 * @description 总览列表数据适配器
 */
public class OverviewListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ProgressBar progressBar, todayProgressBar;
    private TextView lineTimeText, numText;
    private View topLineView;
    private List<DataPoint> items;

    public OverviewListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * With replace false and a list already held, the new items are appended into that held list
     * object itself, which is the list passed by an earlier call, so that list must be mutable.
     */
    public void setList(List<DataPoint> items, boolean replace) {
        if (replace) {
            this.items = items;
        } else {
            if (this.items != null) {
                this.items.addAll(items);
            } else {
                this.items = items;
            }
        }
    }

    /**
     * Empties the held list in place, so the caller's list object is emptied too; skipped when
     * CollectionUtils reports it empty.
     */
    public void clear() {
        if (!CollectionUtils.isEmpty(items)) {
            items.clear();
        }
    }

    /**
     * Value that fills a bar to 100; a zero maxNum makes the division give NaN or Infinity, which
     * the int cast turns into 0 or Integer.MAX_VALUE.
     */
    private double maxNum;

    public void setMaxNum(double maxNum) {
        this.maxNum = maxNum;
    }

    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return items.size();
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_overview_listview, null);
        }

        progressBar = ViewHolderUtil.get(convertView, R.id.pb_num);

        todayProgressBar = ViewHolderUtil.get(convertView, R.id.pb_numToday);

        numText = ViewHolderUtil.get(convertView, R.id.tv_num);

        lineTimeText = ViewHolderUtil.get(convertView, R.id.line_tiem_tv);

        topLineView = ViewHolderUtil.get(convertView, R.id.top_line_v);

        // The date is taken from the row's own DataPoint, so the "today" check below depends on
        // the item, not on the row index alone.
        long date = items.get(position).getDate();

        String sDate = DateUtils.getDateInfo(date);

        // Only row 0 can be labelled today, and only when DateUtils.getDayNum reports 0 days
        // between the item's date and now.
        if (position == 0 && DateUtils.getDayNum(date, System.currentTimeMillis()) == 0) {// 获取为今天数据
            lineTimeText.setText("今天");
            lineTimeText.setTextColor(Color.parseColor("#0b93d7"));

            // Both bars get their visibility set on every bind because a recycled row may have
            // been the today row before.
            progressBar.setVisibility(View.GONE);

            todayProgressBar.setVisibility(View.VISIBLE);

            todayProgressBar.setProgress(computeProgress(items.get(position).getData()));
        } else {
            lineTimeText.setText(sDate);
            lineTimeText.setTextColor(Color.parseColor("#888888"));

            todayProgressBar.setVisibility(View.GONE);

            progressBar.setVisibility(View.VISIBLE);

            progressBar.setProgress(computeProgress(items.get(position).getData()));
        }

        if (position == 0) {
            // INVISIBLE rather than GONE keeps the line's space, so the first row stays aligned
            // with the others.
            topLineView.setVisibility(View.INVISIBLE);
        } else {
            topLineView.setVisibility(View.VISIBLE);
        }

        // Type 3 shows a percentage, types 1 and 2 append "次" (times), types 4, 7 and 8 append "元"
        // (yuan), and any other type shows the bare number.
        if (type == 3) {
            numText.setText(NumberFormatter.formatDoublePercent(items.get(position).getData()));
        } else if (type == 1 || type == 2) {
            numText.setText(NumberFormatter.formateDouble(items.get(position).getData()) + "次");
        } else if (type == 7 || type == 8 || type == 4) {
            numText.setText(NumberFormatter.formateDouble(items.get(position).getData()) + "元");
        } else {
            numText.setText(NumberFormatter.formateDouble(items.get(position).getData()));
        }

        return convertView;
    }

    /**
     * The percentage is truncated toward zero: with type 3, data 45.678 and maxNum 200 give 45.678
     * / 200 * 100 = 22.839, so 22. Other types first format the value with formateDouble and parse
     * it back, so the bar follows the displayed number; the formatted text must be something
     * Double.parseDouble accepts or it throws.
     */
    private int computeProgress(double data) {

        if (type == 3) {
            return (int) ((data / maxNum) * 100);
        } else {
            return (int) ((Double.parseDouble(NumberFormatter.formateDouble(data)) / maxNum) * 100);
        }
    }
}
