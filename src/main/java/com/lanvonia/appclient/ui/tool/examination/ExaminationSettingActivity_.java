/*
 * AndroidAnnotations subclass of the examination settings activity that binds its form views and
 * supplies intent builders. onCreate makes this instance's notifier current, registers itself,
 * runs the parent onCreate, restores the prior notifier, and then inflates the settings layout.
 * Any of the three setContentView overloads fires the notifier, so onViewChanged looks up the five
 * views into parent fields and then calls viewDidLoad. The intent methods build launches of this
 * subclass from a context, a platform fragment or a support fragment.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExaminationSettingActivity_
  extends ExaminationSettingActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier owned by this instance; it calls back the listeners registered while it was current
   * whenever content is set.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // The static registration in init_ targets the current notifier, so this swap must wrap init_
    // and super.onCreate and be reverted afterwards for other components.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after the parent's onCreate has run, so code there sees the view
    // fields unassigned; they are filled when the notifier fires here.
    setContentView(R.layout.activity_examination_setting);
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
  
  public static ExaminationSettingActivity_.ExaminationSettingIntentBuilder intent(Context context)
  {
    return new ExaminationSettingActivity_.ExaminationSettingIntentBuilder(context);
  }
  
  public static ExaminationSettingActivity_.ExaminationSettingIntentBuilder intent(Fragment fragment)
  {
    return new ExaminationSettingActivity_.ExaminationSettingIntentBuilder(fragment);
  }
  
  public static ExaminationSettingActivity_.ExaminationSettingIntentBuilder intent(android.support.v4.app.Fragment fragment)
  {
    return new ExaminationSettingActivity_.ExaminationSettingIntentBuilder(fragment);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key code 4 is back; below SDK level 5 a first press is forwarded to onBackPressed, which
    // those levels do not call themselves.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  public void onViewChanged(HasViews findByIdInterface)
  {
    this.orderHttpEdit = ((EditText)findByIdInterface.findViewById(R.id.et_orderHttp));
    this.areaText = ((TextView)findByIdInterface.findViewById(R.id.tv_exArea));
    this.phoneEdit = ((EditText)findByIdInterface.findViewById(R.id.et_phone));
    this.httpText = ((TextView)findByIdInterface.findViewById(R.id.tv_http));
    this.submitButton = ((FButton)findByIdInterface.findViewById(R.id.exam_setting_button));
    // viewDidLoad is called after all five fields are assigned, so it can use the form fields once
    // the layout contains those ids.
    viewDidLoad();
  }
  
  public static class ExaminationSettingIntentBuilder
    extends ActivityIntentBuilder<ExaminationSettingIntentBuilder>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;
    
    public ExaminationSettingIntentBuilder(Context context)
    {
      super(context, ExaminationSettingActivity_.class);
    }
    
    public ExaminationSettingIntentBuilder(Fragment fragment)
    {
      // The host activity is the launch context; the fragment is kept so a result can be returned
      // to it.
      super(fragment.getActivity(), ExaminationSettingActivity_.class);
      this.fragment_ = fragment;
    }
    
    public ExaminationSettingIntentBuilder(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), ExaminationSettingActivity_.class);
      this.supportFragment_ = fragment;
    }
    
    public void startForResult(int requestCode)
    {
      // A support fragment takes priority, then a platform fragment, so the result goes to the
      // fragment that created the builder; otherwise the context-based start is used.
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
