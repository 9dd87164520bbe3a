/*
 * Holds one subject name string behind a getter and setter, with no validation.
 */
package com.brarivio.longdeproject.core.bean.main;

public class SubjectKindData {
    String subjectName;

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
