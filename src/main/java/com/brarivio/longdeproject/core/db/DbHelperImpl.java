/*
 * Implements the empty DbHelper interface on top of the application's DaoSession.
 */
package com.brarivio.longdeproject.core.db;

import com.brarivio.longdeproject.app.GlbApplication;
import com.brarivio.longdeproject.core.dao.DaoSession;
import com.brarivio.longdeproject.core.dao.HistoryData;

import java.util.List;

//数据库实现类


public class DbHelperImpl implements DbHelper {
    private DaoSession daoSession;
    private String data;
    private HistoryData historyData;

    //历史记录缓存最多10条
    private static final int HISTORY_LIST_SIZE = 10;

    private List<HistoryData> historyDataList;

    public DbHelperImpl() {
        // GlbApplication must already be set up when this runs, because the session is fetched
        // from its instance.
        this.daoSession = GlbApplication.getInstance().getDaoSession();
    }

}
