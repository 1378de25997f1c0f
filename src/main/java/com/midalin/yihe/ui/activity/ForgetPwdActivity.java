/*
 * Resets a password in two requests through LoginRequest: one asks for a verification code for the
 * entered mobile number, and the other sends the number, the code and the new password twice.
 * onCreate binds the views, then builds the request object with this activity as its callback,
 * then sets the listeners, so every click and reply relies on those three steps having run in that
 * order. Each input has a clear icon that its focus listener shows only while that field has
 * focus, and the matching click empties the field. getResult tells the replies apart by tag: a
 * CODE success starts a countdown on the code button, and a FORGET_PWD success stores the returned
 * user info, refreshes the login state and closes the screen.
 */
package com.midalin.yihe.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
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

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends AppCompatActivity implements View.OnClickListener, BaseResultImpl {

    private ImageView forget_back_iv;    //后退
    private EditText forget_tel_ed;//手机号
    private ImageView forget_tel_clear_iv;//手机号清空
    private EditText forget_code_ed;    //验证码
    private ImageView forget_code_clear_iv;   //验证码清空
    private TextView forget_code_tv; //获取验证码
    private EditText forget_pwd_reset_ed;  //重新设置密码
    private ImageView forget_pwd_reset_clear_iv;//重新设置密码清空
    private EditText forget_pwd_again_ed;  //再次输入密码
    private ImageView forget_pwd_again_clear_iv;//再次输入密码清空
    private TextView forget_submit_tv; //提交

    private LoginRequest loginRequest;//请求类

    //倒计时
    private CountDownTimerUtil countDownTimer;

    //忘记密码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止验证码倒计时
        if (countDownTimer != null) {
            // Cancelled here so the countdown does not keep updating forget_code_tv after the
            // activity is destroyed.
            countDownTimer.cancel();
        }
    }

    //初始化控件
    private void initView() {
        // The translucent status bar flag is applied only on Android 5.0 (API 21) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        forget_back_iv = findViewById(R.id.forget_back_iv);
        forget_tel_ed = findViewById(R.id.forget_tel_ed);
        forget_tel_clear_iv = findViewById(R.id.forget_tel_clear_iv);
        forget_code_ed = findViewById(R.id.forget_code_ed);
        forget_code_clear_iv = findViewById(R.id.forget_code_clear_iv);
        forget_code_tv = findViewById(R.id.forget_code_tv);
        forget_pwd_reset_ed = findViewById(R.id.forget_pwd_reset_ed);
        forget_pwd_reset_clear_iv = findViewById(R.id.forget_pwd_reset_clear_iv);
        forget_pwd_again_ed = findViewById(R.id.forget_pwd_again_ed);
        forget_pwd_again_clear_iv = findViewById(R.id.forget_pwd_again_clear_iv);
        forget_submit_tv = findViewById(R.id.forget_submit_tv);
    }
    //初始化数据
    private void initData() {
        // This activity is the callback that receives the replies to getCode and forgetPwd through
        // getResult.
        loginRequest = new LoginRequest(this);
    }
    //初始化监听
    private void initListener() {
        forget_back_iv.setOnClickListener(this);
        forget_tel_clear_iv.setOnClickListener(this);
        forget_code_clear_iv.setOnClickListener(this);
        forget_pwd_reset_clear_iv.setOnClickListener(this);
        forget_submit_tv.setOnClickListener(this);
        forget_code_tv.setOnClickListener(this);
        forget_pwd_again_clear_iv.setOnClickListener(this);

        //手机号焦点获取和失去
        forget_tel_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Shows the clear icon while the phone field has focus and hides it when focus
                // leaves; the visibility checks skip calls that would change nothing. The other
                // three fields repeat this pattern with their own icons.
                if (hasFocus) {
                    if (forget_tel_clear_iv.getVisibility() == View.GONE) {
                        forget_tel_clear_iv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (forget_tel_clear_iv.getVisibility() == View.VISIBLE) {
                        forget_tel_clear_iv.setVisibility(View.GONE);
                    }
                }
            }
        });
        //验证码获取和失去焦点
        forget_code_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (forget_code_clear_iv.getVisibility() == View.GONE) {
                        forget_code_clear_iv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (forget_code_clear_iv.getVisibility() == View.VISIBLE) {
                        forget_code_clear_iv.setVisibility(View.GONE);
                    }
                }
            }
        });
        //重置密码获取和失去焦点
        forget_pwd_reset_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (forget_pwd_reset_clear_iv.getVisibility() == View.GONE) {
                        forget_pwd_reset_clear_iv.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (forget_pwd_reset_clear_iv.getVisibility() == View.VISIBLE) {
                        forget_pwd_reset_clear_iv.setVisibility(View.GONE);
                    }
                }
            }
        });
        //再次输入密码获取和失去焦点
        forget_pwd_again_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (forget_pwd_again_clear_iv.getVisibility() == View.GONE) {
                        forget_pwd_again_clear_iv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (forget_pwd_again_clear_iv.getVisibility() == View.VISIBLE) {
                        forget_pwd_again_clear_iv.setVisibility(View.GONE);
                    }
                }
            }
        });
        //手机号输入框默认获取焦点
        forget_tel_ed.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_back_iv:
                finish();
                break;
            case R.id.forget_tel_clear_iv:
                //手机号清空点击事件
                forget_tel_ed.setText("");
                break;
            case R.id.forget_code_clear_iv:
                //验证码清空点击事件
                forget_code_ed.setText("");
                break;
            case R.id.forget_pwd_reset_clear_iv:
                //重新密码清空点击事件
                forget_pwd_reset_ed.setText("");
                break;
            case R.id.forget_pwd_again_clear_iv:
                //再次输入密码清空点击事件
                forget_pwd_again_ed.setText("");
                break;
            case R.id.forget_submit_tv:
                //提交点击事件
                String tel = forget_tel_ed.getText().toString().trim();
                // The four checks run in screen order and stop at the first empty field, so only
                // one toast shows. Values are trimmed first, so a field holding only spaces counts
                // as empty.
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.showToast(this, "手机号码不能为空");
                    return;
                }
                String code = forget_code_ed.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(this, "验证码不能为空");
                    return;
                }
                String pwd = forget_pwd_reset_ed.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showToast(this, "请输入新密码");
                    return;
                }
                String pwd2 = forget_pwd_again_ed.getText().toString().trim();
                if (TextUtils.isEmpty(pwd2)) {
                    ToastUtil.showToast(this, "请再次输入密码");
                    return;
                }
                // Both password entries are sent as typed; the request takes the mobile number,
                // the code, the new password and the repeat in that order.
                loginRequest.forgetPwd(tel, code, pwd, pwd2);
                break;
            case R.id.forget_code_tv:
                //验证码点击事件
                String mobelCode = forget_tel_ed.getText().toString().trim();
                // Only the phone number is needed to ask for a code; this empty check is separate
                // from the one on submit.
                if (TextUtils.isEmpty(mobelCode)) {
                    ToastUtil.showToast(this, "请输入手机号");
                    return;
                }
                loginRequest.getCode(mobelCode);//获取验证码请求
                break;
        }

    }
    //请求回调
    @Override
    public void getResult(String requestTag, String errMessage, ResultBean resultBean) {
        //忘记密码
        if (requestTag.equals(LoginRequest.FORGET_PWD)) {
            if (resultBean != null) {
                if (!TextUtils.isEmpty(resultBean.getResp_code())) {
                    // On "000000" the result object is serialised with Gson and saved under
                    // LOGIN_USER_INFO before App.resertLoginBean() is called; then the server
                    // message is shown and the screen closes.
                    if (resultBean.getResp_code().equals("000000")) {
                        App.sharedPreferencesHelper.put(MyConfig.LOGIN_USER_INFO, new Gson().toJson(resultBean.getResult()));
                        App.resertLoginBean();
                        ToastUtil.showToast(this, resultBean.getResp_message());
                        finish();
                    } else {
                        // For a failure code the server message is preferred, with net_error_01
                        // shown only when that message is empty.
                        if(!TextUtils.isEmpty(resultBean.getResp_message())){
                            ToastUtil.showToast(this, resultBean.getResp_message());
                        }else{
                            ToastUtil.showToast(this, getResources().getString(R.string.net_error_01));
                        }
                    }
                } else {
                    // An empty code and a null bean are both shown as the generic network error.
                    ToastUtil.showToast(this, getResources().getString(R.string.net_error_01));//网络异常

                }
            } else {
                ToastUtil.showToast(this, getResources().getString(R.string.net_error_01));//网络异常
            }
        }else if (requestTag.equals(LoginRequest.CODE)){//获取验证码
            // A code reply follows the same rules: "000000" toasts the message and starts the
            // timer, and any other code toasts the server message or, if that is empty,
            // net_error_01.
            if (!TextUtils.isEmpty(resultBean.getResp_code())){//返回码
                if(resultBean.getResp_code().equals("000000")){
                    ToastUtil.showToast(this,resultBean.getResp_message());
                    //启动倒计时
                    countDownTimer = new CountDownTimerUtil(forget_code_tv,60 * 1000,1 *1000);
                    countDownTimer.start();
                }else{
                    if(!TextUtils.isEmpty(resultBean.getResp_message())){
                        ToastUtil.showToast(this, resultBean.getResp_message());
                    }else{
                        ToastUtil.showToast(this, getResources().getString(R.string.net_error_01));

                    }
                }
            }else{
                ToastUtil.showToast(this, getResources().getString(R.string.net_error_01));//网络异常

            }
        } else if (requestTag.equals(LoginRequest.FAIL)) {
            // FAIL is a tag separate from the request tags, and it only gets the generic network
            // error toast.
            ToastUtil.showToast(this, getResources().getString(R.string.net_error_01));//网络异常
        }
    }
}
