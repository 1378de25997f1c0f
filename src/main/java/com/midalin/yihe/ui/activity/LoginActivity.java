/*
 * Logs a user in with a mobile number and password through LoginRequest, and links to the password
 * reset, registration and privacy agreement screens. onCreate binds the views; initData then sets
 * the agreement box, builds the request object with this activity as its callback and restores the
 * last used number; only after that are the listeners attached. Two flags are kept across clicks:
 * isShowPwd switches the password field between masked and plain text, and isChecked mirrors the
 * agreement box, which must be set before a login is sent. getResult handles LOGIN and FAIL
 * replies; on success it stores the returned user info, refreshes the login state and closes the
 * screen.
 */
package com.midalin.yihe.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.yihe.App;
import com.midalin.yihe.MyConfig;
import com.midalin.yihe.R;
import com.midalin.yihe.beans.ResultBean;
import com.midalin.yihe.interfaces.BaseResultImpl;
import com.midalin.yihe.presenter.requests.LoginRequest;
import com.midalin.yihe.utils.ToastUtil;
import com.google.gson.Gson;

/**
 * 登录
 */
public class LoginActivity extends Activity implements View.OnClickListener, BaseResultImpl {


    private ImageView login_back_iv;   //后退
    private EditText login_tel_ed;    //电话
    private EditText login_pwd_ed;//密码
    private ImageView login_tel_clear_iv;   //电话清空
    private ImageView login_pwd_clear_iv;    //密码清空
    private ImageView login_pwd_show_iv;//密码可见
    private TextView login_forget_pwd_tv; //忘记密码
    private TextView login_go_register_tv; //没账号,去注册
    private LinearLayout login_privacy_protocol_ll;  //隐私协议
    private TextView login_submit_tv; //登录
    private CheckBox login_privacy_cb;  //复选框
    private TextView login_privacy_tv;  //隐私协议内容
    private LoginRequest loginRequest;

    /**
     * False at start, matching the masked password field; each click on the eye icon flips it
     * together with the transformation and the icon.
     */
    private boolean isShowPwd = false;//是否显示密码
    /**
     * Starts true and is copied to the checkbox in initData; a click on the agreement row flips
     * both, and login is refused while it is false.
     */
    private boolean isChecked = true;//是否选中

