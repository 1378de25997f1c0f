/*
 * Generic response envelope holding a message, a code kept as a String, and a typed result
 * payload. Gson fills it from each response, and the request classes hand it whole to
 * BaseResultImpl.getResult without reading its fields.
 */
package com.midalin.yihe.beans;

import java.io.Serializable;

public class ResultBean<T> implements Serializable {
    private String resp_message;// : 成功,
    private String resp_code;// : 0,
    private T result;

    public ResultBean(String resp_message, String resp_code, T result) {
        this.resp_message = resp_message;
        this.resp_code = resp_code;
        this.result = result;
    }

    @Override
    public String toString() {
        // The request classes log this string, and result is printed through its own toString.
        return "ResultBean{" +
                "resp_message='" + resp_message + '\'' +
                ", resp_code='" + resp_code + '\'' +
                ", result=" + result +
                '}';
    }

    public String getResp_message() {
        return resp_message;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public String getResp_code() {
        return resp_code;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
