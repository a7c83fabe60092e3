/*
 * Empty class with no members beyond the implicit constructor.
 */
package com.lanvonia.appclient.event;

public class SimpleModel {
}
