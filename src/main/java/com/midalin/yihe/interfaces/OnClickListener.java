/*
 * Single-method callback that receives the View that was clicked.
 */
package com.midalin.yihe.interfaces;

import android.view.View;

/**
 * 描述 Button点击事件回调接口
 */
public interface OnClickListener {
    void onClick(View v);
}
