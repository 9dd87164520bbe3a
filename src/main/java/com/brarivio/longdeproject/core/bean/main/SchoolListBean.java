package com.brarivio.longdeproject.core.bean.main;

/** One school of the user; default_school is 1 for the default one. */
public class SchoolListBean {
    private int school_id;
    private String school_name;
    private int default_school;

    public int getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public int getDefault_school() {
        return default_school;
    }

    public void setDefault_school(int default_school) {
        this.default_school = default_school;
    }
}
