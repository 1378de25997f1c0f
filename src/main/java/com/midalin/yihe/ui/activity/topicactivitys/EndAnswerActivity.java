/*
 * Shows the score screen that comes after the last question. It reads a correct-answer count and a
 * rate string from the intent extras, formats them into one line and colors both values red. The
 * header's left control and the back text both close the screen.
 */
package com.midalin.yihe.ui.activity.topicactivitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.yihe.R;
import com.midalin.yihe.interfaces.BaseInitImpl;
import com.midalin.yihe.ui.activity.BaseActivity;
import com.midalin.yihe.ui.wights.CustomHeadView;
import com.midalin.yihe.utils.StringUtil;

public class EndAnswerActivity extends BaseActivity implements BaseInitImpl {
    @BindView(R.id.end_answer_head_view)
    CustomHeadView endAnswerHeadView;
    @BindView(R.id.end_answer_result)
    TextView endAnswerResult;
    @BindView(R.id.end_answer_back)
    TextView endAnswerBack;
    /**
     * Count of correct answers, read from the extra "surenum". Its number of digits sets where the
     * first red range ends.
     */
    private int suerAnswerNum;
    private String sureRate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.end_answer_activity);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        endAnswerHeadView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        endAnswerHeadView.setTitle("答题结果");
        endAnswerHeadView.setBoldTitle(true);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        suerAnswerNum = bundle.getInt("surenum");
        sureRate = bundle.getString("surerate");
        String sureText = String.format(getResources().getString(R.string.answer_result), suerAnswerNum, sureRate);
        // The first red range starts at index 6 of the formatted text and covers the count's
        // digits, so the string resource must put the count there. The second range covers the
        // rate at the very end. With a count of 12 and a rate of "60%" in a 20-character text, the
        // ranges are 6..8 and 17..20.
        endAnswerResult.setText(StringUtil.setStrTypeTwo(sureText, ContextCompat.getColor(this, R.color.red),
                6, 6 + ("" + suerAnswerNum).length(), 1, ContextCompat.getColor(this, R.color.red),
                sureText.length() - sureRate.length(), sureText.length(), 1));
    }

    @OnClick(R.id.end_answer_back)
    public void onViewClicked() {
        finish();
    }
}
