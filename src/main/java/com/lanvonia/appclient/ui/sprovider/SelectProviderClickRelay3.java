/*
 * Forwards each click on the view it is attached to straight to the SelectProviderActivity_
 * instance's onClick and adds no logic of its own.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.view.View;

class SelectProviderClickRelay3 implements View.OnClickListener {
    final SelectProviderActivity_ activity;

    SelectProviderClickRelay3(SelectProviderActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
