/*
 * Collects a phone number, a verification code and a password typed twice, then sends either a
 * code request or a registration through LoginRequest, which reports back to getResult with a tag.
 * The code button sends the trimmed phone number when it is not empty. The submit button checks
 * the four fields in order and stops at the first problem with a toast. In getResult, a successful
 * registration stores the returned user data, opens RegisterResultActivity and closes this screen,
 * and a successful code request starts a countdown on the code button. Each text field shows its
 * clear icon only while it has focus.
 */
package com.midalin.yihe.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.yihe.App;
import com.midalin.yihe.MyConfig;
import com.midalin.yihe.R;
import com.midalin.yihe.beans.ResultBean;
import com.midalin.yihe.interfaces.BaseResultImpl;
import com.midalin.yihe.presenter.requests.LoginRequest;
import com.midalin.yihe.utils.CountDownTimerUtil;
import com.midalin.yihe.utils.ToastUtil;
import com.google.gson.Gson;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, BaseResultImpl {

    private ImageView register_back_iv;//关闭
    private EditText register_tel_ed;//手机号码
    private ImageView register_tel_clear_iv;//清空手机号码
    private EditText register_code_ed;//验证码
    private ImageView register_code_clear_iv;//清空验证码
    private TextView register_code_tv;//获取验证码
    private EditText register_pwd_reset_ed;//设置密码
    private ImageView register_pwd_reset_clear_iv;//清空密码
    private EditText register_pwd_again_ed;//再次输入密码
    private ImageView register_pwd_again_iv;//清空再次输入的密码
    private TextView register_submit_tv;
    /**
     * Created in initData with this activity as the BaseResultImpl that receives results, so it
     * stays null until initData has run.
     */
    private LoginRequest loginRequest;
    /**
     * Stays null until the first successful code response; onDestroy cancels it only if it was
     * created.
     */
    private CountDownTimerUtil countDownTimer;//验证码倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止验证码倒计时
        if (countDownTimer != null) {
            // Cancels the countdown started in getResult so it does not keep running against
            // register_code_tv after the activity is destroyed.
            countDownTimer.cancel();
        }
    }

    private void initView() {
        //修改状态栏为透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        register_back_iv = findViewById(R.id.register_back_iv);
        register_tel_ed = findViewById(R.id.register_tel_ed);
        register_tel_clear_iv = findViewById(R.id.register_tel_clear_iv);
        register_code_ed = findViewById(R.id.register_code_ed);
        register_code_clear_iv = findViewById(R.id.register_code_clear_iv);
        register_code_tv = findViewById(R.id.register_code_tv);
        register_pwd_reset_ed = findViewById(R.id.register_pwd_reset_ed);
        register_pwd_reset_clear_iv = findViewById(R.id.register_pwd_reset_clear_iv);
        register_pwd_again_ed = findViewById(R.id.register_pwd_again_ed);
        register_pwd_again_iv = findViewById(R.id.register_pwd_again_iv);
        register_submit_tv = findViewById(R.id.register_submit_tv);

    }

    private void initData() {
        loginRequest = new LoginRequest(this);
    }

    private void initListener() {
        // The activity handles every button click itself, and onClick picks the action by the
        // clicked view's id.
        register_back_iv.setOnClickListener(this);
        register_submit_tv.setOnClickListener(this);
        register_code_tv.setOnClickListener(this);
        register_tel_clear_iv.setOnClickListener(this);
        register_code_clear_iv.setOnClickListener(this);
        register_pwd_reset_clear_iv.setOnClickListener(this);
        register_pwd_again_iv.setOnClickListener(this);
        register_tel_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // All four focus listeners follow one rule: the clear icon is VISIBLE while its
                // field has focus and GONE otherwise. The visibility checks only skip setting a
                // value the icon already has.
                if (hasFocus == true) {
                    if (register_tel_clear_iv.getVisibility() == View.GONE) {
                        register_tel_clear_iv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (register_tel_clear_iv.getVisibility() == View.VISIBLE) {
                        register_tel_clear_iv.setVisibility(View.GONE);
                    }
                }
            }
        });
        register_code_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (register_code_clear_iv.getVisibility() == View.GONE) {
                        register_code_clear_iv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (register_code_clear_iv.getVisibility() == View.VISIBLE) {
                        register_code_clear_iv.setVisibility(View.GONE);
                    }
                }
            }
        });
        register_pwd_reset_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (register_pwd_reset_clear_iv.getVisibility() == View.GONE) {
                        register_pwd_reset_clear_iv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (register_pwd_reset_clear_iv.getVisibility() == View.VISIBLE) {
                        register_pwd_reset_clear_iv.setVisibility(View.GONE);
                    }
                }
            }
        });
        register_pwd_again_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (register_pwd_again_iv.getVisibility() == View.GONE) {
                        register_pwd_again_iv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (register_pwd_again_iv.getVisibility() == View.VISIBLE) {
                        register_pwd_again_iv.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Requesting focus fires the listener above, so the phone clear icon starts out visible.
        register_tel_ed.requestFocus();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_back_iv://关闭
                finish();
                break;
            case R.id.register_tel_clear_iv://清空
                // Clearing the text does not move focus, so the clear icon stays visible after the
                // click.
                register_tel_ed.setText("");
                break;
            case R.id.register_code_clear_iv://清空
                register_code_ed.setText("");
                break;
            case R.id.register_pwd_reset_clear_iv://清空
                register_pwd_reset_ed.setText("");
                break;
            case R.id.register_pwd_again_iv://清空
                register_pwd_again_ed.setText("");
                break;
            case R.id.register_code_tv://获取验证码
                // The number is only trimmed and checked for emptiness; any non-empty text, such
                // as "12", is sent as typed.
                String tel = register_tel_ed.getText().toString().trim();
                if (!TextUtils.isEmpty(tel)) {
                    loginRequest.getCode(tel);
                } else {
                    ToastUtil.showToast(this, "请输入手机号");
                }
                break;
            case R.id.register_submit_tv://注册按钮
                String telphone = register_tel_ed.getText().toString().trim();
                String code = register_code_ed.getText().toString().trim();
                String pwdReset = register_pwd_reset_ed.getText().toString().trim();
                String pwdAgain = register_pwd_again_ed.getText().toString().trim();
                // The checks run in field order and return at the first failure. With both the
                // code and the password empty, only the code message is shown.
                if (TextUtils.isEmpty(telphone)) {
                    ToastUtil.showToast(this, "请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(this, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwdReset)) {
                    ToastUtil.showToast(this, "请输入密码");
                    return;
                }
                // An empty second password and a mismatch give the same message. Both values are
                // trimmed first, so "abc" and "abd" fail here, while "abc" twice passes.
                if (TextUtils.isEmpty(pwdAgain) || !pwdReset.equals(pwdAgain)) {
                    ToastUtil.showToast(this, "两次密码不一致");
                    return;
                }
                // Both password values are sent, even though they are equal by this point.
                loginRequest.register(telphone,code,pwdReset,pwdAgain);
                break;
        }
    }

    @Override
    public void getResult(String tag, final String errMessage, ResultBean resultBean) {
        // Tags other than REGISTER, CODE and FAIL do nothing, and errMessage is not read in any
        // branch.
        switch (tag) {
            case LoginRequest.REGISTER:
                if (resultBean != null) {
                    // Only a response code of "000000" counts as success. Any other code shows the
                    // server message, or net_error_01 when that message is empty, and a null bean
                    // also shows net_error_01.
                    if (resultBean.getResp_code().equals("000000")) {
                        if (resultBean.getResult() != null) {
                            // The user data is written as JSON under LOGIN_USER_INFO before
                            // App.resertLoginBean() runs. When the result is null nothing is
                            // written, but the flow still continues to the result screen.
                            App.sharedPreferencesHelper.put(MyConfig.LOGIN_USER_INFO, new Gson().toJson(resultBean.getResult()));
                        }
                        App.resertLoginBean();
                        // Starting the result screen and then finishing takes this screen off the
                        // back stack, so leaving the result screen does not come back here.
                        startActivity(new Intent(RegisterActivity.this, RegisterResultActivity.class));
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(resultBean.getResp_message())) {
                            ToastUtil.showToast(this, resultBean.getResp_message());
                        } else {
                            ToastUtil.showToast(this, getResources().getString(R.string.net_error_01));
                        }
                    }
                } else {
                    ToastUtil.showToast(this, getResources().getString(R.string.net_error_01));
                }
                break;
            case LoginRequest.CODE:
                if (resultBean != null) {
                    if (resultBean.getResp_code().equals("000000")) {
                        // On success the server message is shown as it is. A new countdown tied to
                        // register_code_tv is then built with 60000 and 1000 and started.
                        ToastUtil.showToast(this, resultBean.getResp_message());
                        countDownTimer = new CountDownTimerUtil(register_code_tv, 60000, 1000);
                        countDownTimer.start();
                    } else {
                        if (!TextUtils.isEmpty(resultBean.getResp_message())) {
                            ToastUtil.showToast(this, resultBean.getResp_message());
                        } else {
                            ToastUtil.showToast(this, getResources().getString(R.string.net_error_01));
                        }
                    }
                } else {
                    ToastUtil.showToast(this, getResources().getString(R.string.net_error_01));
                }
                break;
            case LoginRequest.FAIL:
                // For FAIL the bean and errMessage are ignored and only the generic net_error_01
                // text is shown.
                ToastUtil.showToast(this, getResources().getString(R.string.net_error_01));
                break;
        }
    }
}
