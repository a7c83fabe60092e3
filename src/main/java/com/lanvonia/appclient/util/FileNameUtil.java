/*
 * Extracts a file extension from a URL or path string using only string searches.
 */
package com.lanvonia.appclient.util;

/**
 * File name helpers for download addresses.
 */
public class FileNameUtil {

    private FileNameUtil() {
    }

    /**
     * The extension of the last path segment, with its dot, e.g. ".apk" for
     * "http://host/app/v2.apk?x=1". Query and fragment are ignored. Gives "" when there is none.
     */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        int end = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            // The query is cut first; a '#' is used only when it comes before the '?', so
            // "a.apk#x?y" ends at the '#'.
            end = query;
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        String name = path.substring(0, end);
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return "";
        }
        return name.substring(dot);
    }
}
