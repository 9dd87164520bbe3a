/*
 * Holds the home teacher list. Each entry has an id, name, icon, a float star rating, and int
 * counts of lessons and students. FamousTeacherListData has the same fields but is a separate
 * type, so a change to one is not seen by the other.
 */
package com.brarivio.longdeproject.core.bean.main;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of index/getTeacherList. */
public class TeacherListData extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int teacher_id;
        private String teacher_name;
        private String teacher_icon;
        /**
         * A float, so a fractional rating such as 4.5 is kept.
         */
        private float star_num;
        private int lesson_number;
        private int student_number;

        public int getTeacher_id() {
            return teacher_id;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTeacher_icon() {
            return teacher_icon;
        }

        public float getStar_num() {
            return star_num;
        }

        public int getLesson_number() {
            return lesson_number;
        }

        public int getStudent_number() {
            return student_number;
        }
    }
}
