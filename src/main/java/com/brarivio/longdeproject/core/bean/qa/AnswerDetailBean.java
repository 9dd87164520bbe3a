/*
 * Holds one question and its replies: title, content, author icon and name, creation time, an int
 * count and a list of ReplyBean. ReplyBean holds each reply's icon, author, time and content.
 * MyQuestionData reuses ReplyBean for its own reply lists, so its fields serve both replies.
 */
package com.brarivio.longdeproject.core.bean.qa;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of a question's detail with its replies. */
public class AnswerDetailBean extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String user_icon;
        private String user_name;
        private String create_at;
        /**
         * A separate int; nothing here checks that it matches reply.size().
         */
        private int count;
        /**
         * Null when the reply omits it, so treat null like an empty list.
         */
        private List<ReplyBean> reply;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCreate_at() {
            return create_at;
        }

        public int getCount() {
            return count;
        }

        public List<ReplyBean> getReply() {
            return reply;
        }

        /**
         * Also used by MyQuestionData, so adding or renaming a field here changes that reply too.
         */
        public static class ReplyBean {
            private String head_icon;
            private String user_name;
            private String create_at;
            private String content;

            public String getHead_icon() {
                return head_icon;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getCreate_at() {
                return create_at;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
