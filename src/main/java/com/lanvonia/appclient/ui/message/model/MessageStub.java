/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.lanvonia.appclient.ui.message.model;

public class MessageStub {
}
