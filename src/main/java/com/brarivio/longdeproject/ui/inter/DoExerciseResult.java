package com.brarivio.longdeproject.ui.inter;

/***
 * 答题结果接口
 */

public interface DoExerciseResult {
    /***
     * 回答结果   sectionID:答题卡每道题的唯一标识  result：0 错误  1：正确
     */
    void answerResult(int sectionID, int result);
}
