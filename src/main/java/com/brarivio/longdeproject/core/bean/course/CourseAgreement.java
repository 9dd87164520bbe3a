/*
 * Holds one reply with three int flags about a course's agreement.
 */
package com.brarivio.longdeproject.core.bean.course;

import com.brarivio.longdeproject.core.bean.BaseData;

/** Reply of course/getCourseAgreement. */
public class CourseAgreement extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * All three flags are plain ints, read as the server sends them; nothing here turns them into
     * booleans.
     */
    public static class DataBean {
        private int is_need_sign;
        private int is_sign;
        private int is_exists_agreement;

        public int getIs_need_sign() {
            return is_need_sign;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public int getIs_exists_agreement() {
            return is_exists_agreement;
        }
    }
}
