/*
 * Drop-down popup window that lists strings under an anchor view, each row with a title and a
 * clear icon. TitleAdapter draws rows from the shared items list and attaches listeners to each
 * row. Tapping a title reports onItemSelected and closes the popup, tapping the icon reports
 * onItemDeleted, and closing the window reports onDismissListener. The list is the caller's own
 * object, held by reference; after changing it, callers must call updateData so the ListView
 * redraws.
 */
package com.lanvonia.appclient.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvonia.appclient.R;

import java.util.List;

public class TitlePopup extends PopupWindow {
    /** 列表当前的数据 */
    private List<String> items;

    /**
     * 监听选中事件
     */
    TitlePopupListener listener;

    private LayoutInflater inflater;
    private View contentView;

    private ListView listView;
    private TitleAdapter adapter;

    /**
     * Reused buffers for the anchor's on-screen position and bounds, so show() allocates nothing.
     */
    private final int[] location = new int[2];
    private Rect bounds = new Rect();

    /**
     * 监听事件接口类
     */
    public interface TitlePopupListener {
        public void onItemDeleted(int position);

        public void onItemSelected(int position);

        public void onDismissListener();
    }

    // 下拉框列表的的适配器
    public class TitleAdapter extends BaseAdapter {
        /** 所属的弹窗，供条目点击监听使用 */
        final TitlePopup titlePopup = TitlePopup.this;

        @Override
        public int getCount() {
            // A null list shows as an empty popup instead of failing.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; only a fresh row is inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.selected_user_item, null);
            }
            TextView tv_title = (TextView) convertView.findViewById(R.id.tv_item_title);
            ImageView iv_clear = (ImageView) convertView.findViewById(R.id.iv_item_clear);
            tv_title.setText(items.get(position));

            // Listeners are replaced on every bind, so a recycled row reports its current position
            // and not the one it was first created for.
            iv_clear.setOnClickListener(new TitleDeleteClickListener(this, position));
            tv_title.setOnClickListener(new TitleSelectClickListener(this, position));

            return convertView;
        }
    }

    public TitlePopup(Context context, int width, List<String> data, TitlePopupListener l) {
        super(context);

        this.items = data;
        this.listener = l;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.title_popup, null);
        listView = (ListView) contentView.findViewById(R.id.title_list);
        adapter = new TitleAdapter();
        listView.setAdapter(adapter);

        // 设置contentView
        setContentView(contentView);
        /*
         * 设置弹窗的宽高
         */
        setWidth(width);
        // Height follows the list's content, while width is the caller's value in pixels.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);// 给它加上这个就相当于返回，home直接就关闭了
        // The transparent background set below gives the window a background drawable with no
        // visible fill.
        setOutsideTouchable(true);

        /* 刷新状态 */
        update();

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);

        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);

        // Routes the window's dismissal, from any cause, to the listener.
        setOnDismissListener(new TitleDismissListener(this));
    }

    /**
     * 显示popupWindow
     * 
     * @param view
     *            相对定位显示的view
     * */
    public void show(View view) {
        view.getLocationOnScreen(location);
        // Example: an anchor at (40, 100) that is 200 by 48 gives bounds (40, 100, 240, 148), so
        // the popup's top-left corner sits at (40, 148), just under the anchor's left edge.
        bounds.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        showAtLocation(view, Gravity.NO_GRAVITY, bounds.left, bounds.bottom);
    }

    /**
     * 更新数据
     */
    public void updateData() {
        // Only re-reads the current items object, because items is assigned once in the
        // constructor.
        adapter.notifyDataSetChanged();
    }

}
