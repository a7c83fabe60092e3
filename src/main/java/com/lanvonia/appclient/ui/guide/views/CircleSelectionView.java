/*
 * Shows one selectable option as a logo, a name and a check icon. Selection is shown by the icon's
 * visibility and the name's colour. The child views are inflated once in initView, whichever
 * constructor runs. Clicks on the content area go to a SelectionClickListener built with this
 * view. The listener set through setOnStatusChangedCallBack is only stored here.
 */
package com.lanvonia.appclient.ui.guide.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CircleSelectionView extends RelativeLayout {

    /**
     * Package-private, so other classes in this package can read and change the icon, the label,
     * the selected flag and the listener directly.
     */
    ImageView selectedIcon;
    
    TextView nameView;

    boolean selected;

    StatusChangedListener statusChangedListener;

    private ImageView logoView;

    private View backgroundView;

    private LinearLayout contentLayout;

    public CircleSelectionView(Context context) {
        super(context);
        initView(context);
    }

    public CircleSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleSelectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setData(String url, String name, boolean isSelected) {
        // The url is a path relative to ApiUrls.imageBaseUrl; if it is null, string concatenation
        // adds the text "null".
        ImageLoader.getInstance().displayImage(ApiUrls.imageBaseUrl + url, logoView);

        nameView.setText(name);
        this.selected = isSelected;
        // Unselected hides the check icon and greys the name; selected shows the icon and darkens
        // the name, the same as setData(boolean).
        if (!isSelected) {
            selectedIcon.setVisibility(View.GONE);
            nameView.setTextColor(Color.parseColor("#888888"));
        } else {
            selectedIcon.setVisibility(View.VISIBLE);
            nameView.setTextColor(Color.parseColor("#212121"));
        }
    }

    public void setData(Integer id) {
        // The id is stored as the tag of the clickable content layout, not of this view.
        contentLayout.setTag(id);
    }
    public void setData(boolean isSelected) {
        this.selected = isSelected;
        if (!isSelected) {
            selectedIcon.setVisibility(View.GONE);
            nameView.setTextColor(Color.parseColor("#888888"));
        } else {
            selectedIcon.setVisibility(View.VISIBLE);
            nameView.setTextColor(Color.parseColor("#212121"));
        }
    }

    public void setOnStatusChangedCallBack(StatusChangedListener statusChangedCallBack) {
        this.statusChangedListener = statusChangedCallBack;
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated children become children of this RelativeLayout,
        // and the lookups below must come after it.
        LayoutInflater.from(context).inflate(R.layout.view_circle_selection, this, true);
        contentLayout=(LinearLayout) findViewById(R.id.ll_content);
        logoView = (ImageView) findViewById(R.id.iv_logo);
        backgroundView = findViewById(R.id.view_bg);
        selectedIcon = (ImageView) findViewById(R.id.iv_selected);
        nameView = (TextView) findViewById(R.id.tv_name);
        // Every view starts unselected with the icon hidden, until a setData call with a selection
        // flag changes it.
        selected = false;
        selectedIcon.setVisibility(View.GONE);
        contentLayout.setOnClickListener(new SelectionClickListener(this));
    }

    /**
     * Callback that is given the view and its new selection state.
     */
    public static interface StatusChangedListener {
        public void onChanged(View view, boolean isSelected);
    }

}
