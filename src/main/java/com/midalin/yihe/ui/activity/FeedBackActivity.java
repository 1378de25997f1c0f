/*
 * Collects a feedback message, a type chosen from three radio buttons, an optional other reason
 * and an email, then sends them with the logged-in mobile number through LoginRequest. onCreate
 * binds the views, then creates the request object with this activity as its result callback, then
 * registers the listeners, so clicks and replies only arrive after all three steps. The radio
 * listener keeps the type field in step with the selection, and the submit click reads that field.
 * getResult receives the reply tagged FEED_BACK or FAIL, shows a toast, and closes the screen only
 * when the reply code is "000000".
 */
package com.midalin.yihe.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.midalin.yihe.App;
import com.midalin.yihe.R;
import com.midalin.yihe.beans.ResultBean;
import com.midalin.yihe.interfaces.BaseResultImpl;
import com.midalin.yihe.presenter.requests.LoginRequest;
import com.midalin.yihe.utils.ToastUtil;

/**
 * 意见反馈
 */
public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener, BaseResultImpl {

    private ImageView feed_back_title_iv;
    private TextView feed_back_submit_tv;

    private RadioGroup feed_back_rg;
    private RadioButton feed_back_rb_1;
    private RadioButton feed_back_rb_2;
    private RadioButton feed_back_rb_3;
    private EditText feed_back_content_et;
    private EditText feed_back_email_et;
    private EditText feed_back_other_et;

    private LoginRequest loginRequest;
    /**
     * Set to 1, 2 or 3 by the radio listener; it stays at 0 when no button has been chosen, and it
     * is sent as text.
     */
    private int type;//反馈类型
    private String typeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        initView();
        initData();
        initListener();
    }

    //初始化控件
    private void initView() {
        feed_back_title_iv = findViewById(R.id.feed_back_title_iv);
        feed_back_submit_tv = findViewById(R.id.feed_back_submit_tv);

        feed_back_rg = findViewById(R.id.feed_back_rg);
        feed_back_rb_1 = findViewById(R.id.feed_back_rb_1);
        feed_back_rb_2 = findViewById(R.id.feed_back_rb_2);
        feed_back_rb_3 = findViewById(R.id.feed_back_rb_3);
        feed_back_content_et = findViewById(R.id.feed_back_content_et);
        feed_back_email_et = findViewById(R.id.feed_back_email_et);
        feed_back_other_et = findViewById(R.id.feed_back_other_et);

    }
    //初始化数据
    private void initData() {
        // Passing this activity makes it the callback whose getResult receives the reply to
        // feedBack.
        loginRequest = new LoginRequest(this);
    }
    //初始化监听
    private void initListener() {
        feed_back_title_iv.setOnClickListener(this);
        feed_back_submit_tv.setOnClickListener(this);
        //单选框选项变化
        feed_back_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button id to type: rb_1 gives 1, rb_2 gives 2 and rb_3 gives 3;
                // any other id leaves type unchanged.
                switch (checkedId){
                    case R.id.feed_back_rb_1:
                        type=1;
                        feed_back_rb_1.setChecked(true);
                        break;
                    case R.id.feed_back_rb_2:
                        type=2;
                        feed_back_rb_2.setChecked(true);
                        break;
                    case R.id.feed_back_rb_3:
                        type=3;
                        feed_back_rb_3.setChecked(true);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_back_title_iv:
                finish();
                break;
            case R.id.feed_back_submit_tv://反馈点击事件
                //反馈内容
                String content = feed_back_content_et.getText().toString().trim();
                // Only the content is required; the other reason and the email may be empty
                // strings and are sent as they are.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(this, "意见不能为空");
                    return;
                }
                //其他原因
                String other = feed_back_other_et.getText().toString().trim();
                //电子邮箱
                String email = feed_back_email_et.getText().toString().trim();
                //登录手机号
                String loginUserMobel = App.getLoginUserMobel();
                // Arguments go in the order mobile, other reason, email, content, type; with rb_2
                // picked, type 2 is sent as "2".
                loginRequest.feedBack(loginUserMobel, other, email, content, String.valueOf(type));//反馈请求
                break;
        }
    }

    @Override
    public void getResult(String requestTag, String errMessage, ResultBean resultBean) {
        // Replies with any other tag are ignored here.
        if (requestTag.equals(LoginRequest.FEED_BACK)) { //反馈
            if (resultBean != null) {
                // The server message is toasted for any non-empty code, but the screen closes only
                // when the code equals "000000"; an empty code or a null bean falls back to the
                // net_error_01 text.
                if (!TextUtils.isEmpty(resultBean.getResp_code())) {
                    ToastUtil.showToast(this, resultBean.getResp_message());
                    if (resultBean.getResp_code().equals("000000")) {
                        finish();
                    }
                } else {
                    ToastUtil.showToast(this, getResources().getString(R.string.net_error_01));//网络异常

                }
            } else {
                ToastUtil.showToast(this, getResources().getString(R.string.net_error_01));//网络异常
            }
        } else if (requestTag.equals(LoginRequest.FAIL)) {
            ToastUtil.showToast(this, getResources().getString(R.string.net_error_01));//网络异常
        }
    }
}
