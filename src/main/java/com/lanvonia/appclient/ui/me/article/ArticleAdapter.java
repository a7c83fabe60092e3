/*
 * Backs an Android list with ArticleMessage rows, each showing an image loaded through Universal
 * Image Loader, a title and a subject colored by read state. setArticles, addArticles and clear
 * change the adapter's own list and notify the view to redraw. Read state has two sources: the
 * readMarks map, keyed by the string of an article's msgid and filled by putArticalMark, and each
 * article's own readstatus. When getView binds a row, a mark wins over the article's status and is
 * written back into the article.
 */
package com.lanvonia.appclient.ui.me.article;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.util.ViewHolderUtil;
import com.lanvonia.appclient.http.model.ArticleMessage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名: ArticleAdapter<br/>
 * 功能: 资讯列表的适配器<br/>
 */
public class ArticleAdapter extends BaseAdapter
{
    /**
     * 阅读状态
     */
    public static final int TYPE_READ = 1;

    /**
     * 未阅读状态
     */
    public static final int TYPE_UNREAD = 0;

    /**
     * 已阅读状态
     */
    private final int READ_STATUS_READ = 1;

    /**
     * 未阅读状态
     */
    private final int READ_STATUS_UNREAD = 0;

    /**
     * Activity的上下文
     */
    private Context context;

    /**
     * 布局加载器
     */
    LayoutInflater inflater;

    /**
     * 资讯集合
     */
    private List<ArticleMessage> articles = new ArrayList<ArticleMessage>();

    /**
     * 已经阅读过标志
     */
    private Map<String, Integer> readMarks = new HashMap<String, Integer>();

    /**
     * 构造函数
     * 
     * @param context
     */
    public ArticleAdapter(Context context)
    {
        // The context is kept to resolve color resources in getView; the inflater taken from it
        // builds new rows.
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 资讯栏目添加数据
     * 
     * @param articles
     */
    public void addArticles(List<ArticleMessage> articles)
    {
        // A null list is ignored; otherwise items are appended after the current ones, with no
        // check for duplicates.
        if (articles != null)
        {
            this.articles.addAll(articles);
            // 刷新布局
            this.notifyDataSetChanged();
        }

    }

    /**
     * 设置资讯
     * 
     * @param articles
     */
    public void setArticles(List<ArticleMessage> articles)
    {
        // A null argument keeps the current contents; otherwise the old items are dropped and the
        // given ones are copied into the adapter's own list, so later changes to the caller's list
        // are not seen here.
        if (articles != null)
        {
            this.articles.clear();
            this.articles.addAll(articles);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 清空当前的消息
     */
    public void clear()
    {
        articles.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置指定位置资讯的阅读状态
     * @param id 资讯在列表中的位置
     * @param status 资讯状态
     */
    public void setReadStatusByPosition(int id, int status)
    {
        // id is a list position, not a msgid, and an out-of-range value makes get throw. No redraw
        // is requested, so the status shows when the row is next bound, and a readMarks entry for
        // the same msgid still overrides it there.
        ArticleMessage articleMessage = articles.get(id);
        if (articleMessage != null)
        {
            articleMessage.setReadstatus(status);
        }
    }

    /**
     * 设置已阅读
     * 
     * @param position
     *            资讯的msgid
     * @param status
     *            状态
     */
    public void putArticalMark(int position, int status)
    {
        // getView looks marks up by String.valueOf(msgid), so only a msgid passed here affects a
        // row; a second call with the same key replaces the earlier status.
        readMarks.put(String.valueOf(position), status);
    }

    /**
     * 获取阅读标记
     * @return 阅读标记集合
     */
    public Map getMarkMap()
    {
        // Returns the live map, so changes made through it are seen by getView.
        return readMarks;
    }

    @Override
    public int getCount()
    {
        return articles.size();
    }

    @Override
    public Object getItem(int position)
    {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row id is the article's msgid, or -1 when the list holds null at that position.
        return articles.get(position) != null ? articles.get(position)
                .getMsgid() : -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused when the list passes one; inflating with attachToRoot false
        // lets the ListView attach the new row itself.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.adapter_article, parent,
                    false);
        }
        ImageView articlePicView = ViewHolderUtil.get(convertView,
                R.id.iv_article_pic);
        TextView titleView = ViewHolderUtil.get(convertView,
                R.id.tv_article_title);
        TextView contentView = ViewHolderUtil.get(convertView,
                R.id.tv_article_content);
        // 获取当前位置的资讯
        ArticleMessage article = articles.get(position);
        if (article != null)
        {
            String url = article.getArticalImg();
            // The default picture is shown both when the URL is null or empty and when loading
            // fails.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.article_default_pic)
                    .showImageOnFail(R.drawable.article_default_pic).build();
            ImageLoader.getInstance().displayImage(url,
                    articlePicView, options);
            titleView.setText(article.getTitle());
            contentView.setText(article.getSubject());
            // 获取相应的msgId
            int msgId = article.getMsgid();
            // A present mark decides the state, for example putArticalMark(42, TYPE_READ) draws
            // msgid 42 grey even if the server sent it unread. The check below compares Integer
            // references; a 1 stored through putArticalMark is boxed from the Integer cache, so it
            // is the same object as Integer.valueOf(TYPE_READ).
            Integer readStuts = readMarks.get(String.valueOf(msgId));
            // 判断为为阅读过的
            if (readStuts != null)
            {
                // 判断在map集合中，想要的字自与数据中的字段是否一致
                if (Integer.valueOf(TYPE_READ) == getMarkMap().get(
                        String.valueOf(msgId)))
                {
                    // 设置为已读状态
                    article.setReadstatus(READ_STATUS_READ);
                    //设置字体颜色为灰色
                    titleView.setTextColor(Color.GRAY);
                    // An opaque light grey, paler than the Color.GRAY used for the title.
                    contentView.setTextColor(0xffbdbdbd);
                }
                else
                {
                    //设置为未读状态
                    article.setReadstatus(READ_STATUS_UNREAD);
                }
            }
            else
            {// 首次进入判断字体颜色值
                // Only READ_STATUS_READ (1) greys the text; any other value gets the normal
                // resource colors, which also resets a recycled row that was grey.
                if (article.getReadstatus() == READ_STATUS_READ)
                {
                    titleView.setTextColor(Color.GRAY);
                    contentView.setTextColor(0xffbdbdbd);
                }
                else
                {
                    titleView.setTextColor(context.getResources().getColor(
                            R.color.color_black_text));
                    contentView.setTextColor(context.getResources().getColor(
                            R.color.color_gray_text));
                }
            }
        }
        return convertView;
    }
}
