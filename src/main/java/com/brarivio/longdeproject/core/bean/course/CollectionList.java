/*
 * Holds one reply with the collection list: code and msg, then data with page_data, a list of
 * courses, each with an id, cover, title, buy_num and a list of methods.
 */
package com.brarivio.longdeproject.core.bean.course;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of the collection list. */
public class CollectionList extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * page_data has no default and is returned as it is, so it is null when the reply lacks
         * it, unlike the lists of RecordedCatalogListData whose getters create them.
         */
        private List<PageDataBean> page_data;

        public List<PageDataBean> getPage_data() {
            return page_data;
        }

        public static class PageDataBean {
            private int id;
            private String cover;
            private String title;
            private int buy_num;
            /**
             * Each method carries only a name.
             */
            private List<MethodsBean> methods;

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

            public List<MethodsBean> getMethods() {
                return methods;
            }

            /**
             * Has the same shape as LessonData's MethodsBean but is a separate class, so a list of
             * one can't be passed where the other is expected.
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
