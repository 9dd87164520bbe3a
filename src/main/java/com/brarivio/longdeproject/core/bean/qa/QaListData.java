/*
 * Holds the question list reply as data.list. Each entry has an id, author name and icon, creation
 * time, title, content and an int count. Unlike MyQuestionData's entries it has no reply list, so
 * replies have to come from the detail reply.
 */
package com.brarivio.longdeproject.core.bean.qa;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of answers/list. */
public class QaListData extends BaseData {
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
            /**
             * An int, so an id absent from the reply reads as 0.
             */
            private int id;
            private String user_name;
            private String create_at;
            private String title;
            private String content;
            /**
             * An int, so a count absent from the reply reads as 0.
             */
            private int count;
            private String user_icon;

            public int getId() {
                return id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getCreate_at() {
                return create_at;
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

            public String getUser_icon() {
                return user_icon;
            }
        }
    }
}
