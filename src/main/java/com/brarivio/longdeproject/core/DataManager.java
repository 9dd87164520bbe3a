/*
 * A single facade that implements the HTTP, database and preference interfaces by forwarding each
 * call to the helper injected for it. Callers depend on one object, while network requests for
 * verification codes and login go to the HTTP helper. Stored account, password and login status go
 * to the preference helper. No call adds caching, threading or error handling; results and
 * exceptions come straight from the delegate.
 */
package com.brarivio.longdeproject.core;

import com.brarivio.longdeproject.core.bean.BaseResponse;
import com.brarivio.longdeproject.core.bean.main.LoginData;
import com.brarivio.longdeproject.core.bean.main.SendCodeData;
import com.brarivio.longdeproject.core.db.DbHelper;
import com.brarivio.longdeproject.core.http.HttpHelper;
import com.brarivio.longdeproject.core.prefs.PreferenceHelper;

import io.reactivex.Observable;

public class DataManager implements PreferenceHelper, HttpHelper, DbHelper {
    private HttpHelper mHttpHelper;
    private DbHelper mDbHelper;
    private PreferenceHelper mPreferenceHelper;

    /**
     * All three helpers are taken as given, with no null checks; a null helper fails only when one
     * of its methods is first used.
     */
    public DataManager(HttpHelper mHttpHelper, DbHelper mDbHelper, PreferenceHelper mPreferenceHelper) {
        this.mHttpHelper = mHttpHelper;
        this.mDbHelper = mDbHelper;
        this.mPreferenceHelper = mPreferenceHelper;
    }

    /**
     * Returns the delegate's Observable unchanged, so the subscriber chooses threads and handles
     * errors.
     */
    @Override
    public Observable<BaseResponse<SendCodeData>> getCode(String phone, int msgType) {
        return mHttpHelper.getCode(phone, msgType);
    }

    @Override
    public Observable<BaseResponse<LoginData>> getLoginData(String phoneNumber, String password) {
        return mHttpHelper.getLoginData(phoneNumber, password);
    }

    /**
     * Everything from here on goes only through the preference helper.
     */
    @Override
    public void setLoginAccount(String account) {
        mPreferenceHelper.setLoginAccount(account);
    }

    @Override
    public String getLoginAccount() {
        return mPreferenceHelper.getLoginAccount();
    }

    @Override
    public void setLoginPassword(String password) {
        mPreferenceHelper.setLoginPassword(password);
    }

    @Override
    public String getLoginPassword() {
        return mPreferenceHelper.getLoginPassword();
    }

    @Override
    public void setLoginStatus(boolean isLogin) {
        mPreferenceHelper.setLoginStatus(isLogin);
    }

    @Override
    public boolean getLoginStatus() {
        return mPreferenceHelper.getLoginStatus();
    }

}
