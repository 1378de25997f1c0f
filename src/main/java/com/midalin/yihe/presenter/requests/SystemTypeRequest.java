/*
 * Asks the server for the question bank categories of a named system and reports them to a
 * SystemTypeImpl listener. Unlike the BaseResultImpl requests, it sends a status string plus the
 * unwrapped payload: "0" with bean.getResult() on success, and "1" with null on any error. The
 * request runs on the io scheduler and the callback arrives on the main thread.
 */
package com.midalin.yihe.presenter.requests;

import android.util.Log;

import com.midalin.yihe.beans.ResultBean;
import com.midalin.yihe.beans.SystemTypeBean;
import com.midalin.yihe.interfaces.SystemTypeImpl;
import com.midalin.yihe.presenter.httphelper.retrofithelper.RetrofitUtils;
import com.midalin.yihe.presenter.requestserver.RequestDataServer;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 获取题库分类数据
 */
public class SystemTypeRequest {

    private SystemTypeImpl baseResult;

    public SystemTypeRequest(SystemTypeImpl baseResult) {
        this.baseResult = baseResult;
    }

    /**
     * 题库分类数据
     */
    public void loadSystemType(String systemName) {

        RetrofitUtils.getRetrofitClient(new ArrayList<>()).create(RequestDataServer.class).systemType(systemName)

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<SystemTypeBean>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Constraints", "onError: " + e.getMessage());
                        // The exception message is only logged; the listener gets just the "1"
                        // status and a null payload.
                        baseResult.loadSystemType("1",null);
                    }

                    @Override
                    public void onNext(ResultBean<SystemTypeBean> bean) {
                        Log.i("Constraints", "onNext: " + bean.toString());
                        // Status "0" only means a response was parsed. The response code inside
                        // the wrapper is not checked, so getResult() may be null here.
                        baseResult.loadSystemType("0",bean.getResult());
                    }
                });
    }
}
