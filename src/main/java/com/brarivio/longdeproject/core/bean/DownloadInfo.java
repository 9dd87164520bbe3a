/*
 * Stores one download record per row in ObjectBox. Only id can be changed from outside, through
 * setId; every other field has a getter only.
 */
package com.brarivio.longdeproject.core.bean;

import java.util.Date;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A stored video download (ObjectBox entity; DownloadInfo_ and DownloadInfoCursor describe it).
 */
@Entity
public class DownloadInfo {
    /**
     * An id of 0 marks a record not yet stored; on put ObjectBox assigns a new id and sets it
     * through setId, and a later put with that id updates the same row.
     */
    @Id
    private long id;
    private String videoId;
    private String title;
    private String format;
    private int downloadMode;
    private String videoCover;
    /**
     * start and end are longs and are read as they are stored; nothing here relates them to each
     * other.
     */
    private long start;
    private long end;
    private int status;
    /**
     * ObjectBox stores a Date as its value in milliseconds, so any time-of-day precision finer
     * than that is lost.
     */
    private Date createTime;
    private int definition;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getFormat() {
        return format;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public int getStatus() {
        return status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public int getDefinition() {
        return definition;
    }
}
