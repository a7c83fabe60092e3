/*
 * Mutable bean holding one name string, which is null until setName is called.
 */
package com.lanvonia.appclient.event;

public class UserInfo {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
