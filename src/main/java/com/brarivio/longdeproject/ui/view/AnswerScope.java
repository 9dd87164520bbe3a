/*
 * Plain holder of a public, mutable start and end int pair, unchecked.
 */
package com.brarivio.longdeproject.ui.view;

/***
 * 可被答题卡答案的分数域
 */

public class AnswerScope {
    public int start;//开始时间
    public int end;//结束时间


    public AnswerScope(int start, int end) {
        this.start = start;
        this.end = end;

    }
}
