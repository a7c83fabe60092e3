/*
 * Fills a two-cell overview grid from a metric type string and a list of value strings. Each cell
 * shows a label looked up in AppConstants maps by that type, the value string at its position, and
 * a right-hand divider. Both setList and setType must be called before the grid asks for its count
 * or views, because getCount and getView dereference them.
 */
package com.lanvonia.appclient.ui.tool.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.AppConstants;
import com.lanvonia.appclient.util.ViewHolderUtil;

import java.util.List;

/**
 * 
 * @filename OverviewGridAdapter.java
 * 
 * @description 总览网格数据适配器
 */
public class OverviewGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * These view fields hold only the views of the cell being bound in the current getView call
     * and are overwritten for every cell.
     */
    private View rightView;
    private TextView infoText;
    private TextView numText;
    private String type;
    private List<String> values;

    public OverviewGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<String> values) {
        this.values = values;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the value string at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_overview_grid, null);
        }

        infoText = ViewHolderUtil.get(convertView, R.id.tv_overGridInfo);
        numText = ViewHolderUtil.get(convertView, R.id.tv_overGridNum);
        rightView = ViewHolderUtil.get(convertView, R.id.view_trafficRight);

        // Cell 0 always takes its label from pageNames and shows the divider; cell 1 hides the
        // divider and is unlabelled for "balance" but labelled from keyNames for any other type.
        // Positions beyond 1 keep the label and divider their recycled view last had, while the
        // number is still set from values.
        if (type.equals("balance")) {
            switch (position) {
                case 0:
                    infoText.setText(AppConstants.pageNames.get(type));
                    rightView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    infoText.setText("");
                    rightView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            numText.setText(values.get(position));
        } else {
            switch (position) {
                case 0:
                    infoText.setText(AppConstants.pageNames.get(type));
                    rightView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    infoText.setText(AppConstants.keyNames.get(type));
                    rightView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            numText.setText(values.get(position));
        }

        return convertView;
    }
}
