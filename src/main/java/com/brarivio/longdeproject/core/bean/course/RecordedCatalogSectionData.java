package com.brarivio.longdeproject.core.bean.course;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of section: one page of a chapter's sections. */
public class RecordedCatalogSectionData extends BaseData {
    private List<RecordedCatalogListData.DataBean.ChildsBean> data;

    public List<RecordedCatalogListData.DataBean.ChildsBean> getData() {
        return data;
    }
}
