package com.brarivio.longdeproject.core.bean.course;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of lessonLiveTest: the live catalog, by type and class. Each class comes with its first
 * few lessons; liveByPage pages through the rest.
 */
public class LessonLiveListNewData extends BaseData {
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private int type;
        private List<ResultBean> result;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private int class_id;
            private String class_name;
            private List<InDataBean> data;
            /** Set by the screen: the last row of data is the "load more" placeholder. */
            private transient boolean hasMore;
            /** The liveByPage page that the next "load more" asks for. */
            private transient int requestPageIndex = 1;

            public int getClass_id() {
                return class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            /** Never null: the screen adds and removes the placeholder row in place. */
            public List<InDataBean> getData() {
                if (data == null) {
                    data = new ArrayList<>();
                }
                return data;
            }

            public boolean isHasMore() {
                return hasMore;
            }

            public void setHasMore(boolean hasMore) {
                this.hasMore = hasMore;
            }

            public int getRequestPageIndex() {
                return requestPageIndex;
            }

            /** Appends a loaded page and moves on to the next one. */
            public void addData(List<InDataBean> list) {
                getData().addAll(list);
                requestPageIndex++;
            }

            public static class InDataBean {
                private String course_id;
                private String course_name;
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
}
