/*
 * Holds one sub-stage of a flow step: its name and whether it has been reached.
 */
package com.lanvonia.appclient.ui.order.model;

/**
 * One sub-stage of an order flow step, shown as a small labelled light under the step.
 */
public class OrderFlowStage {

	/** 子阶段名称 **/
	private String stageName;

	/** 是否已到达，"1" 表示已到达 **/
	private String stage;

	public String getStageName() {
		return stageName;
	}

	public void setStageName(String stageName) {
		this.stageName = stageName;
	}

	/**
	 * A string is compared here, not a boolean, so only the exact text "1" means reached.
	 */
	public String getStage() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}
}
