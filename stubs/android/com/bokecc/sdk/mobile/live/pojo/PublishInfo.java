// Stand-in for the CC live SDK's publish state (com.bokecc.sdk.mobile.live.pojo.PublishInfo): the
// room being watched and when the stand-in's login joined it.
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
    private final String roomId;
    private final long joinedAt;

    public PublishInfo(String roomId, long joinedAt) {
        this.roomId = roomId;
        this.joinedAt = joinedAt;
    }

    public String getRoomId() { return roomId; }
    public long getJoinedAt() { return joinedAt; }
}
