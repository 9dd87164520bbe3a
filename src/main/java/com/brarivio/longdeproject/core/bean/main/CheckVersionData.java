/*
 * Holds the version-check reply as one DataBean with the latest version string, an int must-update
 * flag, a download address and a list of change lines.
 */
package com.brarivio.longdeproject.core.bean.main;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of index/checkVersion. */
public class CheckVersionData extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        /**
         * An int, so an absent flag reads as 0.
         */
        private int is_mustup;
        private String download_url;
        /**
         * May be null, so a caller must check before joining the lines.
         */
        private List<String> content;

        public String getVersion() {
            return version;
        }

        public int getIs_mustup() {
            return is_mustup;
        }

        public String getDownload_url() {
            return download_url;
        }

        public List<String> getContent() {
            return content;
        }
    }
}
