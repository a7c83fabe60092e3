/*
 * Walks ListViewFooterMore through LOADING, ALL and GONE, checking the text and progress bar shown
 * for each and that getListViewFooterStatus returns the last status set.
 */
package com.lanvonia.appclient.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.lanvonia.appclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListViewFooterMoreTest {

	@Test
	public void footerShowsLoadingThenNoMoreThenHides() {
		// Built on the application context with no list attached, so only the footer's own views
		// are checked.
		ListViewFooterMore footer = new ListViewFooterMore(RuntimeEnvironment.getApplication());
		TextView text = (TextView) footer.findViewById(R.id.tv_loading_content);
		View progress = footer.findViewById(R.id.pb_loading);

		footer.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.LOADING);
		assertEquals("正在加载…", text.getText().toString());
		assertEquals(View.VISIBLE, progress.getVisibility());

		footer.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.ALL);
		assertEquals("没有更多了", text.getText().toString());
		assertEquals(View.GONE, progress.getVisibility());

		footer.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
		// For GONE only the text's visibility is checked; ALL had already hidden the progress bar.
		assertEquals(View.GONE, text.getVisibility());
		assertEquals(ListViewFooterMore.ListViewFooterStatus.GONE, footer.getListViewFooterStatus());
	}
}
