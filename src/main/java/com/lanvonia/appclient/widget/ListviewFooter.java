/*
 * Footer view for a list that pairs a status text with a progress bar, both inflated from
 * listview_footer into this layout. Callers show or hide the bar and set the text, given either as
 * a string or as a string resource id, alone or together in one call.
 */
package com.lanvonia.appclient.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.appclient.R;

/**
 * Listview的尾部控件
 *
 */
public class ListviewFooter extends LinearLayout {

    TextView footerText;

    ProgressBar progressBar;

    public ListviewFooter(Context context) {
        super(context);
        // Passing true attaches the inflated children to this layout, so initViews can find them
        // by id right afterwards.
        LayoutInflater.from(context).inflate(R.layout.listview_footer, this, true);
        initViews(context);
    }

    private void initViews(Context context) {
        footerText = (TextView) findViewById(R.id.listview_foot_more);
        progressBar = (ProgressBar) findViewById(R.id.listview_foot_progress);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setProgressBarVisiable(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public void setFooterText(String text) {
        footerText.setText(text);
    }

    /**
     * value is a string resource id; an id that does not exist throws Resources.NotFoundException.
     */
    public void setFooterText(int value) {
        footerText.setText(getResources().getString(value));
    }

    public void setFooterTextAndPbVisiable(String text, int progressBarVisiable) {
        progressBar.setVisibility(progressBarVisiable);
        footerText.setText(text);
    }

    public void setFooterTextAndPbVisiable(int value, int progressBarVisiable) {
        progressBar.setVisibility(progressBarVisiable);
        footerText.setText(getResources().getString(value));
    }

}
