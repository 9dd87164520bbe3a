/*
 * Holds a list of subject entries from SubjectPopData, with a plain getter and setter and no
 * copying or null handling.
 */
package com.brarivio.longdeproject.core.bean.course;

import java.util.List;

public class PopKind {
     List<SubjectPopData.DataBean.SubjectsBean> subjects;

    public List<SubjectPopData.DataBean.SubjectsBean> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectPopData.DataBean.SubjectsBean> subjects) {
        this.subjects = subjects;
    }
}
