/*
 * Holds one reply with the course list filters: code and msg, then data with three lists, subjects
 * with their child subjects, sort options and method options.
 */
package com.brarivio.longdeproject.core.bean.course;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of subject: the filters of the course list. */
public class SubjectPopData extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * None of the three lists has a default, so each is null when the reply leaves it out.
         */
        private List<SubjectsBean> subjects;
        private List<SortBean> sort;
        private List<MethodBean> method;

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        public List<SortBean> getSort() {
            return sort;
        }

        public List<MethodBean> getMethod() {
            return method;
        }

        public static class SubjectsBean {
            private int id;
            private String name;
            /**
             * childs is returned as it is and can be null, unlike RecordedCatalogListData's
             * getChilds, which never returns null.
             */
            private List<ChildsBean> childs;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildsBean> getChilds() {
                return childs;
            }

            /**
             * Shares only its name with RecordedCatalogListData.DataBean.ChildsBean; it holds just
             * an id and a name.
             */
            public static class ChildsBean {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }

        public static class SortBean {
            /**
             * Each kind of filter reads its id from a key of its own: id for subjects and their
             * children, sort_id here and method_id for methods, so code that handles all three
             * needs a separate getter for each.
             */
            private int sort_id;
            private String name;

            public int getSort_id() {
                return sort_id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Has the same fields as SortBean except the key of its id.
         */
        public static class MethodBean {
            private int method_id;
            private String name;

            public int getMethod_id() {
                return method_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
