/*
 * Drives a countdown on a TextView. Each tick shows the whole seconds left and blocks clicks;
 * onFinish restores the text captured at construction and allows clicks again. The timer runs only
 * after the caller calls start().
 */
package com.midalin.yihe.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时：倒计时中显示剩余秒数且不可点击，结束后恢复原文字和点击
 */
public class CountDownTimerUtil extends CountDownTimer {
    private TextView textView;
    private CharSequence text;

    public CountDownTimerUtil(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        // onFinish restores the text as it was here, so set the label before creating the timer.
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division truncates, so 59,400 ms left shows 59.
        textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText(text);
        textView.setClickable(true);
    }
}
