/*
 * Holds one reply with the user's own comments: code and msg, then data with a list of entries
 * that name the course instead of the user.
 */
package com.brarivio.longdeproject.core.bean.comment;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of the user's own comments. */
public class MyCommentListData extends BaseData {
    /**
     * Stays null when the reply has no data, as does list inside it; both need a check before use.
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
            private float score;
            private String course_name;
            private String content;
            /**
             * Kept as text; not parsed into a time here.
             */
            private String create_at;

            public float getScore() {
                return score;
            }

            public String getCourse_name() {
                return course_name;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_at() {
                return create_at;
            }
        }
    }
}
