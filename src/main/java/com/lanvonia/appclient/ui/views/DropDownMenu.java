/*
 * Wraps a full-screen PopupWindow holding a ListView of strings, where one selected index is
 * marked with a checkmark and red text. The constructor inflates the layout, binds the inner
 * MenuAdapter and configures the popup. MenuAdapter reads the shared items list and selectedIndex
 * on every getView. Callers then attach listeners, set items and call showAsDropDown. A click on
 * the outer layout goes to MenuClickListener, which dismisses the popup through the
 * package-visible popupWindow field.
 */
package com.lanvonia.appclient.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvonia.appclient.R;

import java.util.List;

public class DropDownMenu {

	private View contentView;
	/**
	 * Package-private so that MenuClickListener can dismiss the popup directly.
	 */
	PopupWindow popupWindow;
	private List<String> items;
	private MenuAdapter adapter;
	/**
	 * A value of -1 means no row is highlighted, because no list position equals it.
	 */
	private int selectedIndex = -1;
	private LayoutInflater inflater;
	private ListView listView;

	public DropDownMenu(Context context, List<String> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.pop_menu2, null);
		LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.ll);
		adapter = new MenuAdapter();
		listView = (ListView) contentView
				.findViewById(R.id.pop_listView);
		// 为ListView列表绑定数据
		listView.setAdapter(adapter);
		listView.setFocusableInTouchMode(true);
		listView.setFocusable(true);

		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// 必须设置后才可以响应back键
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		// 整个布局添加点击响应, 点击ListView空白区域让popupwindow关闭
		ll.setOnClickListener(new MenuClickListener(this));
	}

	/**
	 * Sets the Item OnClick Listener to the menu
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		// Attaching the listener also dismisses the popup right away, so call this before
		// showAsDropDown rather than while the menu is showing.
		listView.setOnItemClickListener(listener);
		this.dismiss();
	}
	
	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		popupWindow.setOnDismissListener(listener);
	}

	public void showAsDropDown(View anchor, int offset) {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		popupWindow.showAsDropDown(anchor, 0, offset);
		// Focus and outside-touch are re-applied after showing, and update() pushes them to the
		// window that is already visible.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}

	public void setItems(List<String> items) {
		this.items = items;
		// Only the adapter is notified here; selectedIndex is kept and may now point at a
		// different row, or past the end of the new list.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Stores the list and selects the first entry equal to selectItem; e.g. [A, B, C] with "B"
	 * selects 1. This overload does not notify the adapter. An empty or unmatched selectItem
	 * leaves selectedIndex unchanged.
	 */
	public void setItems(List<String> items, String selectItem) {
        this.items = items;
        if(!TextUtils.isEmpty(selectItem)) {
            for(int i = 0; i < items.size(); i++) {
                String item = items.get(i);

                if(selectItem.equals(item)) {
                    setSelectedItem(i);
                    return;
                }

            }
            return;
        }
    }

	public void dismiss() {
		popupWindow.dismiss();
	}

	public void setSelectedItem(int index) {
		// Only records the index; rows show the new highlight the next time the list rebinds them.
		selectedIndex = index;
	}

	private final class MenuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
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
			// A recycled row view is reused as given, and a new one is inflated only when none is
			// passed in.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.pop_menu2_item, null);
			}
			TextView itemText = (TextView) convertView
					.findViewById(R.id.pop_text);
			ImageView imageSelected = (ImageView) convertView
					.findViewById(R.id.pop_selected);
			itemText.setText(items.get(position));
			// Both branches set the icon and the color, so recycled rows never keep a stale
			// highlight. INVISIBLE keeps the icon's space, so text stays aligned across rows.
			if (position == selectedIndex) {
				imageSelected.setVisibility(View.VISIBLE);
				itemText.setTextColor(Color.parseColor("#f44336"));
			} else {
				itemText.setTextColor(Color.parseColor("#333944"));
				imageSelected.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

	}
}
