package com.brarivio.longdeproject.core.bean.course;

import com.brarivio.longdeproject.core.bean.BaseData;
import com.brarivio.longdeproject.core.bean.live.LiveDataBean;

/** Reply of courseAccess: how to open the lesson. */
public class GetLiveToken extends BaseData {
    private LiveDataBean data;

    public LiveDataBean getData() {
        return data;
    }
}
