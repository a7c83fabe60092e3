/*
 * Binds the views of AskTalentFragment. It keeps the root view, inflating fragment_ask_talent when
 * the superclass returns none. After onViewCreated it notifies its own notifier, so onViewChanged
 * finds the refresh layout and list and calls initViews. findViewById searches only that root and
 * returns null once onDestroyView clears it. builder() makes a FragmentBuilder that creates this
 * subclass with the collected arguments.
 */
package com.lanvonia.appclient.ui.ask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanvonia.appclient.R;
import com.wj.refresh.PullRefreshLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AskTalentFragment_ extends com.lanvonia.appclient.ui.ask.AskTalentFragment
      implements HasViews, OnViewChangedListener
 {
   private View rootView;

   private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // This registers into this fragment's own notifier while it is current, then restores the
      // previous one after super.onCreate.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
      registerViewListener(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public View findViewById(int id) {
      return (rootView == null)?null:rootView.findViewById(id);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = super.onCreateView(inflater, container, savedInstanceState);
      if (rootView == null) {
         rootView = inflater.inflate(R.layout.fragment_ask_talent, container, false);
      }
      return rootView;
   }

   @Override
   public void onDestroyView() {
      // rootView is cleared before the superclass teardown, so lookups after destruction return
      // null instead of stale views.
      rootView = null;
      super.onDestroyView();
   }

   private void registerViewListener(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   @Override
   public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      viewNotifier.notifyViewChanged(this);
   }

   public static AskTalentFragment_.FragmentBuilder builder() {
      return new AskTalentFragment_.FragmentBuilder();
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      refreshLayout = ((PullRefreshLayout) hasViews.findViewById(R.id.prl_ask_talent));
      listView = ((ListView) hasViews.findViewById(R.id.lv_ask_talent));
      // initViews runs each time the view is created, so a recreated view reloads the cache and
      // requests both sources again.
      initViews();
   }

   public static class FragmentBuilder
         extends org.androidannotations.api.builder.FragmentBuilder<AskTalentFragment_.FragmentBuilder, AskTalentFragment> {


      @Override
      public AskTalentFragment build() {
         // The builder must create this subclass, not AskTalentFragment, or no view binding would
         // take place.
         AskTalentFragment_ fragment_ = new AskTalentFragment_();
         fragment_.setArguments(args);
         return fragment_;
      }

   }

}
