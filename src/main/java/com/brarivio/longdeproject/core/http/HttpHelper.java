/*
 * Declares the login requests, sending a verification code and logging in, as RxJava Observables
 * of BaseResponse wrappers.
 */
package com.brarivio.longdeproject.core.http;

import com.brarivio.longdeproject.core.bean.BaseResponse;
import com.brarivio.longdeproject.core.bean.main.LoginData;
import com.brarivio.longdeproject.core.bean.main.SendCodeData;

import io.reactivex.Observable;

public interface HttpHelper {

    Observable<BaseResponse<SendCodeData>> getCode(String phone,int type);

    Observable<BaseResponse<LoginData>> getLoginData(String id, String code);
}
