/*
 * Callbacks that a screen loading remote data implements to show error, loading, normal and
 * night-mode states.
 */
package com.brarivio.longdeproject.base.view;

public interface AbstractNetView {

    void showErrorMsg(String msg);

    void showToast(String msg);

    void showError();

    void showLoading();

    void showNormal();

    void useNightMode(boolean isNight);

}
