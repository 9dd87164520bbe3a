/*
 * Signals a course-detail fetch outcome through two argument-free calls, get and fail.
 */
package com.brarivio.longdeproject.ui.listener;

public interface IGetCourseDetailListener {
    void get();

    void fail();
}
