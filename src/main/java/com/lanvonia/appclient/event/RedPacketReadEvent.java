package com.lanvonia.appclient.event;

/**
 * 红包已查看事件，打开我的红包页面时发出
 */
public class RedPacketReadEvent {
}
