/*
 * Holds a two-level live catalog: data is a list of DataBeanX, each with a title and its own list,
 * also named data, of lessons.
 */
package com.brarivio.longdeproject.core.bean.course;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Live catalog grouped by section (older form). */
public class LessonLiveListData extends BaseData {
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {
        private String title;
        /**
         * This inner data has no default and, unlike the lists in LessonLiveListNewData, its
         * getter does not create one, so it can be null.
         */
        private List<DataBean> data;

        public String getTitle() {
            return title;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * course_id is a String here, not an int.
             */
            private String course_id;
            private String course_name;
            /**
             * start_time is kept as text; nothing here parses it.
             */
            private String start_time;

            public String getCourse_id() {
                return course_id;
            }

            public String getCourse_name() {
                return course_name;
            }

            public String getStart_time() {
                return start_time;
            }
        }
    }
}
