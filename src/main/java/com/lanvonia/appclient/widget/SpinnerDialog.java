/*
 * Dialog that shows a list of strings and reports which row was tapped. Callers chain
 * setDialogList and setDialogClick before showing it. onCreate then inflates dialog_spinner,
 * attaches an adapter that reads the items field, and installs SpinnerItemClickListener, which
 * passes the row position to the callback and closes the dialog. The list must be set before the
 * dialog first shows, since getCount reads its size.
 */
package com.lanvonia.appclient.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;

import java.util.List;

/**
 * 用于Spinner显示下拉列表的对话框
 *
 */
public class SpinnerDialog extends Dialog {

    /**
     * Created from the constructor's context and reused by the adapter to inflate each row.
     */
    private LayoutInflater inflater;

    private ListView listView;

    /**
     * 数据
     */
    private List<String> items;

    /**
     * Package-private so SpinnerItemClickListener can call it; it must be set before any row is
     * tapped.
     */
    SpinnerCallback callback;

    /**
     * dialog
     */
    public SpinnerDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_spinner);
        // The ListView must be looked up before the adapter and the click listener are attached to
        // it.
        initListView();
        initAdapter();
        initListeners();
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.lv_spinnerList);
    }

    private void initAdapter() {
        ItemAdapter adapter = new ItemAdapter();
        listView.setAdapter(adapter);
    }


    private void initListeners() {
        listView.setOnItemClickListener(new SpinnerItemClickListener(this));
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the string, so callers only ever get an index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A row is inflated only when no recycled view is passed in; in both cases its text is
            // reset for this position.
            if (view == null) {
                view = inflater.inflate(R.layout.adapter_dialog_spinner, null);
            }
            TextView tv_spinner_item = (TextView) view.findViewById(R.id.tv_dialogSpinnerText);
            tv_spinner_item.setText(items.get(position));
            return view;
        }
    }

    /**
     * The list is kept by reference, so later changes to it show up the next time the adapter
     * reads it.
     */
    public SpinnerDialog setDialogList(List<String> items) {
        this.items = items;
        return this;
    }

    public SpinnerDialog setDialogClick(SpinnerCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface SpinnerCallback {
        void setCallBack(int index);
    }

}
