/*
 * Read-only generic reply holder for status, msg and a payload of type T, with getters and no
 * setters.
 */
package com.zenvenex.bean;

/**
 * 服务器返回的通用结构 {status, msg, data}
 */
public class BaseModel<T> {
	private int status;
	private String msg;
	private T data;

	public int getStatus() {
		return status;
	}
	public String getMsg() {
		return msg;
	}
	public T getData() {
		return data;
	}
}
