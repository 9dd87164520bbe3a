// Stand-in for the CC live SDK's publish state (com.bokecc.sdk.mobile.live.pojo.PublishInfo): the
// room being watched.
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
    private final String roomId;
    public PublishInfo(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() { return roomId; }
}
