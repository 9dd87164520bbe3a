/*
 * Holds the open-class list grouped by day: each DataBean pairs a date string with that day's
 * classes. Each class has a string id, cover, name, start and end times, and an int status. Its
 * inner OpenClassListBean shares a name with OpenClassData's type but differs from it: here the id
 * is a String.
 */
package com.brarivio.longdeproject.core.bean.openpublic;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of the open class list, grouped by day; status 1, 2 and 3 as the list shows them. */
public class OpenPublicListBean extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String open_class_date;
        private List<OpenClassListBean> open_class_list;

        public String getOpen_class_date() {
            return open_class_date;
        }

        public List<OpenClassListBean> getOpen_class_list() {
            return open_class_list;
        }

        public static class OpenClassListBean {
            /**
             * A String, so passing it where an int id is expected needs Integer.parseInt, e.g.
             * "12" to 12.
             */
            private String open_class_id;
            private String cover;
            private String open_class_name;
            private String start_time;
            private String end_time;
            /**
             * An int, so a status absent from the reply reads as 0, which is outside the values 1
             * to 3.
             */
            private int status;

            public String getOpen_class_id() {
                return open_class_id;
            }

            public String getCover() {
                return cover;
            }

            public String getOpen_class_name() {
                return open_class_name;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
