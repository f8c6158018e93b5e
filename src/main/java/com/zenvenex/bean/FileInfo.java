/*
 * Read-only pair of a resource path and its MD5 string.
 */
package com.zenvenex.bean;

/**
 * 服务器上有更新的静态资源
 */
public class FileInfo {
	private String path;
	private String md5;

	public String getPath() {
		return path;
	}
	public String getMd5() {
		return md5;
	}
}
