/*
 * Contract for saving and reading the login account, password and logged-in flag, each as a
 * get/set pair.
 */
package com.brarivio.longdeproject.core.prefs;

public interface PreferenceHelper {
    String getLoginAccount();

    void setLoginAccount(String account);

    String getLoginPassword();

    void setLoginPassword(String password);

    boolean getLoginStatus();

    void setLoginStatus(boolean status);
}
