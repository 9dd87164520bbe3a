/*
 * Writes VideoPosition rows for ObjectBox. Factory makes the cursor for a transaction, getId reads
 * the id through the getter that VideoPosition_ supplies, and put writes both properties in one
 * native call and then stores the returned id on the entity.
 */
package com.brarivio.longdeproject.core.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for VideoPosition.
 */
public final class VideoPositionCursor extends Cursor<VideoPosition> {
    /**
     * The getter and the property ids are looked up once, in static fields, and shared by every
     * put.
     */
    private static final VideoPosition_.VideoPositionIdGetter ID_GETTER = VideoPosition_.__ID_GETTER;

    private final static int __ID_videoId = VideoPosition_.videoId.id;
    private final static int __ID_position = VideoPosition_.position.id;

    public VideoPositionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VideoPosition_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VideoPosition entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * One call writes the whole entity; a null videoId is skipped (property id 0). An id of 0
     * makes ObjectBox assign one, which is written back.
     */
    @Override
    public final long put(VideoPosition entity) {
        String videoId = entity.getVideoId();
        // Each property goes in as its id followed by its value. An id of 0 leaves a slot empty,
        // which is every slot here except videoId and position.
        int __id1 = videoId != null ? __ID_videoId : 0;
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, videoId, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_position, entity.getPosition(), 0, 0, 0, 0,
                0, 0, 0, 0);
        // With the id written back, a second put of the same object updates its row instead of
        // inserting a new one.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * ObjectBox calls createCursor to get a VideoPositionCursor bound to the given transaction and
     * store.
     */
    static final class Factory implements CursorFactory<VideoPosition> {
        @Override
        public Cursor<VideoPosition> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VideoPositionCursor(tx, cursor, boxStore);
        }
    }
}
