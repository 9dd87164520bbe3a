/*
 * Holds a list of sort entries from SubjectPopData; the getter and setter pass the same list
 * object through.
 */
package com.brarivio.longdeproject.core.bean.course;

import java.util.List;

public class PopSort {
    List<SubjectPopData.DataBean.SortBean> sort;

    public List<SubjectPopData.DataBean.SortBean> getSort() {
        return sort;
    }

    public void setSort(List<SubjectPopData.DataBean.SortBean> sort) {
        this.sort = sort;
    }
}
