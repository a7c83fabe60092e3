/*
 * Builds a full-screen PopupWindow around a ListView of strings and shows it below an anchor view.
 * One of two header images marks the side the list is aligned to. The list reads the caller's
 * items list on every draw, so the caller can change that list in place and then redraw. The
 * highlighted row is a plain index set through setSelectedItem or setItems with a target. Clicks
 * on rows go to the listener set by setOnItemClickListener, taps on the ll container go to
 * DismissClickListener, and outside touches or the back key close the window.
 */
package com.lanvonia.appclient.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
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
import com.lanvonia.appclient.util.DisplayUtil;

import java.util.List;

/**
 * Popup list shown below an anchor view. The window covers the screen, and the list and a header
 * image are shifted horizontally to line up with the anchor.
 */
public class AnchoredDropDownMenu {
    /**
     * Held by reference and not copied, so MenuAdapter always reads the caller's current list. It
     * must not be null once the list is drawn.
     */
    private List<String> items;

    /** popup显示宽度 */
    private int popupWidth;
    /** 每个条目的宽度 */
    private final int itemWidth = 150;
    /**
     * -1 means no row is highlighted. It is a plain index, so replacing items does not adjust it.
     */
    private int selectedIndex = -1;

    /** 显示的条目选中项 */
    private TextView itemText;
    private ImageView itemIcon;
    /**
     * Shown when the list is aligned to the left side in showAsDropDown.
     */
    private ImageView headerImage;
    /**
     * Shown when the list is aligned to the right side in showAsDropDown.
     */
    private ImageView headerRightImage;

    private LayoutInflater inflater;
    /**
     * Inflated with no parent, so the PopupWindow sizes it.
     */
    private View contentView;

    private ListView listView;
    private MenuAdapter menuAdapter;

    public AnchoredDropDownMenu(Context activity, List<String> items, boolean isDarkShadow) {
        this.items = items;
        // Pixel width used only to line up the list and header with the anchor in showAsDropDown.
        popupWidth = DisplayUtil.dip2px(activity, itemWidth);
        inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.pop_menu, null);
        LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.ll);
        headerImage = (ImageView) contentView.findViewById(R.id.pop_listView_header);
        headerRightImage = (ImageView) contentView.findViewById(R.id.pop_listView_header_right);

        LinearLayout shadowBG = (LinearLayout) contentView.findViewById(R.id.ll_shadow_bg);
        // A dark shadow dims the screen behind the list, otherwise the backdrop is left
        // transparent.
        if (isDarkShadow) {
            shadowBG.setBackgroundColor(activity.getResources().getColor(R.color.popmenu_trans_black_background));
        } else {
            shadowBG.setBackgroundColor(Color.TRANSPARENT);
        }

        menuAdapter = new MenuAdapter();
        listView = (ListView) contentView.findViewById(R.id.pop_listView);
        listView.setAdapter(menuAdapter);
        // Focusable so the list can take key focus while the popup is focused.
        listView.setFocusableInTouchMode(true);
        listView.setFocusable(true);

        // Sized MATCH_PARENT both ways, so the window covers the screen instead of wrapping the
        // list.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // PopupWindow needs a non-null background for outside touches and the back key to dismiss
        // it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // DismissClickListener is given this menu, and it reaches popupWindow through it.
        ll.setOnClickListener(new DismissClickListener(this));

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        listView.setOnItemClickListener(onItemClickListener);
        // This also closes the popup, so calling it while the menu is showing closes the menu.
        dismiss();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener);
    }

    /**
     * yTotal is the vertical pixel offset below the anchor. isLeft picks the left-side header and
     * the centred alignment, otherwise the right header and right alignment are used.
     */
    public void showAsDropDown(View anchor, boolean isLeft, int yTotal) {

        // xoff,yoff基于anchor的左下角进行偏移。
        int[] location = new int[2];
        // Read before showing, so the offsets below use the anchor's screen position.
        anchor.getLocationOnScreen(location);

        // Shown first with no horizontal offset. The list and header are then moved inside the
        // full-screen window with setX.
        popupWindow.showAsDropDown(anchor, 0, yTotal);
        if (isLeft) {
            headerImage.setVisibility(View.VISIBLE);
            headerRightImage.setVisibility(View.GONE);
            // setX exists only from API 11. Below that, both header images are hidden and the list
            // keeps its layout position.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Centres on the anchor, then shifts right by 40 px. Example: anchor at x=100 with
                // width 200 and popupWidth 300 gives 100+100-150+40 = 90.
                headerImage.setX(location[0] + anchor.getWidth() / 2 - popupWidth / 2 + 40);
                listView.setX(location[0] + anchor.getWidth() / 2 - popupWidth / 2 + 40);
            } else {
                headerImage.setVisibility(View.GONE);
                headerRightImage.setVisibility(View.GONE);
            }
        } else {
            headerImage.setVisibility(View.GONE);
            headerRightImage.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Right-aligns with the anchor. Example: anchor at x=100 with width 200 and
                // popupWidth 300 gives 0.
                headerRightImage.setX(location[0] + anchor.getWidth() - popupWidth);
                listView.setX(location[0] + anchor.getWidth() - popupWidth);
            } else {
                headerImage.setVisibility(View.GONE);
                headerRightImage.setVisibility(View.GONE);
            }
        }
        // Focus and outside touch are applied again and committed with update so they hold for the
        // window now on screen.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * Replaces the list reference and redraws. selectedIndex is kept as it was, even if it now
     * points to another row.
     */
    public void setItems(List<String> items) {
        this.items = items;
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * 更新条目，并将与target相同的条目设为选中项。
     */
    public void setItems(List<String> items, String target) {

        this.items = items;
        // The first row equal to target is selected. An empty target or no match leaves
        // selectedIndex unchanged, and the list is not redrawn here.
        if (!TextUtils.isEmpty(target)) {
            // For example, items ["A", "B", "B"] with target "B" selects index 1.
            for (int i = 0; i < items.size(); i++) {
                String city = items.get(i);
                if (target.equals(city)) {
                    setSelectedItem(i);
                    return;
                }
            }
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * No redraw happens here; the colour changes at the next getView.
     */
    public void setSelectedItem(int position) {
        selectedIndex = position;
    }

    /**
     * Package-private so DismissClickListener can dismiss it.
     */
    PopupWindow popupWindow;

    private final class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts the current items list, so the list must have been given before the popup is
            // drawn.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // Inflated with no parent, so the row takes its size from the ListView.
                convertView = inflater.inflate(R.layout.pop_menu_item, null);
            }
            itemText = (TextView) convertView.findViewById(R.id.pop_text);
            itemText.setText(items.get(position));

            // Both branches set a colour because convertView may be a recycled row from another
            // position.
            if (position == selectedIndex) {
                itemText.setTextColor(Color.parseColor("#CC4400"));
            } else {
                itemText.setTextColor(Color.parseColor("#9D9D9D"));
            }

            return convertView;
        }

    }

}
