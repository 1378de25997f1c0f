/*
 * Binds the question-detail screen's views into fields of a QuestionDetailActivity and later
 * clears them. The constructor looks up each view by resource id under a root view and assigns it
 * to the matching activity field. unbind() nulls those same fields and the stored target. The
 * activity's view fields are therefore usable only between construction and unbind(), and unbind()
 * may run once.
 */
package com.midalin.yihe.ui.activity.topicactivitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midalin.yihe.R;
import com.midalin.yihe.ui.wights.CustomHeadView;
import com.midalin.yihe.ui.wights.RatingBarView;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can reach the activity; it is set to null on unbind, which marks this
   * binding as spent.
   */
  private QuestionDetailActivity target;

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // Uses the window's decor view as the search root, so it must be called after the activity has
    // set its content view, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent under source or the view is
    // not of the given class, and the quoted text names the field in that error.
    target.questionDetailHeadView = Utils.findRequiredViewAsType(source, R.id.question_detail_head_view, "field 'questionDetailHeadView'", CustomHeadView.class);
    target.questionDetailNum = Utils.findRequiredViewAsType(source, R.id.question_detail_num, "field 'questionDetailNum'", TextView.class);
    target.questionDetailCon = Utils.findRequiredViewAsType(source, R.id.question_detail_con, "field 'questionDetailCon'", TextView.class);
    target.questionAnswerCon = Utils.findRequiredViewAsType(source, R.id.question_answer_con, "field 'questionAnswerCon'", TextView.class);
    target.questionEasyCon = Utils.findRequiredViewAsType(source, R.id.question_easy_con, "field 'questionEasyCon'", TextView.class);
    target.questionEasyRatingBar = Utils.findRequiredViewAsType(source, R.id.question_easy_ratingBar, "field 'questionEasyRatingBar'", RatingBarView.class);
    target.questionAllStatistics = Utils.findRequiredViewAsType(source, R.id.question_all_statistics, "field 'questionAllStatistics'", TextView.class);
    target.questionDetailBottom = Utils.findRequiredViewAsType(source, R.id.question_detail_bottom, "field 'questionDetailBottom'", RelativeLayout.class);
    target.answerLayout = Utils.findRequiredViewAsType(source, R.id.answer_layout, "field 'answerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionDetailHeadView = null;
    target.questionDetailNum = null;
    target.questionDetailCon = null;
    target.questionAnswerCon = null;
    target.questionEasyCon = null;
    target.questionEasyRatingBar = null;
    target.questionAllStatistics = null;
    target.questionDetailBottom = null;
    target.answerLayout = null;
  }
}
