/*
 * ObjectBox metadata for the DownloadInfo entity: its names, entity id, the eleven Property
 * descriptors, the id getter and the cursor factory. Query builders use the Property constants,
 * and DownloadInfoCursor reads each property's id from them. The EntityInfo getters simply return
 * these static values, so the store and the cursor share one description of the table.
 */
package com.brarivio.longdeproject.core.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "DownloadInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DownloadInfo_ implements EntityInfo<com.brarivio.longdeproject.core.bean.DownloadInfo> {

    public static final String __ENTITY_NAME = "DownloadInfo";
    public static final String __DB_NAME = "DownloadInfo";

    /**
     * The entity id in the ObjectBox model; it must match the model the store was built with.
     */
    public static final int __ENTITY_ID = 1;

    public static final Class<com.brarivio.longdeproject.core.bean.DownloadInfo> __ENTITY_CLASS = com.brarivio.longdeproject.core.bean.DownloadInfo.class;

    /**
     * Returned from getCursorFactory, so the store builds DownloadInfoCursor instances through
     * this factory.
     */
    public static final CursorFactory<com.brarivio.longdeproject.core.bean.DownloadInfo> __CURSOR_FACTORY = new DownloadInfoCursor.Factory();

    /**
     * Reads the id straight from the entity's getter.
     */
    static final DownloadInfoIdGetter __ID_GETTER = new DownloadInfoIdGetter();

    /**
     * Declared before the Property fields, so it is already built when each of them receives it
     * during static initialisation.
     */
    public final static DownloadInfo_ __INSTANCE = new DownloadInfo_();

    /**
     * The arguments are the ordinal 0, the property id 1, the Java type, the name, true to mark
     * the id property, and the database column name.
     */
    public final static Property<com.brarivio.longdeproject.core.bean.DownloadInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The second number is the property id that DownloadInfoCursor passes to its collect calls as
     * __ID_videoId; the others follow the same pattern up to 11.
     */
    public final static Property<com.brarivio.longdeproject.core.bean.DownloadInfo> videoId = new Property<>(__INSTANCE, 1, 2, String.class, "videoId");

    public final static Property<com.brarivio.longdeproject.core.bean.DownloadInfo> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");

    public final static Property<com.brarivio.longdeproject.core.bean.DownloadInfo> format = new Property<>(__INSTANCE, 3, 4, String.class, "format");

    public final static Property<com.brarivio.longdeproject.core.bean.DownloadInfo> downloadMode = new Property<>(__INSTANCE, 4, 5, int.class, "downloadMode");

    public final static Property<com.brarivio.longdeproject.core.bean.DownloadInfo> videoCover = new Property<>(__INSTANCE, 5, 6, String.class, "videoCover");

    public final static Property<com.brarivio.longdeproject.core.bean.DownloadInfo> start = new Property<>(__INSTANCE, 6, 7, long.class, "start");

    public final static Property<com.brarivio.longdeproject.core.bean.DownloadInfo> end = new Property<>(__INSTANCE, 7, 8, long.class, "end");

    public final static Property<com.brarivio.longdeproject.core.bean.DownloadInfo> status = new Property<>(__INSTANCE, 8, 9, int.class, "status");

    /**
     * A Date property, which the cursor stores as epoch milliseconds.
     */
    public final static Property<com.brarivio.longdeproject.core.bean.DownloadInfo> createTime = new Property<>(__INSTANCE, 9, 10, Date.class, "createTime");

    public final static Property<com.brarivio.longdeproject.core.bean.DownloadInfo> definition = new Property<>(__INSTANCE, 10, 11, int.class, "definition");

    /**
     * The array order matches each property's ordinal, 0 through 10.
     */
    @SuppressWarnings("unchecked")
    public final static Property<com.brarivio.longdeproject.core.bean.DownloadInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            videoId,
            title,
            format,
            downloadMode,
            videoCover,
            start,
            end,
            status,
            createTime,
            definition
    };
    
    /**
     * The long id property, the one flagged true above.
     */
    public final static Property<com.brarivio.longdeproject.core.bean.DownloadInfo> __ID_PROPERTY = id;

    @Override
    public Class<com.brarivio.longdeproject.core.bean.DownloadInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<com.brarivio.longdeproject.core.bean.DownloadInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<com.brarivio.longdeproject.core.bean.DownloadInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<com.brarivio.longdeproject.core.bean.DownloadInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<com.brarivio.longdeproject.core.bean.DownloadInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the same entity id declared above.
     */
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }


    /**
     * An IdGetter that returns the entity's own id through getId, with no null check on the
     * object.
     */
    static final class DownloadInfoIdGetter implements IdGetter<com.brarivio.longdeproject.core.bean.DownloadInfo> {
        @Override
        public long getId(com.brarivio.longdeproject.core.bean.DownloadInfo object) {
            return object.getId();
        }
    }

}
