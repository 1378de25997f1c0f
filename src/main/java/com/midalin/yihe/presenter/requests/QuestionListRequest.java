/*
 * Fetches one page of question lists for a type string and reports it to a BaseResultImpl
 * listener. The POST runs on the io scheduler and is observed on the Android main thread, so
 * getResult is called on the UI thread in both outcomes.
 */
package com.midalin.yihe.presenter.requests;

import android.util.Log;

import com.midalin.yihe.beans.QuestionListBean;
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
 * 问题列表页数据控制层
 */
public class QuestionListRequest {

    private BaseResultImpl baseResult;

    public QuestionListRequest(BaseResultImpl baseResult) {
        this.baseResult = baseResult;
    }

    /**
     * 问题列表数据
     */
    public void loadQuestionData(String type,int number, int size) {

        // number and size go to the server as paging fields. Nothing here checks their range, so
        // any values, zero or negative included, are sent as given.
        RetrofitUtils.getRetrofitClient(new ArrayList<>()).create(RequestDataServer.class).loadQuestionData(type,number, size)

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<QuestionListBean>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Constraints", "onError: " + e.getMessage());
                        // On failure the bean is null and the message is the Throwable's, which
                        // may itself be null.
                        baseResult.getResult("0", e.getMessage(), null);
                    }

                    @Override
                    public void onNext(ResultBean questionListBeanResultBean) {
                        Log.i("Constraints", "onNext: " + questionListBeanResultBean.toString());
                        // The whole wrapper is passed, not its payload, so the listener must check
                        // the response code and cast the result itself.
                        baseResult.getResult("0", null, questionListBeanResultBean);
                    }
                });
    }
}
