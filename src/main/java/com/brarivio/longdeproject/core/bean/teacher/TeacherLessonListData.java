/*
 * Holds a teacher's course list. Each entry has an id, cover, title, a list of method names, and
 * both a favorable price and a price as strings.
 */
package com.brarivio.longdeproject.core.bean.teacher;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of a teacher's courses. */
public class TeacherLessonListData extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String cover;
        private String title;
        /**
         * Same shape as MyLessonListData's MethodsBean but a separate class, so the two are not
         * assignable to each other.
         */
        private List<MethodsBean> methods;
        /**
         * Both prices are strings and nothing here compares them, so showing a discount needs each
         * parsed, e.g. "99.00" and "199.00" to 99.0 and 199.0.
         */
        private String favorable_price;
        private String price;

        public int getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public List<MethodsBean> getMethods() {
            return methods;
        }

        public String getFavorable_price() {
            return favorable_price;
        }

        public String getPrice() {
            return price;
        }

        public static class MethodsBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
