/*
 * Lists metric kinds, and toType returns NOVALUE for unknown, differently cased or null names.
 */
package com.lanvonia.appclient.ui.tool.account.model;

public enum TrafficType {
    ctr, cp, consume, show, cn, tf, tfr, tfcost, balance, NOVALUE;
	
	public static TrafficType toType(String str){
		try {
			return valueOf(str);
		} catch (Exception e) {
			return NOVALUE;
		}
	}
}
