/*
 * Shows the full keyword name of a long-pressed hot keywords row in a detail popup, keeping at
 * most one popup in the activity's keywordPopup field.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.http.entity.analyse.RivalSearchSummary;
import com.lanvonia.appclient.ui.tool.analyse.views.DetailPopupWindow;

class HotKeywordsLongClickListener implements AdapterView.OnItemLongClickListener {

    final HotKeywordsRecomActivity activity;

    HotKeywordsLongClickListener(HotKeywordsRecomActivity hotkeywordsrecomactivity) {
        activity = hotkeywordsrecomactivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int position, long id) {
        // Skips the row one past the adapter's items, which has no entry in keywordList.
        if (position != activity.adapter.getCount()) {
            String name = ((RivalSearchSummary) activity.keywordList.get(position)).getName();
            // The open popup is dismissed and dropped before the new one is built, so only the
            // latest long press is shown.
            if (activity.keywordPopup != null) {
                activity.keywordPopup.dismiss();
                activity.keywordPopup = null;
            }
            activity.keywordPopup = new DetailPopupWindow(activity.mApp);
            activity.keywordPopup.setPopupContent(name);
            activity.keywordPopup.showPopup(view);
        }
        // Always consumes the long press, so the row's item click does not also toggle its check
        // mark.
        return true;
    }
}