    //登陆
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
        initListener();
    }

    //初始化控件
    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        login_back_iv = findViewById(R.id.login_back_iv);
        login_tel_ed = findViewById(R.id.login_tel_ed);
        login_pwd_ed = findViewById(R.id.login_pwd_ed);
        login_tel_clear_iv = findViewById(R.id.login_tel_clear_iv);
        login_pwd_clear_iv = findViewById(R.id.login_pwd_clear_iv);
        login_pwd_show_iv = findViewById(R.id.login_pwd_show_iv);
        login_forget_pwd_tv = findViewById(R.id.login_forget_pwd_tv);
        login_go_register_tv = findViewById(R.id.login_go_register_tv);
        login_privacy_protocol_ll = findViewById(R.id.login_privacy_protocol_ll);
        login_submit_tv = findViewById(R.id.login_submit_tv);
        login_privacy_cb = findViewById(R.id.login_privacy_cb);
        login_privacy_tv = findViewById(R.id.login_privacy_tv);
    }
    //初始化数据
    private void initData() {
        login_privacy_cb.setChecked(isChecked);
        loginRequest = new LoginRequest(this);//数据请求类
        //缓存中获取手机号
        String  loginTel = (String) App.sharedPreferencesHelper.getSharedPreference(MyConfig.LOGIN_PHONE, "");
        if(!TextUtils.isEmpty(loginTel)){
            login_tel_ed.setText(loginTel);
        }
    }
    //初始化监听
    private void initListener() {
        login_back_iv.setOnClickListener(this);
        login_tel_clear_iv.setOnClickListener(this);
        login_pwd_clear_iv.setOnClickListener(this);
        login_pwd_show_iv.setOnClickListener(this);
        login_forget_pwd_tv.setOnClickListener(this);
        login_go_register_tv.setOnClickListener(this);
        login_privacy_protocol_ll.setOnClickListener(this);
        login_submit_tv.setOnClickListener(this);
        login_privacy_tv.setOnClickListener(this);
        //登陆,手机号焦点获取和失去
        login_tel_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (login_tel_clear_iv.getVisibility() == View.GONE) {
                        login_tel_clear_iv.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (login_tel_clear_iv.getVisibility() == View.VISIBLE) {
                        login_tel_clear_iv.setVisibility(View.GONE);
                    }
                }
            }
        });
        //登陆,密码焦点获取和失去
        login_pwd_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (login_pwd_clear_iv.getVisibility() == View.GONE) {
                        login_pwd_clear_iv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (login_pwd_clear_iv.getVisibility() == View.VISIBLE) {
                        login_pwd_clear_iv.setVisibility(View.GONE);
                    }
                }
            }
        });
        //手机号输入框默认获取焦点
        login_tel_ed.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back_iv:
                finish();
                break;
            case R.id.login_tel_clear_iv:
                //手机号清空点击事件
                login_tel_ed.setText("");
                break;
            case R.id.login_pwd_clear_iv:
                //密码清空点击事件
                login_pwd_ed.setText("");
                break;
            case R.id.login_pwd_show_iv:
                //密码可见点击事件
                if (!isShowPwd) {//密码不可见
                    login_pwd_ed.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isShowPwd = true;
                    login_pwd_show_iv.setImageResource(R.mipmap.login_eye_icon_2);
                } else {//密码可见时
                    login_pwd_ed.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isShowPwd = false;
                    login_pwd_show_iv.setImageResource(R.mipmap.login_eye_icon);
                }

                break;
            case R.id.login_forget_pwd_tv:
                //忘记密码点击事件
                startActivity(new Intent(this, ForgetPwdActivity.class));//跳转忘记密码页面
                break;
            case R.id.login_privacy_protocol_ll:
                //隐私协议复选框
                login_privacy_cb.setChecked(!isChecked);
                isChecked = !isChecked;
                break;
            case R.id.login_go_register_tv:
                //没账号?注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_submit_tv:
                //登陆点击事件
                String tel = login_tel_ed.getText().toString().trim();
                // Checks stop at the first problem: an empty number, then an empty password, then
                // an unchecked agreement.
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.showToast(this, "请输入手机号");
                    return;
                }
                String pwd = login_pwd_ed.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showToast(this, "请输入密码");
                    return;
                }
                if (!isChecked) {
                    ToastUtil.showToast(this, "请同意隐私协议");
                    return;
                }
                // The number is saved before the request is sent, so it is prefilled next time
                // whether or not the login succeeds.
                App.sharedPreferencesHelper.put(MyConfig.LOGIN_PHONE,tel);
                loginRequest.login(tel, pwd);//登陆请求
                break;
            case R.id.login_privacy_tv:
                //隐私内容
                startActivity(new Intent(this,AgreementActivity.class).putExtra("title","隐私协议"));
                break;
        }
    }
    //请求回调
    @Override
    public void getResult(String requestTag, String errMessage, ResultBean resultBean) {
        //登陆
        if (requestTag.equals(LoginRequest.LOGIN)) {
            if (resultBean != null) {
                if (!TextUtils.isEmpty(resultBean.getResp_code())) {
                    // On "000000" the result is serialised under LOGIN_USER_INFO only when it is
                    // non-null; a null result leaves the stored value untouched. In both cases
                    // App.resertLoginBean() runs before the message toast and finish.
                    if (resultBean.getResp_code().equals("000000")) {
                        if(resultBean.getResult()!=null){
                            App.sharedPreferencesHelper.put(MyConfig.LOGIN_USER_INFO, new Gson().toJson(resultBean.getResult()));
                        }
                        //重置登陆信息
                        App.resertLoginBean();
                        ToastUtil.showToast(this, resultBean.getResp_message());
                        finish();
                    } else {
                        // A failure code shows the server message, or net_error_01 when that
                        // message is empty; an empty code or a null bean also gives net_error_01.
                        if(!TextUtils.isEmpty(resultBean.getResp_message())){
                            ToastUtil.showToast(this, resultBean.getResp_message());
                        }else{
                            ToastUtil.showToast(this, getResources().getString(R.string.net_error_01));

                        }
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
