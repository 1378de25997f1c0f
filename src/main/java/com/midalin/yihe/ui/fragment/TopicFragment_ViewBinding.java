/*
 * Binds the topic fragment's title, two image buttons, toolbar and app bar into TopicFragment
 * fields. It also routes clicks on both images to the fragment's onViewClicked. The clickable
 * views are kept in this object, so unbind() can detach their listeners as well as null the
 * fragment's fields. Bindings hold only from construction until unbind(), which may be called
 * once.
 */
package com.midalin.yihe.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midalin.yihe.R;

public class TopicFragment_ViewBinding implements Unbinder {
  private TopicFragment target;

  /**
   * Kept after binding so unbind() can remove the click listener, which holds a reference to the
   * fragment.
   */
  private View topicHistoryView;

  private View topicDayView;

  @UiThread
  public TopicFragment_ViewBinding(final TopicFragment target, View source) {
    this.target = target;

    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'topicTitle'", TextView.class);
    View view;
    // Found first as a plain View, so the same instance gets the listener, and then cast to
    // ImageView for the field. The error text names both the field and the method that need this
    // id.
    view = Utils.findRequiredView(source, R.id.topic_history, "field 'topicHistory' and method 'onViewClicked'");
    target.topicHistory = Utils.castView(view, R.id.topic_history, "field 'topicHistory'", ImageView.class);
    topicHistoryView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_day, "field 'topicDay' and method 'onViewClicked'");
    target.topicDay = Utils.castView(view, R.id.topic_day, "field 'topicDay'", ImageView.class);
    topicDayView = view;
    // Shares onViewClicked with the history button, so the handler must tell the two apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicTitle = null;
    target.topicHistory = null;
    target.topicDay = null;
    target.toolbar = null;
    target.appBar = null;

    // Listeners are cleared before the view references are dropped, so these views no longer call
    // into the released fragment.
    topicHistoryView.setOnClickListener(null);
    topicHistoryView = null;
    topicDayView.setOnClickListener(null);
    topicDayView = null;
  }
}
