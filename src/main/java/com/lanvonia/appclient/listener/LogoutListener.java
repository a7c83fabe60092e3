/*
 * Callback contract with a single no-argument method for logout events.
 */
package com.lanvonia.appclient.listener;

public interface LogoutListener {
    void logoutEvent();
}
