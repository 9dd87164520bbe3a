/*
 * Holds the signed-in user reply: data wraps user_info, whose UserInfoBean carries the user id,
 * token, type, phone, nickname, sign, head icon and school id. LoginData reuses this same
 * UserInfoBean type, so changing its fields changes both replies. All members are getters only.
 */
package com.brarivio.longdeproject.core.bean.main;

import com.brarivio.longdeproject.core.bean.BaseData;

/** Reply of login, register, visitor login and user/doSetDefaultSchool: the signed-in user. */
public class RegistData extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no user block, so getData().getUser_info() needs two null
         * checks.
         */
        private UserInfoBean user_info;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class UserInfoBean {
            private int user_id;
            private String user_token;
            private int user_type;
            private String phone;
            private String nickname;
            private String sign;
            private String head_icon;
            /**
             * An int, so a school id absent from the reply reads as 0.
             */
            private int school_id;

            public int getUser_id() {
                return user_id;
            }

            public String getUser_token() {
                return user_token;
            }

            public int getUser_type() {
                return user_type;
            }

            public String getPhone() {
                return phone;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSign() {
                return sign;
            }

            public String getHead_icon() {
                return head_icon;
            }

            public int getSchool_id() {
                return school_id;
            }
        }
    }
}
