/*
 * Display callbacks for error messages, toasts, an error state and night mode, with no loading or
 * normal states.
 */
package com.brarivio.longdeproject.base.view;

public interface AbstractView {

    void showErrorMsg(String msg);

    void showToast(String msg);

    void showError();

    void useNightMode(boolean isNight);

}
