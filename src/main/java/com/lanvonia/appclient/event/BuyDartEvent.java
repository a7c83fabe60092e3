package com.lanvonia.appclient.event;

/**
 * 购买工具事件：工具详情页收到后弹出填写手机号的对话框
 */
public class BuyDartEvent {
}
