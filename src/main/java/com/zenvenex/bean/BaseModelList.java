/*
 * Reply holder with a List<T> payload; of its three fields, only data can be read.
 */
package com.zenvenex.bean;

import java.util.List;

/**
 * 服务器返回的列表结构 {status, msg, data:[...]}
 */
public class BaseModelList<T> {
	private int status;
	private String msg;
	private List<T> data;

	public List<T> getData() {
		return data;
	}
}
