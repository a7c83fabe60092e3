/*
 * Pages through CarouselItem entries, inflating one question-and-answer view per page. The title
 * and description take optional six-digit hex colours. A click listener is attached for each item.
 * setCardResources replaces the whole list, and the card and the card listener are kept in
 * package-visible fields. Each page's view also serves as its key object, so adding, matching and
 * removing pages all use that same view.
 */
package com.lanvonia.appclient.ui.showtype.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.showtype.listener.CardClickListener;
import com.lanvonia.appclient.ui.showtype.model.CarouselItem;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;
import com.mirror.android.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends PagerAdapter {

    /**
     * Null until the first setCardResources call. After that, the same list instance is cleared
     * and refilled.
     */
    private List<CarouselItem> cards;
    private LayoutInflater inflater;
    ShowTypeCard showTypeCard;
    CardClickListener cardResItemClickListener;

    public QuestionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * 用于数据源变化时更新当前数据
     */
    public void setCardResources(List<CarouselItem> items) {
        if (cards == null) {
            cards = new ArrayList<CarouselItem>();
        }
        cards.clear();
        // A null or empty list leaves zero pages, never a null list.
        if (!CollectionUtil.isEmpty(items)) {
            cards.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setShowTypeCard(ShowTypeCard card){
        showTypeCard = card;
    }

    public void setCardResItemClickListener(CardClickListener cardResItemClickListener){
        this.cardResItemClickListener = cardResItemClickListener;
    }

    @Override
    public int getCount() {
        // Zero before any data has been set.
        return cards != null ? cards.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, with the container's layout parameters. It is added
        // explicitly once it has been filled.
        View view = inflater.inflate(R.layout.adapter_questions_and_answers, container, false);
        CarouselItem item = cards.get(position);

        /*设置问的部分*/
        String title = item.getResTitle();
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_question);
        tvTitle.setText(title);
        // 是否设置了文字颜色
        String titleColor = item.getTitleColor();
        // "FF0000" becomes "#FF0000" and turns the text red. Values like "#FF0000" or "F00" are
        // not six characters long and keep the layout colour. A six-character value that is not
        // hex makes parseColor throw IllegalArgumentException.
        if (!TextUtils.isEmpty(titleColor) && titleColor.length() == 6) {
            tvTitle.setTextColor(Color.parseColor("#" + titleColor));
        }
        /*设置答的部分*/
        String desc = item.getResDesc();
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_answer);
        tvDesc.setText(desc);
        // 是否设置了文字颜色
        String descColor = item.getDescColor();
        // The description colour follows the same six-character rule as the title.
        if (!TextUtils.isEmpty(descColor) && descColor.length() == 6) {
            tvDesc.setTextColor(Color.parseColor("#" + descColor));
        }
        //点击事件监听
        view.setOnClickListener(new ItemClickListener(this, item));
        // 在答案文字布局完成后执行
        tvDesc.post(new TextLayoutRunnable(this, tvTitle, tvDesc, container));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view returned for this position by instantiateItem.
        container.removeView((View) object);
    }

}
