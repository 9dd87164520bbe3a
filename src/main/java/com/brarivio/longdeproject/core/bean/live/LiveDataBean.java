/*
 * Groups what is needed to open one lesson: two string selectors, an access token, two int flags,
 * a course id and two nested blocks of CC identifiers. One block holds room, viewer, group, live
 * and record fields. The other holds video, user and custom ids. Every type here exposes getters
 * only. A nested block absent from the reply stays null, so a caller must null-check whichever
 * block matches the type it read.
 */
package com.brarivio.longdeproject.core.bean.live;

/** How to open a lesson: service "CC" with type live, recode (replay) or vod, and the CC login data. */
public class LiveDataBean {
    private String service;
    private String type;
    /**
     * Null when the reply has no live block.
     */
    private CcLiveInfoBean cc_live_info;
    /**
     * Null when the reply has no vod block.
     */
    private CcVodInfoBean cc_vod_info;
    private String access_token;
    /**
     * Kept as an int flag rather than a boolean, so a missing value reads as 0.
     */
    private int is_live;
    private int course_id;

    public String getService() {
        return service;
    }

    public String getType() {
        return type;
    }

    public CcLiveInfoBean getCc_live_info() {
        return cc_live_info;
    }

    public CcVodInfoBean getCc_vod_info() {
        return cc_vod_info;
    }

    public String getAccess_token() {
        return access_token;
    }

    public int getIs_live() {
        return is_live;
    }

    public int getCourse_id() {
        return course_id;
    }

    public static class CcLiveInfoBean {
        private String roomid;
        private String userid;
        private String viewername;
        private String viewertoken;
        private String groupid;
        private String viewercustominfo;
        private String liveid;
        private String recordid;

        public String getRoomid() {
            return roomid;
        }

        public String getUserid() {
            return userid;
        }

        public String getViewername() {
            return viewername;
        }

        public String getViewertoken() {
            return viewertoken;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getViewercustominfo() {
            return viewercustominfo;
        }

        public String getLiveid() {
            return liveid;
        }

        public String getRecordid() {
            return recordid;
        }
    }

    public static class CcVodInfoBean {
        private String videoid;
        private String userid;
        private String customid;

        public String getVideoid() {
            return videoid;
        }

        public String getUserid() {
            return userid;
        }

        public String getCustomid() {
            return customid;
        }
    }
}
