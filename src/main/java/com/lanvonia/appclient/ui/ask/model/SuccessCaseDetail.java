package com.lanvonia.appclient.ui.ask.model;

/**
 * 成功案例详情中的一条对话消息，按顺序显示
 */
public class SuccessCaseDetail extends AskMessage {
}
