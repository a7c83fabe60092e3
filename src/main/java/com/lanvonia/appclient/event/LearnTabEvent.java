/*
 * Immutable event carrying a tab position; the constructor does not check its range.
 */
package com.lanvonia.appclient.event;

/**
 * 切换学页面Tab的事件：0 案例，1 营销秘籍
 */
public class LearnTabEvent {

	private final int position;

	public LearnTabEvent(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}
}
