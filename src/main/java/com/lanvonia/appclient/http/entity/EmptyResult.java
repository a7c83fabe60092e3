/*
 * Declares no fields or methods and extends nothing, so an instance carries no data at all.
 */
package com.lanvonia.appclient.http.entity;

public class EmptyResult {
}
