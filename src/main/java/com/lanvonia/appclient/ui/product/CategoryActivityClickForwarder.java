/*
 * Passes every click it receives straight to the activity's own onClick, so that method decides
 * what each view does.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

class CategoryActivityClickForwarder implements View.OnClickListener {
    final CategoryChangeProviderActivity_ activity;

    CategoryActivityClickForwarder(CategoryChangeProviderActivity_ activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.onClick(view);
    }
}
