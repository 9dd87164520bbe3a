/*
 * Holds one day's open classes as entries with an int id, a name and a cover. It does not extend
 * BaseData, so it carries no code or message.
 */
package com.brarivio.longdeproject.core.bean.main;

import java.util.List;

/** One day of open classes. */
public class OpenClassData {
    private List<OpenClassListBean> open_class_list;

    public List<OpenClassListBean> getOpen_class_list() {
        return open_class_list;
    }

    public static class OpenClassListBean {
        /**
         * An int here, while OpenPublicListBean keeps the same field as a String.
         */
        private int open_class_id;
        private String open_class_name;
        private String cover;

        public int getOpen_class_id() {
            return open_class_id;
        }

        public String getOpen_class_name() {
            return open_class_name;
        }

        public String getCover() {
            return cover;
        }
    }
}
