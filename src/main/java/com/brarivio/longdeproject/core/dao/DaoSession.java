package com.brarivio.longdeproject.core.dao;

/**
 * The database session type the application hands out; no database is opened, so there is none.
 */
public class DaoSession {
}
