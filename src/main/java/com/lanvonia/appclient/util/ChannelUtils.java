/*
 * Looks up one application meta-data entry through the PackageManager and turns it into a string,
 * falling back to an empty string on any lookup problem.
 */
package com.lanvonia.appclient.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the market channel the package was built for.
 */
public class ChannelUtils {

    /**
     * Name of the application meta-data that holds the channel.
     */
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    private ChannelUtils() {
    }

    /**
     * The channel from the manifest meta-data, or "" when the manifest has none.
     */
    public static String getAppChannelName(Context context) {
        try {
            // Without GET_META_DATA the returned ApplicationInfo carries no metaData bundle.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object channel = metaData.get(CHANNEL_KEY);
                if (channel != null) {
                    // toString also covers values the manifest parser stored as numbers, such as a
                    // purely numeric channel value, which arrives as an Integer rather than a
                    // String.
                    return channel.toString();
                }
            }
        } catch (Exception e) {
            // Any failure, such as the package not being found, is printed and ends in the
            // empty-string result below.
            e.printStackTrace();
        }
        return "";
    }
}
