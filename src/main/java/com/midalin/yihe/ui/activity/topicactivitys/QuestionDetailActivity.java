/*
 * Runs a practice session over one question list. initData takes the list id from the "id" extra
 * and loads the list, getResult stores it and shows question 1, and two controls step backward and
 * forward through it. Picking option A to D reveals the correct answer, marks the pick and shows
 * the difficulty and overall statistics; the first answer to each question is recorded in
 * answerList and uploaded. Moving forward past the last question opens EndAnswerActivity with the
 * count and rate of correct answers. selectSize, selectId, questionDeatilBean and answer describe
 * the question on screen, and the methods here read and write them.
 */
package com.midalin.yihe.ui.activity.topicactivitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midalin.yihe.R;
import com.midalin.yihe.beans.AnswerResultBean;
import com.midalin.yihe.beans.QuestionDeatilBean;
import com.midalin.yihe.beans.ResultBean;
import com.midalin.yihe.interfaces.BaseInitImpl;
import com.midalin.yihe.interfaces.BaseResultImpl;
import com.midalin.yihe.presenter.requests.QuestListDetailRequest;
import com.midalin.yihe.presenter.requests.UpAnswerRequest;
import com.midalin.yihe.ui.activity.BaseActivity;
import com.midalin.yihe.ui.wights.CustomHeadView;
import com.midalin.yihe.ui.wights.RatingBarView;
import com.midalin.yihe.utils.MathUtil;
import com.midalin.yihe.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailActivity extends BaseActivity implements BaseInitImpl, View.OnClickListener, BaseResultImpl {
    @BindView(R.id.question_detail_head_view)
    CustomHeadView questionDetailHeadView;
    @BindView(R.id.question_easy_con)
    TextView questionEasyCon;
    @BindView(R.id.question_easy_ratingBar)
    RatingBarView questionEasyRatingBar;
    @BindView(R.id.question_detail_num)
    TextView questionDetailNum;
    @BindView(R.id.question_detail_con)
    TextView questionDetailCon;
    @BindView(R.id.question_answer_con)
    TextView questionAnswerCon;
    @BindView(R.id.question_all_statistics)
    TextView questionAllStatistics;
    @BindView(R.id.question_detail_bottom)
    RelativeLayout questionDetailBottom;
    @BindView(R.id.answer_layout)
    LinearLayout answerLayout;
    /**
     * Starts at 1 and is reset to 1 when a list arrives. It stays between 1 and size because both
     * navigation branches check their bound before moving.
     */
    private int selectSize = 1;
    /**
     * Id of the whole question list, from the "id" extra. It is used both to load the list and
     * with every uploaded answer.
     */
    private int questionListId;
    /**
     * selectId is the on-screen question's id and the key into answerList. size is the list
     * length. answerint is 1 when the pick matched the correct answer and 0 otherwise.
     */
    private int id, selectId, size, answerint;
    /**
     * Letter picked for the question on screen. An option click sets it, or isRecord restores it
     * when an answered question is shown again.
     */
    private String answer;
    /**
     * The included block that holds the four option rows; each option view is looked up inside it.
     */
    private View view;
    private TextView questionDetailTop, questionDetailBo;
    private RelativeLayout ArelativeLayout, BrelativeLayout, CrelativeLayout, DrelativeLayout;
    private ImageView imageViewA, imageViewB, imageViewC, imageViewD;
    private TextView textViewA, textViewB, textViewC, textViewD;
    private RatingBarView ratingBarView;
    /**
     * Holds at most one record per question id, because showResult adds a record only when
     * isRecord finds none.
     */
    private List<AnswerResultBean> answerList = new ArrayList<>();
    private List<QuestionDeatilBean> list;
    private QuestionDeatilBean questionDeatilBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_detail_activity);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        view = findViewById(R.id.question_include_a);
        questionDetailHeadView.setTitle("练习模式");
        questionDetailHeadView.setBoldTitle(true);
        questionEasyRatingBar.setClickable(false);
        questionDetailHeadView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        questionDetailTop = findViewById(R.id.question_detail_top);
        questionDetailBo = findViewById(R.id.question_detail_bo);
        ArelativeLayout = view.findViewById(R.id.abcd_item_view_layouta);
        BrelativeLayout = view.findViewById(R.id.abcd_item_view_layoutb);
        CrelativeLayout = view.findViewById(R.id.abcd_item_view_layoutc);
        DrelativeLayout = view.findViewById(R.id.abcd_item_view_layoutd);
        imageViewA = view.findViewById(R.id.abcd_select_imga);
        imageViewB = view.findViewById(R.id.abcd_select_imgb);
        imageViewC = view.findViewById(R.id.abcd_select_imgc);
        imageViewD = view.findViewById(R.id.abcd_select_imgd);
        textViewA = view.findViewById(R.id.abcd_select_cona);
        textViewB = view.findViewById(R.id.abcd_select_conb);
        textViewC = view.findViewById(R.id.abcd_select_conc);
        textViewD = view.findViewById(R.id.abcd_select_cond);
        questionDetailTop.setOnClickListener(this);
        questionDetailBo.setOnClickListener(this);
        ArelativeLayout.setOnClickListener(this);
        BrelativeLayout.setOnClickListener(this);
        CrelativeLayout.setOnClickListener(this);
        DrelativeLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        questionListId = bundle.getInt("id");
        loadData();
    }

    private void loadData() {
        disLoadProgress("加载中...");
        new QuestListDetailRequest(this).loadQuestListDetail(questionListId);
    }

    /**
     * Searches answerList for selectId. On a hit it also overwrites answer with the recorded
     * letter, which is how a revisited question gets its earlier pick back.
     */
    public boolean isRecord() {
        Boolean Exist = false;
        int len = answerList.size();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                if (answerList.get(i).getId() == selectId) {
                    Exist = true;
                    answer = answerList.get(i).getAnswer();
                }
            }
        }
        return Exist;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // showResult makes the option rows unclickable once a result shows, so these cases run
            // only for a question not yet answered.
            case R.id.abcd_item_view_layouta:
                answer = "A";
                showResult(true);
                break;
            case R.id.abcd_item_view_layoutb:
                answer = "B";
                showResult(true);
                break;
            case R.id.abcd_item_view_layoutc:
                answer = "C";
                showResult(true);
                break;
            case R.id.abcd_item_view_layoutd:
                answer = "D";
                showResult(true);
                break;
            case R.id.question_detail_top:
                // selectSize is the 1-based number of the question on screen
                if (selectSize > 1) {
                    selectSize--;
                    questionDeatilBean = list.get(selectSize - 1);
                    selectId = questionDeatilBean.getId();
                    initViewData(questionDeatilBean, selectSize);
                } else {
                    Toast.makeText(QuestionDetailActivity.this, "已经是第一题了", Toast.LENGTH_SHORT).show();
                }
                break;
            // Forward control: it advances while questions remain, and on the last question it
            // opens the summary instead.
            case R.id.question_detail_bo:
                if (selectSize < size) {
                    selectSize++;
                    questionDeatilBean = list.get(selectSize - 1);
                    selectId = questionDeatilBean.getId();
                    initViewData(questionDeatilBean, selectSize);
                } else {
                    // Counts the records marked correct. Questions never answered have no record,
                    // so they count as wrong while size still includes them. For 3 correct out of
                    // 5 questions, surenum is 3 and MathUtil builds the rate from 3 and 5.
                    int sure = 0;
                    for (int i = 0; i < answerList.size(); i++) {
                        if (answerList.get(i).getIsSure() == 1) {
                            sure++;
                        }
                    }
                    String rate = MathUtil.doubleToPercentTwo(MathUtil.twonum(sure, size), 0);
                    Bundle bundle = new Bundle();
                    bundle.putInt("surenum", sure);
                    bundle.putString("surerate", rate);
                    setIntent(QuestionDetailActivity.this, EndAnswerActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * With true, readies the rows for a fresh pick: they become clickable again and all marks are
     * hidden. With false, it only blocks clicks and leaves the marks as they are.
     */
    public void initViewData(boolean e) {
        if (e) {
            ArelativeLayout.setClickable(true);
            BrelativeLayout.setClickable(true);
            CrelativeLayout.setClickable(true);
            DrelativeLayout.setClickable(true);
            imageViewA.setVisibility(View.INVISIBLE);
            imageViewB.setVisibility(View.INVISIBLE);
            imageViewC.setVisibility(View.INVISIBLE);
            imageViewD.setVisibility(View.INVISIBLE);
        } else {
            ArelativeLayout.setClickable(false);
            BrelativeLayout.setClickable(false);
            CrelativeLayout.setClickable(false);
            DrelativeLayout.setClickable(false);
        }
    }

    /**
     * With true, shows the result for the pick held in answer. With false, hides the result area
     * and readies the rows. initViewData passes isRecord(), so an answered question shows its
     * recorded result and a new one shows blank options.
     */
    public void showResult(boolean a) {
        if (a) {
            answerLayout.setVisibility(View.VISIBLE);
            ArelativeLayout.setClickable(false);
            BrelativeLayout.setClickable(false);
            CrelativeLayout.setClickable(false);
            DrelativeLayout.setClickable(false);
            // The correct letter comes from the question bean and is compared with the picked
            // letter as an exact string.
            String answerStr = questionDeatilBean.getAnswer();
            String sureAnswer = String.format(getResources().getString(R.string.answer_str), answerStr, answer);
            if (answerStr.equals(answer)) {
                selectImg(true);
                // Two one-character ranges are colored: index 5 in green, and the character before
                // the last, green for a correct pick and red for a wrong one. The string resource
                // must place the letters there; in a 12-character text the second range is 10..11.
                questionAnswerCon.setText(StringUtil.setStrTypeTwo(sureAnswer, ContextCompat.getColor(QuestionDetailActivity.this, R.color.green),
                        5, 6, 1, ContextCompat.getColor(QuestionDetailActivity.this, R.color.green),
                        sureAnswer.length() - 2, sureAnswer.length() - 1, 1));
                answerint = 1;
            } else {
                selectImg(false);
                questionAnswerCon.setText(StringUtil.setStrTypeTwo(sureAnswer, ContextCompat.getColor(QuestionDetailActivity.this, R.color.green),
                        5, 6, 1, ContextCompat.getColor(QuestionDetailActivity.this, R.color.red),
                        sureAnswer.length() - 2, sureAnswer.length() - 1, 1));
                answerint = 0;
            }
            questionEasyRatingBar.setSelectNum(questionDeatilBean.getDifficult());
            int answerNum = questionDeatilBean.getAnswerNum();
            // The overall rate is built by MathUtil from the question's correct count and answer
            // count.
            String rate = MathUtil.doubleToPercentTwo(MathUtil.twonum(questionDeatilBean.getCorrectNum(), answerNum), 0);
            String question_all_statistics = String.format(getResources().getString(R.string.all_statistics), answerNum, rate);
            // The answer count's digits are colored from index 10, and the rate is colored at the
            // end. With 150 answers the first range is 10..13.
            questionAllStatistics.setText(StringUtil.setStrTypeTwo(question_all_statistics, ContextCompat.getColor(QuestionDetailActivity.this, R.color.red),
                    10, 10 + ("" + answerNum).length(), 1, ContextCompat.getColor(QuestionDetailActivity.this, R.color.red),
                    question_all_statistics.length() - rate.length(), question_all_statistics.length(), 1));
            // Checked before adding, so revisiting an answered question neither adds a second
            // record nor uploads again. For a fresh pick no record exists yet, so answer is left
            // unchanged.
            if (!isRecord()) {
                AnswerResultBean answerResultBean = new AnswerResultBean(selectId, answer, answerint);
                answerList.add(answerResultBean);
                // Uploads the question id, the 0 or 1 result and the list id. The reply to this
                // upload also comes to getResult.
                upAnswerMsg();
            }
        } else {
            answerLayout.setVisibility(View.GONE);
            initViewData(true);
        }
    }

    /**
     * Fills in the question text, the position-of-size counter and the four option labels, then
     * shows either the recorded result or blank options. size must already be set, as getResult
     * does before calling this.
     */
    public void initViewData(QuestionDeatilBean questionDeatilBean, int selectsize) {
        questionDetailCon.setText(questionDeatilBean.getTitle());
        questionDetailNum.setText(String.format(getResources().getString(R.string.int_int), selectsize, size));
        textViewA.setText("A." + questionDeatilBean.getOptionA());
        textViewB.setText("B." + questionDeatilBean.getOptionB());
        textViewC.setText("C." + questionDeatilBean.getOptionC());
        textViewD.setText("D." + questionDeatilBean.getOptionD());
        showResult(isRecord());
    }

    /**
     * Hides all four marks, then shows the mark for the picked letter with the correct or the
     * wrong image. Any letter other than A, B or C falls through to D.
     */
    public void selectImg(boolean a) {
        imageViewA.setVisibility(View.INVISIBLE);
        imageViewB.setVisibility(View.INVISIBLE);
        imageViewC.setVisibility(View.INVISIBLE);
        imageViewD.setVisibility(View.INVISIBLE);
        if (answer.equals("A")) {
            imageViewA.setVisibility(View.VISIBLE);
            if (a) {
                imageViewA.setImageResource(R.mipmap.sure_select);
            } else {
                imageViewA.setImageResource(R.mipmap.error_select);
            }
        } else if (answer.equals("B")) {
            imageViewB.setVisibility(View.VISIBLE);
            if (a) {
                imageViewB.setImageResource(R.mipmap.sure_select);
            } else {
                imageViewB.setImageResource(R.mipmap.error_select);
            }
        } else if (answer.equals("C")) {
            imageViewC.setVisibility(View.VISIBLE);
            if (a) {
                imageViewC.setImageResource(R.mipmap.sure_select);
            } else {
                imageViewC.setImageResource(R.mipmap.error_select);
            }
        } else {
            imageViewD.setVisibility(View.VISIBLE);
            if (a) {
                imageViewD.setImageResource(R.mipmap.sure_select);
            } else {
                imageViewD.setImageResource(R.mipmap.error_select);
            }
        }
    }

    public void upAnswerMsg() {
        new UpAnswerRequest(this).upAnswerData(selectId, answerint, questionListId);
    }

    @Override
    public void getResult(String requestTag, String errMessage, ResultBean result) {
        // Closes the loading dialog on every reply, including the upload reply, which never opened
        // one.
        dismissLoadDialog();
        // A failed request, the list's or an answer's, comes with no result.
        if (result == null) {
            Toast.makeText(this, R.string.net_error_01, Toast.LENGTH_SHORT).show();
            return;
        }
        // Replies whose requestTag is "10" are skipped. Every other reply is taken as the question
        // list and needs at least one item, because item 0 is read at once.
        if (!requestTag.equals("10")) {
            // A new list replaces the old one and restarts at question 1. answerList is kept, so
            // questions whose ids were already answered show their records.
            list = (List<QuestionDeatilBean>) result.getResult();
            questionDeatilBean = list.get(0);
            // selectId must be set before initViewData, because its isRecord lookup uses it.
            selectId = questionDeatilBean.getId();
            size = list.size();
            selectSize = 1;
            initViewData(questionDeatilBean, selectSize);
        }
    }
}
