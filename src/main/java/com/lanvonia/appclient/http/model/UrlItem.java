package com.lanvonia.appclient.http.model;

/**
 * 客户地址
 * Plain reply bean. No screen reads its fields, so it declares none; fastjson skips the keys.
 */
public class UrlItem {
}
