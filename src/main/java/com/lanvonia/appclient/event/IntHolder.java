/*
 * Immutable wrapper for one int value fixed when constructed.
 */
package com.lanvonia.appclient.event;

public class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
