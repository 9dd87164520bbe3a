/*
 * Passes the typed danmu text and a hint string back to implementers.
 */
package com.brarivio.longdeproject.ui.inter;

/***
 *获取键盘输入的内容
 */
public interface OnEditDanmuText {
    void getDanmuText(String text, String hint);

}
