/*
 * Holds one teacher's icon, name and description inside data.
 */
package com.brarivio.longdeproject.core.bean.teacher;

import com.brarivio.longdeproject.core.bean.BaseData;

/** Reply of index/getFamousTeacherInfo; teacher_content is HTML. */
public class FamousTeacherInfoData extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String teacher_icon;
        private String teacher_name;
        /**
         * Holds markup, so it must be rendered as HTML, for example through Html.fromHtml or a
         * WebView, rather than set as plain text.
         */
        private String teacher_content;

        public String getTeacher_icon() {
            return teacher_icon;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTeacher_content() {
            return teacher_content;
        }
    }
}
