/*
 * Data holder for a count, a default power value and a list of FileInfo entries for updated static
 * resources, with plain accessors. The ints read 0 and the list reads null until they are set.
 */
package com.zenvenex.bean;

import java.util.List;

public class BaseNormalData {
	private int count;
	private int defaultPower;
	private List<FileInfo> updatedStaticResourceList;

	public int getCount() {
		return count;
	}
	public int getDefaultPower() {
		return defaultPower;
	}
	public List<FileInfo> getUpdatedStaticResourceList() {
		return updatedStaticResourceList;
	}
	public void setCount(int count) {
		this.count = count;
	}

	public void setDefaultPower(int defaultPower) {
		this.defaultPower = defaultPower;
	}
	public void setUpdatedStaticResourceList(
			List<FileInfo> updatedStaticResourceList) {
		this.updatedStaticResourceList = updatedStaticResourceList;
	}
}
