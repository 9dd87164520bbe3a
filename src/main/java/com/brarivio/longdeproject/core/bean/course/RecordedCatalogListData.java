package com.brarivio.longdeproject.core.bean.course;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of lessonChildTest: the recorded chapters. Their sections come later, a page at a time,
 * from section.
 */
public class RecordedCatalogListData extends BaseData {
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** Sections a page of section holds (the screen asks for pageNum 20). */
        private static final int PAGE_SIZE = 20;

        private int id;
        private String name;
        private List<ChildsBean> childs = new ArrayList<>();
        /** Set by the screen: the last child is the "load more" placeholder. */
        private transient boolean hasMore;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /** Never null: empty until the first page of sections is loaded. */
        public List<ChildsBean> getChilds() {
            if (childs == null) {
                childs = new ArrayList<>();
            }
            return childs;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        /**
         * The page the next request asks for: the one after the full pages already loaded. It
         * follows the sections held, so it moves on however a page is appended (the placeholder
         * row never makes a page).
         */
        public int getRequestPageIndex() {
            return getChilds().size() / PAGE_SIZE + 1;
        }

        public static class ChildsBean {
            private String name;
            private String mt_duration;
            private String use_duration;
            private String learn_rate;
            private int resource_id;

            public String getName() {
                return name;
            }

            public String getMt_duration() {
                return mt_duration;
            }

            public String getUse_duration() {
                return use_duration;
            }

            public String getLearn_rate() {
                return learn_rate;
            }

            public int getResource_id() {
                return resource_id;
            }
        }
    }
}
