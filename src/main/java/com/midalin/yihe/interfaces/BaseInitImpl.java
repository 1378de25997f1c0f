package com.midalin.yihe.interfaces;

/**
 * 初始化接口
 */

public interface BaseInitImpl {
    /**
     * 初始化控件
     */
    void initView();

    /**
     * 初始化数据
     */
    void initData();

}
