/*
 * Connects an EndAnswerActivity to its views. The constructor looks up the header, the result text
 * and the back text by id, stores them in the activity's fields and wires the back text to
 * onViewClicked. unbind reverses all of this and throws if it is called a second time.
 */
package com.midalin.yihe.ui.activity.topicactivitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midalin.yihe.R;
import com.midalin.yihe.ui.wights.CustomHeadView;

public class EndAnswerActivity_ViewBinding implements Unbinder {
  private EndAnswerActivity target;

  private View endAnswerBackView;

  @UiThread
  public EndAnswerActivity_ViewBinding(EndAnswerActivity target) {
    // With only the activity given, lookups start from its window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EndAnswerActivity_ViewBinding(final EndAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.endAnswerHeadView = Utils.findRequiredViewAsType(source, R.id.end_answer_head_view, "field 'endAnswerHeadView'", CustomHeadView.class);
    target.endAnswerResult = Utils.findRequiredViewAsType(source, R.id.end_answer_result, "field 'endAnswerResult'", TextView.class);
    // The quoted description is the message used when the required view is missing or has the
    // wrong type; in either case the lookup throws.
    view = Utils.findRequiredView(source, R.id.end_answer_back, "field 'endAnswerBack' and method 'onViewClicked'");
    target.endAnswerBack = Utils.castView(view, R.id.end_answer_back, "field 'endAnswerBack'", TextView.class);
    // Kept so that unbind can remove the click listener and drop the view.
    endAnswerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EndAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.endAnswerHeadView = null;
    target.endAnswerResult = null;
    target.endAnswerBack = null;

    endAnswerBackView.setOnClickListener(null);
    endAnswerBackView = null;
  }
}
