/*
 * Holds the home lesson reply as a list of groups, each pairing one subject (id and name) with
 * that subject's lessons. A lesson carries an id, cover, title, purchase count and a price kept as
 * a string. Any arithmetic on the price needs parsing first. Every class exposes getters only, and
 * a field the reply omits stays null or 0.
 */
package com.brarivio.longdeproject.core.bean.main;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of index/getLessonList: the lessons of each subject. */
public class HomeLessonListData extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private SubjectBean subject;
        /**
         * Treat a null list here like an empty one before iterating.
         */
        private List<LessonBean> lesson;

        public SubjectBean getSubject() {
            return subject;
        }

        public List<LessonBean> getLesson() {
            return lesson;
        }

        public static class SubjectBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class LessonBean {
            private int id;
            private String cover;
            private String title;
            private int buy_num;
            /**
             * A String, not a number, so sorting or summing prices needs a parse step.
             */
            private String favorable_price;

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public int getBuy_num() {
                return buy_num;
            }

            public String getFavorable_price() {
                return favorable_price;
            }
        }
    }
}
