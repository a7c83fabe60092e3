/*
 * Shows the page's show-type cards followed by the hot success cases in one list. Every
 * position-based method splits at cards.size(): lower positions go to ShowTypeCardAdapter, and
 * higher ones are shifted down by that size into cases. New cards are merged into a fresh list
 * that is handed to the superclass, while cases live only in this adapter.
 */
package com.lanvonia.appclient.ui.learn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.learn.model.ProSuccessCaseResponse;
import com.lanvonia.appclient.ui.showtype.adapter.ShowTypeCardAdapter;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.mirror.android.common.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 案例页面的列表适配器：先是页面的展示卡片，再是热门成功案例。
 * 每个成功案例行第一次展示时记一条展示日志。
 */
public class CaseListAdapter extends ShowTypeCardAdapter {

    /**
     * Placed just after the card types, so the cards keep types 0 to CARD_VIEW_TYPE_COUNT - 1.
     */
    static final int VIEW_CASE = CARD_VIEW_TYPE_COUNT;

    /** 页面名称，记录案例行的展示日志 */
    final String pageName;
    final List<ProSuccessCaseResponse> cases = new ArrayList<ProSuccessCaseResponse>();
    /** 已经展示过的案例行，每行只记一次展示日志 */
    final Set<Integer> displayedIndexes = new HashSet<Integer>();

    public CaseListAdapter(String pageName) {
        super(pageName);
        this.pageName = pageName;
    }

    /**
     * isClear true replaces the cards, false appends them. A null list changes nothing.
     */
    public void setShowTypeCards(List<ShowTypeCard> showTypeCards, boolean isClear) {
        if (showTypeCards == null) {
            return;
        }
        // With isClear false the current cards are copied in first, so the new cards land after
        // them.
        List<ShowTypeCard> newCards = new ArrayList<ShowTypeCard>();
        if (!isClear) {
            newCards.addAll(cards);
        }
        newCards.addAll(showTypeCards);
        super.setShowTypeCards(newCards);
    }

    /**
     * isClear true replaces the cases, false appends them. A null list changes nothing.
     */
    public void setOtherData(List<ProSuccessCaseResponse> data, boolean isClear) {
        if (data == null) {
            return;
        }
        if (isClear) {
            cases.clear();
        }
        // Cases are held only here, so the adapter notifies the list itself after they change.
        cases.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 清空已展示行的记录，之后再展示的案例行重新记日志
     */
    public void clearItemIndex() {
        // The marks are case indexes, so replacing the cases keeps the old marks until this runs.
        displayedIndexes.clear();
    }

    @Override
    public int getCount() {
        return cards.size() + cases.size();
    }

    @Override
    public Object getItem(int position) {
        // Example: with 3 cards, position 2 is the last card and position 3 is cases.get(0).
        return position < cards.size() ? cards.get(position) : cases.get(position - cards.size());
    }

    @Override
    public int getViewTypeCount() {
        // The extra type keeps card rows and case rows in separate recycling pools, so any
        // convertView that reaches the case branch was inflated from the case layout.
        return CARD_VIEW_TYPE_COUNT + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < cards.size() ? super.getItemViewType(position) : VIEW_CASE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < cards.size()) {
            return super.getView(position, convertView, parent);
        }
        int index = position - cards.size();
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_product_success_case, parent, false);
        }
        ProSuccessCaseResponse item = cases.get(index);
        ViewHolder holder = ViewHolder.create(parent.getContext(), view, parent, cases, index);
        holder.setText(R.id.tv_success_company, StringUtil.hidePartOfString(item.getCustName()));
        holder.setText(R.id.tv_pay_product_name, item.getProdName());
        holder.setText(R.id.tv_success_time, item.getServiceDate());
        holder.setText(R.id.tv_success_spend, item.getCustConsume());
        holder.setText(R.id.tv_success_case_desc, item.getCaseDesc());
        ImageView imageView = holder.getView(R.id.iv_success_case_image);
        // Resetting to the default first keeps a recycled row from showing the previous case's
        // picture.
        imageView.setImageResource(R.drawable.prod_success_case_default_icon);
        // 只显示第一张案例图片（多张以|分割）
        if (!StringUtil.isEmpty(item.getCaseImgs())) {
            // Example: "a.jpg|b.jpg" loads IMAGE_BASE_URL + "a.jpg".
            ImageLoader.getInstance().displayImage(
                    ApiUrls.IMAGE_BASE_URL + item.getCaseImgs().split("\\|")[0], imageView);
        }
        // add returns false for an index that is already marked, so each case row is logged once.
        // The logged value is the list position, which counts the cards.
        if (displayedIndexes.add(index) && pageName != null) {
            DBLogDao.getInstance().saveActionInfo(pageName + "_list_item", 0, "action_for_show",
                    "position:" + position);
        }
        return holder.getView();
    }
}
