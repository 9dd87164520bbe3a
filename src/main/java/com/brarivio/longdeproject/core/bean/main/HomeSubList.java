/*
 * Holds the home subject list, each entry a subject name with its int id.
 */
package com.brarivio.longdeproject.core.bean.main;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of index/getSubjectList. */
public class HomeSubList extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Reads 0 when the reply omits it.
         */
        private int id;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
