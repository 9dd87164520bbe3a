/*
 * Holds the user's course list. Each entry has an id, cover, title, a list of teaching-method
 * names, a price string, a purchase count and a progress string. Progress and price are strings,
 * so a progress bar or a sum needs them parsed first.
 */
package com.brarivio.longdeproject.core.bean.order;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of the user's courses; learn_rate is a percentage such as "35". */
public class MyLessonListData extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String cover;
        private String title;
        /**
         * May be null, so a caller must check before joining the method names.
         */
        private List<MethodsBean> methods;
        private String favorable_price;
        private int buy_num;
        /**
         * Parsing "35" gives 35, but null or non-numeric text makes Integer.parseInt throw
         * NumberFormatException.
         */
        private String learn_rate;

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

        public int getBuy_num() {
            return buy_num;
        }

        public String getLearn_rate() {
            return learn_rate;
        }

        public static class MethodsBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
