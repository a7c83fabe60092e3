/*
 * Static helpers that read the device model, manufacturer and an identifier, using the Android
 * Build constants and the telephony service reached through the application context.
 */
package com.lanvonia.appclient.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.lanvonia.appclient.LanvoniaApplication;

public class DeviceInfo {
	
	/**
	 * 获取设备型号，Build.MODEL
	 */
	public static String getDeviceModel() {
		return Build.MODEL;
	}
	
	/** 获取设备标识，无法获取时使用 Build.SERIAL
	 */
	public static String getDeviceId() {
        TelephonyManager tm = (TelephonyManager) LanvoniaApplication
                .getAppliactionContext().getSystemService(
                        Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        // A null or empty telephony id falls back to Build.SERIAL; any other value from the
        // telephony service is returned unchanged.
        if (deviceId == null || deviceId.isEmpty())
            deviceId = Build.SERIAL;
        return deviceId;
    }
	
	/** 获取设备制造商 
	 */
	public static String getDeviceManufacturer() {
		return Build.MANUFACTURER;
	}

}
