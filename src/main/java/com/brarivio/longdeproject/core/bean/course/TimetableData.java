/*
 * Holds the timetable reply's lesson list behind getters, each entry a DataBean with a date, start
 * and end times, course id and name, and teacher name. It adds only this list to the code and
 * message kept by BaseData.
 */
package com.brarivio.longdeproject.core.bean.course;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/**
 * Reply of user/timetable: the logged-in user's lessons, one entry per lesson.
 */
public class TimetableData extends BaseData {
    /**
     * Stays null when the reply carries no data list, so a caller must check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** yyyy-MM-dd */
        private String date;
        /** HH:mm */
        private String start_time;
        private String end_time;
        /**
         * An int, so an id missing from the reply reads as 0, not null.
         */
        private int course_id;
        private String course_name;
        private String teacher_name;

        public String getDate() {
            return date;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }
    }
}
