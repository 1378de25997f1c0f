package com.midalin.yihe.interfaces;

import com.midalin.yihe.beans.ResultBean;

/**
 * 请求结果回调接口
 */
public interface BaseResultImpl {
    /**
     * @param code       请求类型标识
     * @param errMessage 错误信息
     * @param data       回调的数据
     */
    void getResult(String code, String errMessage, ResultBean data);
}
