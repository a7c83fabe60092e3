/*
 * Click handler that closes the category guide screen by finishing its owning activity, whatever
 * view was clicked.
 */
package com.lanvonia.appclient.ui;

import android.view.View;

class CategoryGuideBackListener
  implements View.OnClickListener
{
  final CategoryGuideActivity activity;
  
  CategoryGuideBackListener(CategoryGuideActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    activity.finish();
  }
}
