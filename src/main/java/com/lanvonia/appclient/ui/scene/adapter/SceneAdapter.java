/*
 * Serves the whole scene list from one adapter: the card rows inherited from ShowTypeCardAdapter
 * come first, then the current tab's rows from otherData. Positions below cards.size() go to the
 * card code, and later positions index otherData after that size is subtracted. contentType
 * decides the tab colours, and selectedProdIds decides each service row's select text.
 * TabClickListener and ProductSelectClickListener change these two fields and redraw through
 * notifyDataSetChanged.
 */
package com.lanvonia.appclient.ui.scene.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.model.ProdListItem;
import com.lanvonia.appclient.ui.learn.model.ProSuccessCaseResponse;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.ui.scene.model.SceneItem;
import com.lanvonia.appclient.ui.showtype.adapter.ShowTypeCardAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 场景页适配器：上面是栏目配置的卡片，下面是当前标签（服务、干货、服务商、案例）的内容。
 * The tab bar is the sticky header of the content rows. With no content one "no data" row stays,
 * so the tab bar can still be reached.
 */
public class SceneAdapter extends ShowTypeCardAdapter implements StickyListHeadersAdapter {
    /** 标签名称，下标即内容类型 0=服务,1=干货,2=服务商,3=案例 */
    static final String[] TAB_NAMES = {"服务", "干货", "服务商", "案例"};

    /**
     * Content view types start at CARD_VIEW_TYPE_COUNT so they follow the card types; these five
     * values are what getViewTypeCount adds on top.
     */
    private static final int VIEW_PRODUCT = CARD_VIEW_TYPE_COUNT;
    private static final int VIEW_ARTICLE = CARD_VIEW_TYPE_COUNT + 1;
    private static final int VIEW_PROVIDER = CARD_VIEW_TYPE_COUNT + 2;
    private static final int VIEW_CASE = CARD_VIEW_TYPE_COUNT + 3;
    private static final int VIEW_EMPTY = CARD_VIEW_TYPE_COUNT + 4;

    /**
     * The sticky list gives rows with equal header ids one shared header, so all cards share one
     * header and all content rows share the tab bar.
     */
    private static final long HEADER_CARDS = 0;
    private static final long HEADER_TABS = 1;

    /**
     * Used by TabClickListener for its log entries.
     */
    final String sceneCode;
    /** 当前选中的标签 */
    int contentType;
    /** 当前标签的内容 */
    private final List<Object> otherData = new ArrayList<Object>();
    /** 已选择的服务 */
    final Set<Integer> selectedProdIds = new HashSet<Integer>();

    public SceneAdapter(String sceneCode) {
        super(sceneCode);
        this.sceneCode = sceneCode;
    }

