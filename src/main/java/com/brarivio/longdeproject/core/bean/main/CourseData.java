package com.brarivio.longdeproject.core.bean.main;

/** A row of the two-type course grid: type 1 is a section title, 2 a course cell. */
public class CourseData {
    private int type;
    private String name;
    private String imgUrl;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
