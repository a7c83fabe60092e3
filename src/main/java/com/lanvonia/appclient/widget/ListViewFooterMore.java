/*
 * Footer view for a list that shows loading progress, a no-more-data message, or nothing. Each
 * constructor inflates the footer_more layout into itself and records GONE status without changing
 * any visibility. Callers drive it with setListViewFooterStatus, which sets the visibility and
 * text of the progress bar and label for the chosen state. getListViewFooterStatus reads back the
 * last state applied.
 */
package com.lanvonia.appclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.appclient.R;

/**
 * ListView底部view，加载更多
 * 
 */
public class ListViewFooterMore extends LinearLayout {
    public static enum ListViewFooterStatus {
        GONE, LOADING, ALL
    };

    private ProgressBar progressBar;

    private TextView loadingText;

    private ListViewFooterStatus status;

    public ListViewFooterMore(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public ListViewFooterMore(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ListViewFooterMore(final Context context) {
        super(context);
        initViews();
    }

    /**
     * 初始化，添加进度条、文字
     */
    private void initViews() {
        // 添加布局文件
        LayoutInflater.from(getContext()).inflate(R.layout.footer_more, this, true);
        this.progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        this.loadingText = (TextView) findViewById(R.id.tv_loading_content);
        // Only the field is set here; the progress bar and text keep their layout-defined
        // visibility until the first setListViewFooterStatus call.
        this.status = ListViewFooterStatus.GONE;
    }

    /**
     * 设置加载更多的状态
     */
    public void setListViewFooterStatus(final ListViewFooterStatus status) {
        // Switching on a null status throws NullPointerException.
        switch (status) {
        // Hides the spinner and shows the no-more-data text.
        case ALL:
            // 全部加载完毕
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.VISIBLE);
            loadingText.setText(R.string.loading_no_more);
            this.status = status;
            break;

        case LOADING:
            // 显示进度条
            loadingText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setText(R.string.loading);
            this.status = status;
            break;

        case GONE:
            // 隐藏进度条文字
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            this.status = status;
            break;

        // No current constant reaches this branch; a new constant would leave both views and the
        // status unchanged.
        default:
            break;
        }
    }

    /**
     * 获取当前footer的状态
     */
    public ListViewFooterStatus getListViewFooterStatus() {
        // Returns the last state applied, not a value read back from the views.
        return status;
    }

}
