/*
 * AndroidAnnotations subclass of the report activity that binds its views and supplies intent
 * builders for launching it. onCreate swaps in this instance's view notifier, registers itself,
 * runs the parent onCreate, restores the previous notifier, then inflates the report layout. Each
 * setContentView overload fires the notifier, which calls onViewChanged to look up the four views
 * into parent fields and then calls viewDidLoad. The static intent methods return a builder that
 * targets this subclass from a context, a platform fragment or a support fragment.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvonia.appclient.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExaminationReportActivity_
  extends ExaminationReportActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier; listeners registered while it is the current notifier get called back
   * each time content is set.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // init_ registers with whichever notifier is current, so the swap must come before init_ and
    // be undone after super.onCreate, leaving other components with their own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is inflated only after super.onCreate returns, so the parent's onCreate runs
    // before the view fields are assigned; they are set once onViewChanged fires.
    setContentView(R.layout.activity_examination_report);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static ExaminationReportActivity_.ExaminationReportIntentBuilder intent(Context context)
  {
    return new ExaminationReportActivity_.ExaminationReportIntentBuilder(context);
  }
  
  public static ExaminationReportActivity_.ExaminationReportIntentBuilder intent(Fragment fragment)
  {
    return new ExaminationReportActivity_.ExaminationReportIntentBuilder(fragment);
  }
  
  public static ExaminationReportActivity_.ExaminationReportIntentBuilder intent(android.support.v4.app.Fragment fragment)
  {
    return new ExaminationReportActivity_.ExaminationReportIntentBuilder(fragment);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key code 4 is the back key; on SDK levels below 5 a first, non-repeated press is sent to
    // onBackPressed, which those levels do not call on their own.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  public void onViewChanged(HasViews findByIdInterface)
  {
    this.bindButton = ((Button)findByIdInterface.findViewById(R.id.btn_bind_baidu_account));
    this.closeBindIcon = ((ImageView)findByIdInterface.findViewById(R.id.iv_close_bind_prompt));
    this.promotionList = ((PullToRefreshListView)findByIdInterface.findViewById(R.id.promotion_lv));
    this.bindPromptLayout = ((LinearLayout)findByIdInterface.findViewById(R.id.ll_bind_baidu_account_prompt));
    // viewDidLoad runs after all four fields are assigned, so it can use them as soon as the
    // layout contains those ids.
    viewDidLoad();
  }
  
  public static class ExaminationReportIntentBuilder
    extends ActivityIntentBuilder<ExaminationReportIntentBuilder>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;
    
    public ExaminationReportIntentBuilder(Context context)
    {
      super(context, ExaminationReportActivity_.class);
    }
    
    public ExaminationReportIntentBuilder(Fragment fragment)
    {
      // The fragment's host activity serves as the context; the fragment itself is kept only so
      // startForResult can deliver the result to it.
      super(fragment.getActivity(), ExaminationReportActivity_.class);
      this.fragment_ = fragment;
    }
    
    public ExaminationReportIntentBuilder(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), ExaminationReportActivity_.class);
      this.supportFragment_ = fragment;
    }
    
    /**
     * Prefers the support fragment, then the platform fragment, so the result reaches the fragment
     * that built the intent; with neither set it falls back to the context-based start.
     */
    public void startForResult(int requestCode)
    {
      if (this.supportFragment_ != null) {
        this.supportFragment_.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, requestCode);
      } else {
        super.startForResult(requestCode);
      }
    }
  }
}
