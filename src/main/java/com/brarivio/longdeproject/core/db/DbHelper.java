package com.brarivio.longdeproject.core.db;

//数据库接口类


public interface DbHelper {
}
