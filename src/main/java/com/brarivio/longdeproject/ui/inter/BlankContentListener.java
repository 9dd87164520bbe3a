/*
 * Single callback handing implementers the blank's current text as a string.
 */
package com.brarivio.longdeproject.ui.inter;

/***
 * 填空内容一改变的监听接口
 */

public interface BlankContentListener {
    void blankContent(String content);
}
