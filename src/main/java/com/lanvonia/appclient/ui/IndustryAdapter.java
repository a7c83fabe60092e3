/*
 * List adapter that shows one row per business category, with at most one row highlighted.
 * setIndustryData replaces the list and refreshes it. setSelectedPosition only changes which row
 * getView draws as selected, so the caller must notify the list for the change to appear.
 */
package com.lanvonia.appclient.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.sprovider.model.BusinessCategoryResponse;
import com.lanvonia.appclient.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

public class IndustryAdapter
  extends BaseAdapter
{
  private LayoutInflater inflater;
  private Context context;
  private List<BusinessCategoryResponse> industries;
  /**
   * -1 means no row is selected, since no list position equals it.
   */
  private int selectedPosition = -1;
  
  public void setSelectedPosition(int position)
  {
    selectedPosition = position;
  }
  
  public IndustryAdapter(Context context)
  {
    this.context = context;
    inflater = LayoutInflater.from(context);
    // Starts empty, so getCount is 0 until setIndustryData supplies data.
    industries = new ArrayList();
  }
  
  @Override
  public int getCount()
  {
    return industries.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return null;
  }
  
  @Override
  public long getItemId(int position)
  {
    return 0L;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    BusinessCategoryResponse industry = (BusinessCategoryResponse)industries.get(position);
    
    if (convertView == null) {
      // Recycled rows skip inflation; the ViewHolderUtil lookups below work on either a fresh or a
      // reused view.
      convertView = inflater.inflate(R.layout.adapter_category_guide, null);
    }
    
    RelativeLayout rl_select_industry = ViewHolderUtil.get(convertView, R.id.rl_select_industry);
    TextView tv_industry_guide = ViewHolderUtil.get(convertView, R.id.tv_industry_guide);
    ImageView iv_select_industry_guide = ViewHolderUtil.get(convertView, R.id.iv_select_industry_guide);
    
    tv_industry_guide.setText(industry.getBusinessName());
    // Both branches set the background and the check icon, so a recycled row never keeps another
    // row's highlight; with selection 2, row 2 gets the red shape and a VISIBLE (0) icon, all
    // others black and GONE (8).
    if (selectedPosition == position)
    {
      rl_select_industry.setBackgroundResource(R.drawable.shape_rectangle_red_radius);
      iv_select_industry_guide.setVisibility(0);
    }
    else
    {
      rl_select_industry.setBackgroundResource(R.drawable.shape_rectangle_black_radius);
      iv_select_industry_guide.setVisibility(8);
    }
    return convertView;
  }
  
  public void setIndustryData(List<BusinessCategoryResponse> list)
  {
    // Copies into the adapter's own list, so later changes to the passed list don't reach the
    // adapter; a null list makes addAll throw.
    industries.clear();
    industries.addAll(list);
    notifyDataSetChanged();
  }
}
