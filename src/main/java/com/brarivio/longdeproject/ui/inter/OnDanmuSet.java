/*
 * Receives danmu display settings as plain ints: opacity, speed, font-size level, area.
 */
package com.brarivio.longdeproject.ui.inter;

public interface OnDanmuSet {
    void setOpaqueness(int opaq);

    void setDanmuSpeed(int speed);

    void setFontSizeLevel(int fontSize);

    void setDisplayArea(int DisplayArea);
}
