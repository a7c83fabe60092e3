/*
 * Gives the toolbar's back button a click handler that calls into the scene activity.
 */
package com.lanvonia.appclient.ui.scene;

import android.view.View;

/**
 * The toolbar's back button logs like the back key, with the tabs' scroll positions, and closes
 * the page.
 */
class SceneToolbarListener implements View.OnClickListener {
    final SceneAreaActivity activity;

    SceneToolbarListener(SceneAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // backKeyPressed runs before finish, so its work is done while the activity is still open.
        activity.backKeyPressed();
        activity.finish();
    }
}
