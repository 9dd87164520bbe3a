/*
 * Holds one reply with a course's comments: code and msg from BaseData, then data with a list of
 * entries, each with a user icon and name, content, create_at and a score.
 */
package com.brarivio.longdeproject.core.bean.comment;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of a course's comment list. */
public class CourseCommentListData extends BaseData {
    /**
     * Has no initializer, so it stays null when the reply has no data; check it before calling
     * getList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String user_icon;
            private String user_name;
            private String content;
            /**
             * Kept as the text of the reply; nothing here parses it into a time.
             */
            private String create_at;
            /**
             * A float, so a fractional score keeps its fraction.
             */
            private float score;

            public String getUser_icon() {
                return user_icon;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_at() {
                return create_at;
            }

            public float getScore() {
                return score;
            }
        }
    }
}
