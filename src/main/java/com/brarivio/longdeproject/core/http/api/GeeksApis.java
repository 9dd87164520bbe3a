/*
 * Declares form-encoded POST endpoints, each returning an RxJava Observable of BaseResponse that
 * wraps the payload type. ApiFactory builds the implementation through RetrofitManager.
 */
package com.brarivio.longdeproject.core.http.api;

import com.brarivio.longdeproject.core.bean.BaseResponse;
import com.brarivio.longdeproject.core.bean.main.LoginData;
import com.brarivio.longdeproject.core.bean.main.SendCodeData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GeeksApis {
    /**
     * Neither method here reads HOST. Their relative paths resolve against the base URL of the
     * Retrofit instance.
     */
    String HOST = "https://www.wanandroid.com/";

    //获取验证码
    @FormUrlEncoded
    @POST("doSendSms")
    Observable<BaseResponse<SendCodeData>> getCode(@Field("phone") String userName, @Field("verify_type") int verify_type);

    //用户登录
    @FormUrlEncoded
    @POST("doUserLoginNew")
    Observable<BaseResponse<LoginData>> getLoginData(@Field("phone") String userName, @Field("password") String password);


}
