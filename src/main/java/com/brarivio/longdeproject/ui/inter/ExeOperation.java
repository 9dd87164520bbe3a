package com.brarivio.longdeproject.ui.inter;

/***
 * 做题的各项操作
 */

public interface ExeOperation {
    /**
     * These are the two choices at an exercise point: answer now, or resume the lesson.
     */
    void doExe();//做题

    void listenClass();//继续课程
}
