/*
 * Implements HttpHelper by delegating each call straight to the injected GeeksApis.
 */
package com.brarivio.longdeproject.core.http;

import com.brarivio.longdeproject.core.bean.BaseResponse;
import com.brarivio.longdeproject.core.bean.main.LoginData;
import com.brarivio.longdeproject.core.bean.main.SendCodeData;
import com.brarivio.longdeproject.core.http.api.GeeksApis;

import io.reactivex.Observable;

public class HttpHelperImpl implements HttpHelper {
    private GeeksApis mGeeksApis;

    public HttpHelperImpl(GeeksApis apis) {
        this.mGeeksApis = apis;
    }

    @Override
    public Observable<BaseResponse<SendCodeData>> getCode(String phone,int type) {
        // Returns the Observable as given, so when the request runs and which thread it uses
        // depend on GeeksApis and on whoever subscribes.
        return mGeeksApis.getCode(phone,type);
    }
    @Override
    public Observable<BaseResponse<LoginData>> getLoginData(String id,String code) {
        return mGeeksApis.getLoginData(id,code);
    }

}
