/*
 * Holds one reply with a list of courses, used for the course list and for search: code and msg,
 * then data with page_data, each entry with an id, title, cover, methods and two prices.
 */
package com.brarivio.longdeproject.core.bean.course;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of the course list and course search. */
public class LessonData extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * page_data is null when the reply lacks it; callers check it before iterating.
         */
        private List<PageDataBean> page_data;

        public List<PageDataBean> getPage_data() {
            return page_data;
        }

        public static class PageDataBean {
            private int id;
            private String title;
            private String cover;
            private List<MethodsBean> methods;
            /**
             * Both prices are text, so they must be parsed before any comparison or sum.
             */
            private String favorable_price;
            private String price;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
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

            /**
             * Has the same shape as CollectionList's MethodsBean but is a separate class.
             */
            public static class MethodsBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
