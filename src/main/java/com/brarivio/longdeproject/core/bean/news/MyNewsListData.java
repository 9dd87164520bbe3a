/*
 * Holds the user's message list. Each entry has an id, an int read status, time and text, plus the
 * related course's teacher image and name, course name, time, status and id. Only getters exist,
 * so marking a message read cannot be done on this object.
 */
package com.brarivio.longdeproject.core.bean.news;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of user/myMessage; msg_status 1 is unread. */
public class MyNewsListData extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * An int, so a status absent from the reply reads as 0.
         */
        private int msg_status;
        private String msg_time;
        private String msg_context;
        private String teacher_img;
        private int course_status;
        private String teacher_name;
        private String course_name;
        private String course_time;
        /**
         * Reads 0 when the reply omits it.
         */
        private int course_id;

        public int getId() {
            return id;
        }

        public int getMsg_status() {
            return msg_status;
        }

        public String getMsg_time() {
            return msg_time;
        }

        public String getMsg_context() {
            return msg_context;
        }

        public String getTeacher_img() {
            return teacher_img;
        }

        public int getCourse_status() {
            return course_status;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getCourse_time() {
            return course_time;
        }

        public int getCourse_id() {
            return course_id;
        }
    }
}
