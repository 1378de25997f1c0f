/*
 * Loads one page of home messages and reports it through the BaseResultImpl from the constructor.
 * A new Retrofit client with no extra headers is built for each call. The request runs on the IO
 * scheduler, and the callback fires on the Android main thread.
 */
package com.midalin.yihe.presenter.requests;

import android.util.Log;

import com.midalin.yihe.beans.HeaderBean;
import com.midalin.yihe.beans.HomeMsgBean;
import com.midalin.yihe.beans.ResultBean;
import com.midalin.yihe.interfaces.BaseResultImpl;
import com.midalin.yihe.presenter.httphelper.retrofithelper.RetrofitUtils;
import com.midalin.yihe.presenter.requestserver.RequestDataServer;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class HomeRequest {
    private BaseResultImpl baseResult;
    public HomeRequest(BaseResultImpl baseResult) {
        this.baseResult = baseResult;
    }

    /**
     * Calls are independent: two overlapping loads both call back, in the order their responses
     * finish.
     */
    public void loadHomeData(int page,int size) {
        RequestDataServer requestDataServer = RetrofitUtils.getRetrofitClient(new ArrayList<HeaderBean>()).create(RequestDataServer.class);
        requestDataServer.loadHomeData(page,size)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<HomeMsgBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Constraints", "onError: " + e.getMessage());
                        // Same code "0" as success; only the null data argument tells the caller
                        // this is a failure, because the message may be null too.
                        baseResult.getResult("0", e.getMessage(), null);
                    }

                    @Override
                    public void onNext(ResultBean homeMsgBeanResultBean) {
                        Log.i("Constraints", "onNext: " + homeMsgBeanResultBean.toString());
                        // The envelope is forwarded whatever resp_code says; its result field
                        // holds a HomeMsgBean.
                        baseResult.getResult("0", null, homeMsgBeanResultBean);
                    }
                });
    }
}
