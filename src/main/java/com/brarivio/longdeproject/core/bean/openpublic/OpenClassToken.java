package com.brarivio.longdeproject.core.bean.openpublic;

import com.brarivio.longdeproject.core.bean.BaseData;
import com.brarivio.longdeproject.core.bean.live.LiveDataBean;

/** Reply of lessonOpenCourse: how to open the open class. */
public class OpenClassToken extends BaseData {
    private LiveDataBean data;

    public LiveDataBean getData() {
        return data;
    }
}
