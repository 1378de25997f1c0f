/*
 * Shows the screen that follows a successful registration. The title image and the back text both
 * call finish(), which returns to whatever screen sits below in the back stack.
 */
package com.midalin.yihe.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.yihe.R;

public class RegisterResultActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView register_result_title_iv;
    private TextView register_result_back_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_result);
        initView();
        initData();
        initListener();
    }


    private void initView() {
        register_result_title_iv = findViewById(R.id.register_result_title_iv);
        register_result_back_tv = findViewById(R.id.register_result_back_tv);
    }

    private void initData() {

    }

    private void initListener() {
        register_result_title_iv.setOnClickListener(this);
        register_result_back_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both ids lead to the same finish(), and clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.register_result_title_iv://关闭
                finish();
                break;
            case R.id.register_result_back_tv://返回使用
                finish();
                break;
        }

    }
}
