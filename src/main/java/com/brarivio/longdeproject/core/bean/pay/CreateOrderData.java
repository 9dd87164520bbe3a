/*
 * Holds the new order's int id and string order number inside a DataBean.
 */
package com.brarivio.longdeproject.core.bean.pay;

import com.brarivio.longdeproject.core.bean.BaseData;

/** Reply of order creation. */
public class CreateOrderData extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int order_id;
        /**
         * Kept as a String, separate from the int order_id.
         */
        private String order_number;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_number() {
            return order_number;
        }
    }
}
