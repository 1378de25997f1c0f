/*
 * Connects a QuestionActivity to its header, RecyclerView and refresh layout by id, writing each
 * one into the activity's field. unbind clears those fields and throws if it is called a second
 * time.
 */
package com.midalin.yihe.ui.activity.topicactivitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midalin.yihe.R;
import com.midalin.yihe.ui.wights.CustomHeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // Lookups start from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the view is missing or is
    // not of the given class.
    target.questionHeadview = Utils.findRequiredViewAsType(source, R.id.question_headview, "field 'questionHeadview'", CustomHeadView.class);
    target.questionRecycle = Utils.findRequiredViewAsType(source, R.id.question_recycle, "field 'questionRecycle'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.question_sw, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionHeadview = null;
    target.questionRecycle = null;
    target.smartRefreshLayout = null;
  }
}
