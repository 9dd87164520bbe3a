/*
 * Holds one page of the user's orders: a list of orders plus a page block. Each order has a title,
 * number, creation time, price string and int status. The page block's value is a string.
 */
package com.brarivio.longdeproject.core.bean.order;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of order/myOrderlist; status 0 is unpaid, 1 paid. */
public class OrderListData extends BaseData {
    private List<DataBean> data;
    private PageBean page;

    public List<DataBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public static class DataBean {
        private String title;
        private String order_number;
        private String create_at;
        private String price;
        /**
         * An int, so a status absent from the reply reads as 0.
         */
        private int status;

        public String getTitle() {
            return title;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class PageBean {
        /**
         * A String, so a caller paging by number must parse it, e.g. "2" to 2.
         */
        private String page;

        public String getPage() {
            return page;
        }
    }
}
