package com.lanvonia.appclient.http.model;

/**
 * 用户评价
 * Plain reply bean. No screen reads its fields, so it declares none; fastjson skips the keys.
 */
public class EvaluationItem {
}
