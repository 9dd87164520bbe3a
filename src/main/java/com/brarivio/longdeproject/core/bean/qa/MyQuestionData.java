/*
 * Holds the user's question list as data.list. Each entry has an id, title, content, count,
 * creation time and a list of replies typed as AnswerDetailBean's ReplyBean. Changing ReplyBean's
 * fields therefore changes what this reply can hold.
 */
package com.brarivio.longdeproject.core.bean.qa;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of answers/Mylist: the user's questions, or the questions the user answered with those answers in reply. */
public class MyQuestionData extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reached through two levels, data then list, and either can be null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String title;
            private String content;
            private int count;
            private String create_at;
            /**
             * May be null or empty, so display code must handle both before reading replies.
             */
            private List<AnswerDetailBean.DataBean.ReplyBean> reply;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getCount() {
                return count;
            }

            public String getCreate_at() {
                return create_at;
            }

            public List<AnswerDetailBean.DataBean.ReplyBean> getReply() {
                return reply;
            }
        }
    }
}
