/*
 * Records a tapped industry row in the category guide: its position, code and name go to the
 * activity, and the adapter highlights it.
 */
package com.lanvonia.appclient.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.ui.sprovider.model.BusinessCategoryResponse;

class IndustrySelectListener
  implements AdapterView.OnItemClickListener
{
  final CategoryGuideActivity activity;
  
  IndustrySelectListener(CategoryGuideActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    activity.selectedPosition = position;
    activity.categoryAdapter.setSelectedPosition(position);
    activity.industryName = ((BusinessCategoryResponse)activity.industries.get(position)).getBusinessCode();
    activity.pageName = ((BusinessCategoryResponse)activity.industries.get(position)).getBusinessName();
    // Needed because setSelectedPosition alone does not redraw; invalidating makes getView repaint
    // every row with the new highlight.
    activity.categoryAdapter.notifyDataSetInvalidated();
  }
}