    /**
     * Shows the content of the current tab. With append false the list is replaced, with append
     * true the items are added after the current ones. The items are copied.
     */
    public void setOtherData(List<?> data, boolean append) {
        // Replacing clears first, while appending keeps the rows and adds after them. A null list
        // adds nothing, so setOtherData(null, false) empties the tab just as clearOtherData does.
        if (!append) {
            otherData.clear();
        }
        if (data != null) {
            otherData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearOtherData() {
        otherData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One content row is always counted: with 3 cards and no content the count is 4, and
        // position 3 is the no-data row.
        return cards.size() + Math.max(1, otherData.size());
    }

    @Override
    public Object getItem(int position) {
        if (position < cards.size()) {
            return cards.get(position);
        }
        // Past the cards the index counts within otherData; the no-data position past its end
        // returns null.
        int index = position - cards.size();
        return index < otherData.size() ? otherData.get(index) : null;
    }

    @Override
    public int getViewTypeCount() {
        // This is the card types plus the five content types. A new content type must raise it, or
        // getItemViewType would return a type the list does not accept.
        return CARD_VIEW_TYPE_COUNT + 5;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < cards.size()) {
            return cardViewType(cards.get(position));
        }
        Object item = getItem(position);
        if (item instanceof SceneItem) {
            return VIEW_PRODUCT;
        } else if (item instanceof ProdListItem) {
            return VIEW_ARTICLE;
        } else if (item instanceof CategoryServiceProviderRes) {
            return VIEW_PROVIDER;
        } else if (item instanceof ProSuccessCaseResponse) {
            return VIEW_CASE;
        }
        // Returned for the null no-data row and for an item of any other class.
        return VIEW_EMPTY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < cards.size()) {
            return getCardView(cards.get(position), convertView, parent);
        }
        Context context = parent.getContext();
        Object item = getItem(position);
        // A null item gets a centred grey TextView; because its view type is VIEW_EMPTY, recycled
        // content rows never arrive here.
        if (item == null) {
            TextView emptyView = convertView instanceof TextView ? (TextView) convertView
                    : new TextView(context);
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setPadding(0, dp(context, 40), 0, dp(context, 40));
            emptyView.setTextColor(Color.parseColor("#999999"));
            emptyView.setText("暂无数据");
            return emptyView;
        }
        RowHolder holder;
        // A recycled row is reused only when its tag is a RowHolder, which the RowHolder
        // constructor sets on its own row.
        if (convertView != null && convertView.getTag() instanceof RowHolder) {
            holder = (RowHolder) convertView.getTag();
        } else {
            holder = new RowHolder(context);
        }
        if (item instanceof SceneItem) {
            SceneItem product = (SceneItem) item;
            // A blank price shows 面议 instead of hiding the extra line.
            String price = TextUtils.isEmpty(product.getLabelPrice()) ? "面议" : product.getLabelPrice();
            holder.bind(product.getProdPic(), product.getName(), product.getProdDesc(), price);
            holder.selectView.setVisibility(View.VISIBLE);
            // The selection is read from this adapter's set on every bind, so a recycled row never
            // keeps another product's state.
            boolean selected = selectedProdIds.contains(product.getProdId());
            holder.selectView.setText(selected ? "已选" : "选择");
            holder.selectView.setTextColor(Color.parseColor(selected ? "#ff6600" : "#666666"));
            // A new listener on each bind ties the select text to the product the row now shows.
            holder.selectView.setOnClickListener(new ProductSelectClickListener(this, product));
        } else if (item instanceof ProdListItem) {
            ProdListItem article = (ProdListItem) item;
            holder.bind(article.getImgUrl(), article.getTitle(), article.getDesp(), null);
            // Non-service rows hide the select text, because the holder may have come from a
            // service row.
            holder.selectView.setVisibility(View.GONE);
        } else if (item instanceof CategoryServiceProviderRes) {
            CategoryServiceProviderRes provider = (CategoryServiceProviderRes) item;
            holder.bind(provider.getSpLogoUrl(), provider.getSpName(), provider.getAdeptBusiness(),
                    provider.getSpArea());
            holder.selectView.setVisibility(View.GONE);
        } else if (item instanceof ProSuccessCaseResponse) {
            ProSuccessCaseResponse successCase = (ProSuccessCaseResponse) item;
            String image = null;
            // caseImgs may hold several comma-separated images; the first one is shown.
            if (!TextUtils.isEmpty(successCase.getCaseImgs())) {
                // For "a.png,b.png" the row shows a.png; a value with no comma is used whole.
                image = successCase.getCaseImgs().split(",")[0];
            }
            holder.bind(image, successCase.getCaseTitle(), successCase.getCaseDesc(),
                    successCase.getServiceDate());
            holder.selectView.setVisibility(View.GONE);
        }
        return holder.rowView;
    }

    @Override
    public long getHeaderId(int position) {
        // Cards map to header 0 and content rows to header 1, so the tab bar heads the content
        // rows as one section.
        return position < cards.size() ? HEADER_CARDS : HEADER_TABS;
    }

