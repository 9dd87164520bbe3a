/*
 * Holds the open-class reply as a flat list. Each entry has a cover, teacher name, start date,
 * start and end times as strings, and an int id.
 */
package com.brarivio.longdeproject.core.bean.main;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of index/getOpenClassList. */
public class OpenClassListData extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cover;
        private String teacher_name;
        /**
         * The date and times arrive as separate strings, and nothing here parses or combines them.
         */
        private String start_date;
        private String start_time;
        private String end_time;
        private int open_class_id;

        public String getCover() {
            return cover;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getOpen_class_id() {
            return open_class_id;
        }
    }
}
