/*
 * Holds the chart reply's banner list, each entry pairing an image address with a jump address.
 */
package com.brarivio.longdeproject.core.bean.main;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of index/getChartList. */
public class BannerData extends BaseData {
    /**
     * Null when the reply omits the list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pic_image;
        private String jump_url;

        public String getPic_image() {
            return pic_image;
        }

        public String getJump_url() {
            return jump_url;
        }
    }
}
