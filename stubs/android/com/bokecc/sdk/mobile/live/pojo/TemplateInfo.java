// Stand-in for the CC live SDK's room template (com.bokecc.sdk.mobile.live.pojo.TemplateInfo).
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
    private final String name;

    public TemplateInfo(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
