/*
 * An ObjectBox cursor that writes DownloadInfo entities to the store and reads their ids. put
 * splits an entity into two native collect calls: first the four string properties, then the
 * numeric and date properties. The second call finishes the record and returns the id the store
 * assigned, which is then written back into the entity. Property ids come from the DownloadInfo_
 * metadata, so the two classes must agree.
 */
package com.brarivio.longdeproject.core.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for DownloadInfo.
 */

public final class DownloadInfoCursor extends Cursor<com.brarivio.longdeproject.core.bean.DownloadInfo> {
    /**
     * Shares the metadata class's id getter, so ids are read the same way everywhere.
     */
    private static final DownloadInfo_.DownloadInfoIdGetter ID_GETTER = DownloadInfo_.__ID_GETTER;


    /**
     * Native property ids cached once per class for use in put.
     */
    private final static int __ID_videoId = DownloadInfo_.videoId.id;
    private final static int __ID_title = DownloadInfo_.title.id;
    private final static int __ID_format = DownloadInfo_.format.id;
    private final static int __ID_downloadMode = DownloadInfo_.downloadMode.id;
    private final static int __ID_videoCover = DownloadInfo_.videoCover.id;
    private final static int __ID_start = DownloadInfo_.start.id;
    private final static int __ID_end = DownloadInfo_.end.id;
    private final static int __ID_status = DownloadInfo_.status.id;
    private final static int __ID_createTime = DownloadInfo_.createTime.id;
    private final static int __ID_definition = DownloadInfo_.definition.id;


    public DownloadInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DownloadInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DownloadInfo downloadInfo) {
        return ID_GETTER.getId(downloadInfo);
    }


    @Override
    public final long put(DownloadInfo entity) {
        // A null string gets property id 0, which tells the collect call to skip that slot rather
        // than store a value.
        String videoId = entity.getVideoId();
        int __id1 = videoId != null ? __ID_videoId : 0;
        String title = entity.getTitle();
        int __id2 = title != null ? __ID_title : 0;
        String format = entity.getFormat();
        int __id3 = format != null ? __ID_format : 0;
        String videoCover = entity.getVideoCover();
        int __id5 = videoCover != null ? __ID_videoCover : 0;

        // PUT_FLAG_FIRST opens the record; the call that follows must carry PUT_FLAG_COMPLETE.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, videoId, __id2, title, __id3, format, __id5, videoCover);


        Date createTime = entity.getCreateTime();
        // A null createTime also maps to id 0. Its value is then 0, and getTime is never called on
        // null.
        int __id10 = createTime != null ? __ID_createTime : 0;
        
        // The entity's current id is passed in; ObjectBox treats 0 as a new object and assigns a
        // fresh id. The unused string slots and the trailing slots are filled with zeros.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_start, entity.getStart(),
                __ID_end, entity.getEnd(),
                __id10, __id10 != 0 ? createTime.getTime() : 0,
                __ID_downloadMode, entity.getDownloadMode(),
                __ID_status, entity.getStatus(),
                __ID_definition, entity.getDefinition(),
                0, 0, 0, 0
        );
        // The assigned id is copied back so later puts update this same record.
        entity.setId(__assignedId);
        return __assignedId;
    }


    /**
     * The factory ObjectBox calls to build a cursor for each transaction.
     */
    static final class Factory implements CursorFactory<com.brarivio.longdeproject.core.bean.DownloadInfo> {
        @Override
        public Cursor<com.brarivio.longdeproject.core.bean.DownloadInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DownloadInfoCursor(tx, cursor, boxStore);
        }
    }
}
