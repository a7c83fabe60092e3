/*
 * Immutable event carrying one column id string, set once in the constructor.
 */
package com.lanvonia.appclient.event;

/**
 * 选择营销秘籍栏目的事件，带栏目编号
 */
public class ColumnSelectedEvent {

	private final String columnId;

	public ColumnSelectedEvent(String columnId) {
		this.columnId = columnId;
	}

	public String getColumnId() {
		return columnId;
	}
}
