// Stand-in for the CC live SDK's viewer (com.bokecc.sdk.mobile.live.pojo.Viewer).
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {
    private final String name;
    private final String groupId;
    private final Marquee marquee;

    public Viewer(String name, String groupId, Marquee marquee) {
        this.name = name;
        this.groupId = groupId;
        this.marquee = marquee;
    }

    public String getName() { return name; }
    public String getGroupId() { return groupId; }
    public Marquee getMarquee() { return marquee; }
}
