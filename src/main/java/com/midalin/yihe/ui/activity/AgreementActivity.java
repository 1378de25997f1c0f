/*
 * Shows a protocol text, such as the privacy agreement, fetched from the server. onCreate binds
 * the views, then reads the title and starts the request through LoginRequest, then wires the back
 * button. The activity itself is the BaseResultImpl listener, so the reply comes back to
 * getResult, which renders the content as HTML.
 */
package com.midalin.yihe.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.yihe.R;
import com.midalin.yihe.beans.AgreementBean;
import com.midalin.yihe.beans.ResultBean;
import com.midalin.yihe.interfaces.BaseResultImpl;
import com.midalin.yihe.presenter.requests.LoginRequest;

public class AgreementActivity extends AppCompatActivity implements View.OnClickListener, BaseResultImpl {


    private ImageView agreement_back_iv;
    private TextView agreement_content_tv, agreement_title_tv;
    private String title;
    private LoginRequest loginRequest;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        agreement_back_iv = findViewById(R.id.agreement_back_iv);
        agreement_content_tv = findViewById(R.id.agreement_content_tv);
        agreement_title_tv = findViewById(R.id.agreement_title_tv);

    }

    private void initData() {

        // The title extra serves as both the heading and the argument passed to
        // LoginRequest.agreement. A missing or empty extra falls back to the privacy agreement
        // title.
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "隐私协议";
        }
        agreement_title_tv.setText(title);

        loginRequest = new LoginRequest(this);
        loginRequest.agreement(title);
    }

    private void initListener() {

        agreement_back_iv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_back_iv:
                finish();
                break;
        }
    }

    @Override
    public void getResult(String requestTag, String errMessage, ResultBean bean) {
        // Switching on a String throws NullPointerException when requestTag is null, so callers
        // must always pass a tag. Tags other than LoginRequest.AGREEMENT are ignored.
        switch (requestTag) {
            case LoginRequest.AGREEMENT:
                // Only resp_code "000000" counts as success. On any other code, on failure, or on
                // empty content, the text view keeps whatever it already showed.
                if (bean != null && !TextUtils.isEmpty(bean.getResp_code()) && bean.getResp_code().equals("000000")) {
                    AgreementBean result = (AgreementBean) bean.getResult();
                    if(result!=null&&!TextUtils.isEmpty(result.getContent())){
                        // Html.fromHtml turns the server's markup into styled text, so tags in the
                        // content are rendered rather than shown literally.
                        agreement_content_tv.setText(Html.fromHtml(result.getContent()));
                    }
                }
                break;

        }
    }


}
