package com.brarivio.longdeproject.core.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Where playback of a video stopped (ObjectBox entity; VideoPosition_ reads id directly).
 */
@Entity
public class VideoPosition {
    @Id
    long id;
    private String videoId;
    private int position;

    public String getVideoId() {
        return videoId;
    }

    public int getPosition() {
        return position;
    }
}
