/*
 * Page-change listener for the guide's ViewPager that keeps the page indicator shown as the user
 * swipes; scroll and scroll-state events are ignored.
 */
package com.lanvonia.appclient.ui;

import android.support.v4.view.ViewPager;

import com.lanvonia.appclient.ui.guide.GuideActivity;

public class GuidePageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final GuideActivity activity;
  
  public GuidePageChangeListener(GuideActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onPageScrollStateChanged(int state) {}
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  @Override
  public void onPageSelected(int position)
  {
    
    // Pages 0, 1 and 2 each set the indicator to VISIBLE (0); any other position leaves its
    // visibility unchanged.
    switch (position) {
    case 0: 
      activity.pageIndicator.setVisibility(0);
      break;
    case 1: 
      activity.pageIndicator.setVisibility(0);
      
      break;
    case 2: 
      activity.pageIndicator.setVisibility(0);
    }
  }
}
