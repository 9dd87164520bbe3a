package com.brarivio.longdeproject.core.bean.main;

/** The data part of a login reply. */
public class LoginData {
    private RegistData.DataBean.UserInfoBean user_info;

    public RegistData.DataBean.UserInfoBean getUser_info() {
        return user_info;
    }
}
