/*
 * Loads the questions of one question list by id and hands the response to a BaseResultImpl
 * listener. loadQuestListDetail builds a Retrofit service and runs the POST on the io scheduler.
 * It delivers the outcome on the Android main thread, so the listener may touch views directly.
 * Success and failure both reach getResult, and the listener tells them apart by which of the
 * message and bean arguments is null.
 */
package com.midalin.yihe.presenter.requests;

import android.util.Log;

import com.midalin.yihe.beans.QuestionDeatilBean;
import com.midalin.yihe.beans.ResultBean;
import com.midalin.yihe.interfaces.BaseResultImpl;
import com.midalin.yihe.presenter.httphelper.retrofithelper.RetrofitUtils;
import com.midalin.yihe.presenter.requestserver.RequestDataServer;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 问题列表页数据控制层
 */
public class QuestListDetailRequest {

    private BaseResultImpl baseResult;

    public QuestListDetailRequest(BaseResultImpl baseResult) {
        this.baseResult = baseResult;
    }

    /**
     * 问题列表页数据
     */
    public void loadQuestListDetail(int id) {

        // A new Retrofit client is built on every call, and the request only starts when subscribe
        // is reached below. The returned Subscription is not kept, so the call cannot be cancelled
        // from this class and callbacks can arrive after the listener's screen has closed.
        RetrofitUtils.getRetrofitClient(new ArrayList<>()).create(RequestDataServer.class).loadQuestionsData(id)

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<List<QuestionDeatilBean>>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Constraints", "onError: " + e.getMessage());
                        // The bean is null here and the message is the Throwable's own, which may
                        // itself be null.
                        baseResult.getResult("0", e.getMessage(), null);
                    }

                    @Override
                    public void onNext(ResultBean questionDeatilBeanResultBean) {
                        Log.i("Constraints", "onNext: " + questionDeatilBeanResultBean.toString());
                        // Reported under key "0" with no error message. The listener routes results
                        // by this key, and QuestionListRequest uses the same one.
                        baseResult.getResult("0", null, questionDeatilBeanResultBean);
                    }
                });
    }
}
