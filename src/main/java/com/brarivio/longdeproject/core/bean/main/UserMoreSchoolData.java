/*
 * Holds the user's schools as a list of SchoolListBean, the type that carries the default-school
 * flag and its setter.
 */
package com.brarivio.longdeproject.core.bean.main;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of user/getUserMoreSchoolList. */
public class UserMoreSchoolData extends BaseData {
    private List<SchoolListBean> data;

    public List<SchoolListBean> getData() {
        return data;
    }
}
