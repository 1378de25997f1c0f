/*
 * Sends the account-related requests: verification code, registration, login, password reset,
 * feedback, version lookup and agreement lookup. Each outcome goes to the BaseResultImpl given at
 * construction. Every method builds a new Retrofit client with an empty header list, subscribes on
 * the IO scheduler and observes on the Android main thread, so callbacks arrive on the UI thread.
 * A success is tagged with the method's own code constant and a failure with FAIL. Calls do not
 * depend on each other, and results arrive in the order the server answers.
 */
package com.midalin.yihe.presenter.requests;

import android.util.Log;

import com.midalin.yihe.beans.AgreementBean;
import com.midalin.yihe.beans.HeaderBean;
import com.midalin.yihe.beans.ResultBean;
import com.midalin.yihe.beans.VersionBean;
import com.midalin.yihe.interfaces.BaseResultImpl;
import com.midalin.yihe.presenter.httphelper.retrofithelper.RetrofitUtils;
import com.midalin.yihe.presenter.requestserver.RequestDataServer;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class LoginRequest {
    /**
     * Values passed as the first argument of getResult to tell the caller which request succeeded;
     * each method uses exactly one of them.
     */
    public static final String CODE = "code";
    public static final String REGISTER = "register";
    public static final String LOGIN = "login";
    public static final String FORGET_PWD = "forget_pwd";
    public static final String FEED_BACK = "feed_back";
    /**
     * Every method's error path uses this value, so a failure callback does not say which request
     * produced it.
     */
    public static final String FAIL = "fail";
    public static final String VERSION = "version";
    public static final String AGREEMENT = "agreement";
    /**
     * Called from every onNext and onError without a null check, so it must be non-null when any
     * response arrives.
     */
    private BaseResultImpl baseResult;

    public LoginRequest(BaseResultImpl baseResult) {
        this.baseResult = baseResult;
    }

    /**
     * @param phone 手机号码
     */
    public void getCode(String phone) {
        // Success reports CODE with the raw envelope; resp_code is not inspected here, so a
        // server-side refusal still arrives as CODE.
        RequestDataServer requestDataServer = RetrofitUtils.getRetrofitClient(new ArrayList<HeaderBean>()).create(RequestDataServer.class);
        requestDataServer.getCode(phone)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // This subscribe hook has an empty body, so subscribing triggers no side
                    // effect in this class.
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    // Retrofit's RxJava observables emit one response and then complete, so by
                    // this point onNext has already delivered the result.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Constraints", "onError: " + e.getMessage());
                        // e.getMessage() can be null for some exceptions, so errMessage may be
                        // null on failure; the FAIL code is the signal to rely on.
                        baseResult.getResult(FAIL, e.getMessage(), null);
                    }

                    @Override
                    public void onNext(ResultBean bean) {
                        // The whole envelope, result included, is written to logcat at info level
                        // under the tag Constraints.
                        Log.i("Constraints", "onNext: " + bean.toString());
                        baseResult.getResult(CODE, null, bean);
                    }
                });


    }

    /**
     * 注册
     *
     * @param phone
     * @param password
     * @param code
     * @param inviter
     */
    public void register(String phone, String password, String code, String inviter) {

        // All four values, inviter included, are sent as given, with no trimming or validation in
        // this class.
        RequestDataServer requestDataServer = RetrofitUtils.getRetrofitClient(new ArrayList<HeaderBean>()).create(RequestDataServer.class);
        requestDataServer.register(phone, password, code, inviter)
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
                        baseResult.getResult(FAIL, e.getMessage(), null);
                    }

                    @Override
                    public void onNext(ResultBean bean) {
                        Log.i("Constraints", "onNext: " + bean.toString());
                        // REGISTER means a response arrived, not that registration succeeded; the
                        // envelope's fields carry the server's verdict.
                        baseResult.getResult(REGISTER, null, bean);
                    }
                });
    }

    /**
     * 登录接口
     *
     * @param account
     * @param password
     */
    public void login(String account, String password) {
        // Each login builds a client with its own new cookie jar, so a cookie set by this response
        // is not sent by requests that later build their own client.
        RequestDataServer requestDataServer = RetrofitUtils.getRetrofitClient(new ArrayList<HeaderBean>()).create(RequestDataServer.class);
        requestDataServer.login(account, password)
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
                        // Network failures, and non-2xx HTTP responses raised as exceptions by
                        // Retrofit's RxJava adapter, both end up here.
                        baseResult.getResult(FAIL, e.getMessage(), null);
                    }

                    @Override
                    public void onNext(ResultBean bean) {
                        Log.i("Constraints", "onNext: " + bean.toString());
                        baseResult.getResult(LOGIN, null, bean);
                    }
                });
    }


    /**
     * 忘记密码
     *
     * @param type
     * @param fieldVal
     * @param fieldCode
     * @param password
     */
    public void forgetPwd(String type, String fieldVal, String fieldCode, String password) {
        // type, fieldVal, fieldCode and password are passed through unchanged and in this order;
        // their meaning is set by RequestDataServer.
        RequestDataServer requestDataServer = RetrofitUtils.getRetrofitClient(new ArrayList<HeaderBean>()).create(RequestDataServer.class);
        requestDataServer.forgetPwd(type, fieldVal, fieldCode, password)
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
                        baseResult.getResult(FAIL, e.getMessage(), null);
                    }

                    @Override
                    public void onNext(ResultBean bean) {
                        Log.i("Constraints", "onNext: " + bean.toString());
                        // Reported as FORGET_PWD even if the server refused the request; the
                        // envelope's fields hold the outcome.
                        baseResult.getResult(FORGET_PWD, null, bean);
                    }
                });

    }


    /**
     * 信息反馈
     *
     * @param contactInformation
     * @param information
     * @param informationType
     * @param key
     * @param userName
     */
    public void feedBack(String contactInformation, String information, String informationType, String key, String userName) {
        // The five strings are forwarded in order. The Observer uses a raw ResultBean, so no
        // payload type is assumed for feedback.
        RequestDataServer requestDataServer = RetrofitUtils.getRetrofitClient(new ArrayList<HeaderBean>()).create(RequestDataServer.class);
        requestDataServer.feedBack(contactInformation, information, informationType, key, userName)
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
                        baseResult.getResult(FAIL, e.getMessage(), null);
                    }

                    @Override
                    public void onNext(ResultBean bean) {
                        Log.i("Constraints", "onNext: " + bean.toString());
                        baseResult.getResult(FEED_BACK, null, bean);
                    }
                });

    }

    /**
     * 版本查询
     *
     */
    public void version(String versionNo) {
        RequestDataServer requestDataServer = RetrofitUtils.getRetrofitClient(new ArrayList<HeaderBean>()).create(RequestDataServer.class);
        // The first argument is always the literal "1", and only versionNo comes from the caller.
        // The Observer is typed over VersionBean, so a result, when present, is a VersionBean.
        requestDataServer.version( "1",  versionNo)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<VersionBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Constraints", "onError: " + e.getMessage());
                        baseResult.getResult(FAIL, e.getMessage(), null);
                    }

                    @Override
                    public void onNext(ResultBean bean) {
                        Log.i("Constraints", "onNext: " + bean.toString());
                        baseResult.getResult(VERSION, null, bean);
                    }
                });
    }

    /**
     * 协议查询
     *
     * @param type 协议类型
     */

    public void agreement(String type) {
        RequestDataServer requestDataServer = RetrofitUtils.getRetrofitClient(new ArrayList<HeaderBean>()).create(RequestDataServer.class);
        // type selects which agreement is fetched; success reports AGREEMENT with a result typed
        // as AgreementBean.
        requestDataServer.agreement(type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<AgreementBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Constraints", "onError: " + e.getMessage());
                        baseResult.getResult(FAIL, e.getMessage(), null);
                    }

                    @Override
                    public void onNext(ResultBean bean) {
                        Log.i("Constraints", "onNext: " + bean.toString());
                        baseResult.getResult(AGREEMENT, null, bean);
                    }
                });
    }


}
