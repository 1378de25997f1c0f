/*
 * Declares the app's HTTP API as a Retrofit interface. Each method sends a form-encoded POST to a
 * path relative to the base URL of the Retrofit instance that creates it. It returns an RxJava 1
 * Observable that emits the parsed ResultBean wrapper. The request is only sent when the
 * Observable is subscribed, which is why the request classes attach their schedulers before
 * calling subscribe. Paged endpoints take number and size, and the rest take identifiers or form
 * text.
 */
package com.midalin.yihe.presenter.requestserver;

import com.midalin.yihe.beans.AgreementBean;
import com.midalin.yihe.beans.ClassRoomBean;
import com.midalin.yihe.beans.HomeMsgBean;
import com.midalin.yihe.beans.LoginBean;
import com.midalin.yihe.beans.NewsListBean;
import com.midalin.yihe.beans.QuestionDeatilBean;
import com.midalin.yihe.beans.QuestionListBean;
import com.midalin.yihe.beans.ResultBean;
import com.midalin.yihe.beans.SystemTypeBean;
import com.midalin.yihe.beans.VersionBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RequestDataServer {


    /**
     * 首页数据
     *
     * @param number
     * @param size
     */
    @FormUrlEncoded
    @POST("knowledge/findAll")
    Observable<ResultBean<HomeMsgBean>> loadHomeData(@Field("number") int number, @Field("size") int size);

    /**
     * 问题列表页数据
     *
     * @param type
     * @param number
     * @param size
     */
    @FormUrlEncoded
    @POST("questionList/findAll")
    Observable<ResultBean<QuestionListBean>> loadQuestionData(@Field("type") String type,@Field("number") int number, @Field("size") int size);

    /**
     * 课堂数据
     *
     * @param number
     * @param size
     */
    @FormUrlEncoded
    @POST("course/findAll")
    Observable<ResultBean<ClassRoomBean>> loadClassRoomData(@Field("number") int number, @Field("size") int size);

    /**
     * 获取公告信息
     *
     * @param number
     * @param size
     */
    @FormUrlEncoded
    @POST("announcement/findAll")
    Observable<ResultBean<NewsListBean>> loadNews(@Field("number") int number, @Field("size") int size);

    /**
     * 获取问题信息
     *
     * @param id
     */
    @FormUrlEncoded
    @POST("questionList/findAllQuestion")
    Observable<ResultBean<List<QuestionDeatilBean>>> loadQuestionsData( @Field("id") int id);

    /**
     * 提交答案
     */
    @FormUrlEncoded
    @POST("question/commit")
    Observable<ResultBean> upAnswer(@Field("id") int id,@Field("answer") int answer, @Field("questionListId") int questionListId);

    /**
     * 获取问题分类信息
     */
    @FormUrlEncoded
    @POST("user/getQuestionConfig")
    Observable<ResultBean<SystemTypeBean>> systemType(@Field("systemName") String systemName);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<ResultBean<LoginBean>> login(@Field("phone") String phone, @Field("password") String password);
    /**
     * 隐私协议
     */
    @FormUrlEncoded
    @POST("protocol/find")
    Observable<ResultBean<AgreementBean>>  agreement(@Field("type") String type);

    /**
     * 验证码
     */
    @FormUrlEncoded
    @POST("user/sendSmsCode")
    Observable<ResultBean> getCode(@Field("phone") String phone);
    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("user/registered")
    Observable<ResultBean<LoginBean>> register(@Field("phone") String phone,@Field("smsCode") String smsCode,@Field("password") String password,@Field("confirmPassword") String confirmPassword);
    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("user/forgetPassword")
    Observable<ResultBean<LoginBean>> forgetPwd(@Field("phone") String phone,@Field("smsCode") String smsCode,@Field("password") String password,@Field("confirmPassword") String confirmPassword);
    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("user/feedback")
    Observable<ResultBean> feedBack(@Field("userMobile") String userMobile,@Field("otherContact") String otherContact,@Field("email") String email,@Field("content") String content,@Field("type") String type);

    /**
     * 版本信息
     * @param type
     * @param id
     */
    @FormUrlEncoded
    @POST("version/findLast")
    Observable<ResultBean<VersionBean>>  version(@Field("kind") String type, @Field("id") String id);
}
