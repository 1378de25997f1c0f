/*
 * Entry screen with two image buttons, each opening QuestionActivity with a different "type"
 * extra; it loads no data itself. ButterKnife binds the views and the click handler in
 * onCreateView and releases them in onDestroyView.
 */
package com.midalin.yihe.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.yihe.R;
import com.midalin.yihe.ui.activity.topicactivitys.QuestionActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * 题库入口：往年真题、每日一练
 */
public class TopicFragment extends Fragment {
    @BindView(R.id.topic_title)
    TextView topicTitle;
    @BindView(R.id.topic_history)
    ImageView topicHistory;
    @BindView(R.id.topic_day)
    ImageView topicDay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * ButterKnife sends clicks on both ids to this method, and the switch on view.getId() picks
     * the extra. Any other id does nothing.
     */
    @OnClick({R.id.topic_history, R.id.topic_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topic_history://往年真题
                // Both buttons open the same activity. They differ only in the "type" value: "H"
                // here and "D" below.
                startActivity(new Intent(getContext(), QuestionActivity.class).putExtra("type", "H"));
                break;
            case R.id.topic_day://每日一练
                startActivity(new Intent(getContext(), QuestionActivity.class).putExtra("type", "D"));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
