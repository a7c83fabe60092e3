package com.lanvonia.appclient.http.model;

/**
 * 发现页的分析师
 * Plain reply bean. No screen reads its fields, so it declares none; fastjson skips the keys.
 */
public class DiscoverAnalyst {
}
