/*
 * Holds one reply with a course's details: ids and flags as ints, title, cover and prices as text,
 * counts, the introduction and three lists of named links.
 */
package com.brarivio.longdeproject.core.bean.course;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of the course detail; url_zhibo and url_dianbo are the live and recorded resource files. */
public class CourseDetailData extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * nature is an int, read as it comes.
         */
        private int nature;
        private String title;
        private String cover;
        /**
         * is_buy and is_collection are plain ints, not booleans; compare them with the values the
         * server sends.
         */
        private int is_buy;
        private int is_collection;
        /**
         * price and favorable_price are Strings, so any sum or comparison must parse them first,
         * and a value that is not a number fails at that step.
         */
        private String price;
        private String favorable_price;
        private int buy_num;
        private int class_num;
        /**
         * ttl is an int, read as it comes.
         */
        private int ttl;
        private String introduction;
        /**
         * The three link lists have entries of the same shape, a name and a url, but each uses its
         * own class, so a list of one type can't be assigned to another.
         */
        private List<UrlZhiboBean> url_zhibo;
        private List<UrlDianboBean> url_dianbo;
        /**
         * Like the other two lists it has no default and is null when the reply leaves it out.
         */
        private List<UrlBean> url;

        public int getId() {
            return id;
        }

        public int getNature() {
            return nature;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public String getPrice() {
            return price;
        }

        public String getFavorable_price() {
            return favorable_price;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public int getClass_num() {
            return class_num;
        }

        public int getTtl() {
            return ttl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public List<UrlZhiboBean> getUrl_zhibo() {
            return url_zhibo;
        }

        public List<UrlDianboBean> getUrl_dianbo() {
            return url_dianbo;
        }

        public List<UrlBean> getUrl() {
            return url;
        }

        /**
         * Has the same fields as UrlDianboBean and UrlBean but is not related to them by type.
         */
        public static class UrlZhiboBean {
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class UrlDianboBean {
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class UrlBean {
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
