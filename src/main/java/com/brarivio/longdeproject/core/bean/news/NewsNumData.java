/*
 * Holds the unread count as an int inside a DataBean. A caller reads getData().getUn_read() after
 * checking that data is not null.
 */
package com.brarivio.longdeproject.core.bean.news;

import com.brarivio.longdeproject.core.bean.BaseData;

/** Reply of the unread message count. */
public class NewsNumData extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int un_read;

        public int getUn_read() {
            return un_read;
        }
    }
}
