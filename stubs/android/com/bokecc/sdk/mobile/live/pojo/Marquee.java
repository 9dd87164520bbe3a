// Stand-in for the CC live SDK's marquee (com.bokecc.sdk.mobile.live.pojo.Marquee): the text that
// scrolls over the video, here the viewer's name.
package com.bokecc.sdk.mobile.live.pojo;

import java.io.Serializable;

public class Marquee implements Serializable {
    private final String type;
    private final String text;

    public Marquee(String text) {
        this.type = "text";
        this.text = text;
    }

    public String getType() { return type; }
    public String getText() { return text; }
}
