package com.brarivio.longdeproject.core.bean.pay;

import com.brarivio.longdeproject.core.bean.BaseData;

/** Reply of order payment: the signed order string for Alipay. */
public class OrderPayData extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String alipay;

        public String getAlipay() {
            return alipay;
        }
    }
}
