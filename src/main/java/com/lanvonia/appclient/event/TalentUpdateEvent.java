package com.lanvonia.appclient.event;

/**
 * Posted when a talent's data changed on the server (e.g. after a praise); the details screen
 * reloads the talent when it receives it.
 */
public class TalentUpdateEvent {
}
