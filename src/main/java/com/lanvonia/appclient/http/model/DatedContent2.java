package com.lanvonia.appclient.http.model;

/**
 * 带日期的内容
 * Plain reply bean. No screen reads its fields, so it declares none; fastjson skips the keys.
 */
public class DatedContent2 {
}
