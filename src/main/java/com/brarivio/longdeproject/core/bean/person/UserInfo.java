/*
 * Holds the profile reply: data wraps user_info with real name, phone, nickname, sign, document
 * number, document name and head icon, all strings. This UserInfoBean is a different type from
 * RegistData's and has no id, token or school, so the two are not interchangeable.
 */
package com.brarivio.longdeproject.core.bean.person;

import com.brarivio.longdeproject.core.bean.BaseData;

/** Reply of user/getUserInfoById. */
public class UserInfo extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no user block, so two null checks precede reading any field.
         */
        private UserInfoBean user_info;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class UserInfoBean {
            private String real_name;
            private String phone;
            private String nickname;
            private String sign;
            private String papers_num;
            private String papers_name;
            private String head_icon;

            public String getReal_name() {
                return real_name;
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

            public String getPapers_num() {
                return papers_num;
            }

            public String getPapers_name() {
                return papers_name;
            }

            public String getHead_icon() {
                return head_icon;
            }
        }
    }
}
