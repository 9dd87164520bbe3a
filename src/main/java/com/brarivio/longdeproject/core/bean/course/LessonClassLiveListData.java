package com.brarivio.longdeproject.core.bean.course;

import com.brarivio.longdeproject.core.bean.BaseData;

import java.util.List;

/** Reply of liveByPage: one page of a class's live lessons. */
public class LessonClassLiveListData extends BaseData {
    private List<LessonLiveListNewData.DataBean.ResultBean.InDataBean> data;

    public List<LessonLiveListNewData.DataBean.ResultBean.InDataBean> getData() {
        return data;
    }
}