    /**
     * The cards have an empty header; the content rows have the tab bar.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        if (position < cards.size()) {
            // A recycled LinearLayout is a tab bar and is not reused here. Any other view is
            // reused, set to full width and zero height.
            View emptyHeader = convertView != null && !(convertView instanceof LinearLayout)
                    ? convertView : new View(context);
            emptyHeader.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, 0));
            return emptyHeader;
        }
        LinearLayout tabBar;
        // A recycled tab bar keeps its tabs and listeners, and only the colours below are
        // refreshed.
        if (convertView instanceof LinearLayout) {
            tabBar = (LinearLayout) convertView;
        } else {
            tabBar = new LinearLayout(context);
            tabBar.setOrientation(LinearLayout.HORIZONTAL);
            tabBar.setBackgroundColor(Color.WHITE);
            for (int i = 0; i < TAB_NAMES.length; i++) {
                TextView tab = new TextView(context);
                tab.setGravity(Gravity.CENTER);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tab.setText(TAB_NAMES[i]);
                tab.setPadding(0, dp(context, 12), 0, dp(context, 12));
                tab.setLayoutParams(new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                // Each listener holds its loop index, which is the content type it selects and the
                // TAB_NAMES entry it logs.
                tab.setOnClickListener(new TabClickListener(this, i));
                tabBar.addView(tab);
            }
        }
        // This runs for new and recycled bars alike, so after notifyDataSetChanged the tab at
        // contentType turns orange and the rest go dark.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            TextView tab = (TextView) tabBar.getChildAt(i);
            tab.setTextColor(Color.parseColor(i == contentType ? "#ff6600" : "#333333"));
        }
        return tabBar;
    }

    /**
     * 内容行：图片、标题、描述、附加信息，服务行右侧另有"选择"
     */
    static class RowHolder {
        final LinearLayout rowView;
        final ImageView imageView;
        final TextView titleView;
        final TextView descView;
        final TextView extraView;
        final TextView selectView;

        /**
         * Builds the row in code: a 60dp image, a text column with title, description and extra,
         * and the select text at the right. The holder becomes the row's tag so the row can be
         * reused.
         */
        RowHolder(Context context) {
            int padding = dp(context, 10);
            rowView = new LinearLayout(context);
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            rowView.setGravity(Gravity.CENTER_VERTICAL);
            rowView.setPadding(padding, padding, padding, padding);
            rowView.setBackgroundColor(Color.WHITE);

            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(dp(context, 60),
                    dp(context, 60));
            imageParams.rightMargin = padding;
            imageView.setLayoutParams(imageParams);
            rowView.addView(imageView);

            LinearLayout textLayout = new LinearLayout(context);
            textLayout.setOrientation(LinearLayout.VERTICAL);
            // Width 0 with weight 1 makes the text column take the space left between the image
            // and the select text.
            textLayout.setLayoutParams(new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            titleView = newText(context, 15, "#333333", 1);
            descView = newText(context, 13, "#999999", 2);
            extraView = newText(context, 13, "#ff6600", 1);
            textLayout.addView(titleView);
            textLayout.addView(descView);
            textLayout.addView(extraView);
            rowView.addView(textLayout);

            selectView = newText(context, 14, "#666666", 1);
            // There is no right padding because the row's own padding already ends the line.
            selectView.setPadding(padding, padding, 0, padding);
            rowView.addView(selectView);
            rowView.setTag(this);
        }

        /**
         * An empty image path hides the image; otherwise the path is appended to
         * ApiUrls.IMAGE_BASE_URL and loaded.
         */
        void bind(String image, String title, String desc, String extra) {
            if (TextUtils.isEmpty(image)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_BASE_URL + image, imageView);
            }
            // The title is always set; the description and extra are hidden when they are empty.
            titleView.setText(title);
            setOptional(descView, desc);
            setOptional(extraView, extra);
        }

        /**
         * Hiding on null or empty text keeps a reused row from showing stale text.
         */
        private static void setOptional(TextView view, String text) {
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setText(text);
            }
        }

        private static TextView newText(Context context, int sp, String color, int maxLines) {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            textView.setTextColor(Color.parseColor(color));
            textView.setMaxLines(maxLines);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            return textView;
        }
    }
}
