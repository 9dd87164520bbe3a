/*
 * Describes the VideoPosition entity to ObjectBox: its names, its model entity id, its three
 * properties, how to read an object's id and how to create its cursor. ObjectBox reads this
 * through the EntityInfo methods, and each of those methods returns one of the static constants.
 * Queries use the static Property fields. The static initializers depend on their order, because
 * __INSTANCE must exist before the Property fields pass it in.
 */
package com.brarivio.longdeproject.core.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "VideoPosition". Can be used for QueryBuilder and for referencing DB names.
 */
public final class VideoPosition_ implements EntityInfo<VideoPosition> {

    public static final String __ENTITY_NAME = "VideoPosition";

    public static final String __DB_NAME = "VideoPosition";

    public static final int __ENTITY_ID = 3;

    public static final Class<VideoPosition> __ENTITY_CLASS = VideoPosition.class;

    public static final CursorFactory<VideoPosition> __CURSOR_FACTORY = new VideoPositionCursor.Factory();
    
    
    static final VideoPositionIdGetter __ID_GETTER = new VideoPositionIdGetter();

    public final static VideoPosition_ __INSTANCE = new VideoPosition_();

    /**
     * The arguments are ordinal 0, property id 1, the Java type, the name, true to mark the
     * primary key, and the database name.
     */
    public final static Property<VideoPosition> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The ordinal and property id must stay in step with the stored model, so they cannot be
     * renumbered freely.
     */
    public final static Property<VideoPosition> videoId =
        new Property<>(__INSTANCE, 1, 2, String.class, "videoId");

    public final static Property<VideoPosition> position =
        new Property<>(__INSTANCE, 2, 3, int.class, "position");
    
    @SuppressWarnings("unchecked")
    public final static Property<VideoPosition>[] __ALL_PROPERTIES = new Property[]{
        id,
        videoId,
        position
    };
    
    public final static Property<VideoPosition> __ID_PROPERTY = id;
    

    @Override
    public Class<VideoPosition> getEntityClass() {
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
    public Property<VideoPosition>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VideoPosition> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VideoPosition> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VideoPosition> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    static final class VideoPositionIdGetter implements IdGetter<VideoPosition> {
        @Override
        public long getId(VideoPosition object) {
            // Reads the field directly rather than through a getter, so id must stay visible from
            // this package.
            return object.id;
        }
    }


}
