/*
 * Submits one chosen answer for a question and reports the server's reply to a BaseResultImpl
 * listener under tag "10". The POST runs on the io scheduler and the result is observed on the
 * main thread. On success it passes the raw ResultBean with a null message, and on failure it
 * passes the exception message with a null bean.
 */
package com.midalin.yihe.presenter.requests;

import android.util.Log;

import com.midalin.yihe.beans.ResultBean;
import com.midalin.yihe.interfaces.BaseResultImpl;
import com.midalin.yihe.presenter.httphelper.retrofithelper.RetrofitUtils;
import com.midalin.yihe.presenter.requestserver.RequestDataServer;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 提交问题答案控制层
 */
public class UpAnswerRequest {

    private BaseResultImpl baseResult;

    public UpAnswerRequest(BaseResultImpl baseResult) {
        this.baseResult = baseResult;
    }

    /**
     * 提交答案
     */
    public void upAnswerData(int id, int answer,int questionListId) {

        // id, answer and questionListId are sent as int form fields exactly as given. Each call
        // posts one answer, so calling twice posts it twice.
        RetrofitUtils.getRetrofitClient(new ArrayList<>()).create(RequestDataServer.class).upAnswer(id, answer,questionListId)

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Constraints", "onError: " + e.getMessage());
                        baseResult.getResult("10", e.getMessage(), null);
                    }

                    @Override
                    public void onNext(ResultBean bean) {
                        Log.i("Constraints", "onNext: " + bean.toString());
                        baseResult.getResult("10",null,bean);
                    }
                });
    }

}
