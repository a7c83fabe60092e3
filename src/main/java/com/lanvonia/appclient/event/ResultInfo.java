/*
 * Immutable result carrying a code, a total and a message. The shorter constructors default total
 * to 0 and message to "", so ResultInfo(7) behaves as (7, 0, "").
 */
package com.lanvonia.appclient.event;

public class ResultInfo {
    public final int code;

    public final int total;
    public final String message;

    public ResultInfo(int code) {
        this(code, 0, "");
    }

    public ResultInfo(int code, int total) {
        this(code, total, "");
    }

    public ResultInfo(int code, int total, String message) {
        this.code = code;
        this.total = total;
        // String concatenation turns a null message into the text "null".
        this.message = "" + message;
    }
}
