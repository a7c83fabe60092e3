package com.lanvonia.appclient.ui.showtype.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Runs once the answer is laid out: the answer keeps only the lines that fit under the question
 * inside the pager, and the last visible line ends in an ellipsis.
 */
class TextLayoutRunnable implements Runnable {
    final QuestionAdapter adapter;
    final TextView titleView;
    final TextView descView;
    final ViewGroup container;

    TextLayoutRunnable(QuestionAdapter adapter, TextView titleView, TextView descView,
            ViewGroup container) {
        this.adapter = adapter;
        this.titleView = titleView;
        this.descView = descView;
        this.container = container;
    }

    @Override
    public void run() {
        int lineHeight = descView.getLineHeight();
        if (lineHeight <= 0 || container.getHeight() <= 0) {
            return;
        }
        int available = container.getHeight() - container.getPaddingTop()
                - container.getPaddingBottom() - titleView.getHeight();
        // At least one line of the answer is always shown.
        int lines = Math.max(1, available / lineHeight);
        if (descView.getLineCount() > lines) {
            descView.setMaxLines(lines);
            descView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
