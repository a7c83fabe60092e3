/*
 * Holds one step of an order's flow timeline as the server sends it, with its sub-stages nested
 * under it.
 */
package com.lanvonia.appclient.ui.order.model;

import java.util.List;

/**
 * One step of the order flow timeline: its name, its description, whether it is reached ("1")
 * and its sub-stages.
 */
public class OrderFlowInfo {

	/** 流程名称 **/
	private String stateName;

	/** 流程描述 **/
	private String stateDesc;

	/** 是否已到达，"1" 表示已到达 **/
	private String state;

	/** 子阶段列表 **/
	private List<OrderFlowStage> stage;

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public String getStateDesc() {
		return stateDesc;
	}

	public void setStateDesc(String stateDesc) {
		this.stateDesc = stateDesc;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * This may be null when a step has no sub-stages; nothing here replaces it with an empty list.
	 */
	public List<OrderFlowStage> getStage() {
		return stage;
	}

	public void setStage(List<OrderFlowStage> stage) {
		this.stage = stage;
	}
}
