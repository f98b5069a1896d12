/*
 * Mutable holder for a command's outcome: an int code plus its text output.
 */
package com.zalneren.issp.ultrapathplugin.util;

public class CmdExecuteResult {
	public CmdExecuteResult() {

	}

	/**
	 * Starts at -1, distinct from the success code 0, until a setter records a real result.
	 */
	private int executeResult = -1;
	private String resultInfo = CommonUtil.EMPTY_STRING;

	public int getExecuteResult() {
		return executeResult;
	}

	public String getResultInfo() {
		return resultInfo;
	}

	public void setExecuteResult(int executeResult) {
		this.executeResult = executeResult;
	}

	public void setResultInfo(String resultInfo) {
		this.resultInfo = resultInfo;
	}
}
