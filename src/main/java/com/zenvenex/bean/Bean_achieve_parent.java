/*
 * An achievement group made of a name, a star value, a finished flag and the list of
 * Bean_achieve_child entries under it.
 */
package com.zenvenex.bean;

import java.util.List;

public class Bean_achieve_parent {
	private String name;
	/**
	 * The constructor does not set this, so it stays null until setIcon is called.
	 */
	private String icon;
	//星星的个数
	private float star;
	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

	private boolean isFinish;
	private List<Bean_achieve_child> childList;
	
	
	
	public Bean_achieve_parent(String name, float star,
			List<Bean_achieve_child> childList,boolean isFinish) {
		super();
		this.isFinish = isFinish;
		this.name = name;
		this.star = star;
		// The caller's list reference is kept as given, so later changes to that list show through
		// getChildList.
		this.childList = childList;
	}
	public List<Bean_achieve_child> getChildList() {
		return childList;
	}
	public String getIcon() {
		return icon;
	}
	public String getName() {
		return name;
	}
	
	public boolean isFinish() {
		return isFinish;
	}
	public void setChildList(List<Bean_achieve_child> childList) {
		this.childList = childList;
	}
	public void setFinish(boolean isFinish) {
		this.isFinish = isFinish;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Int overload of the float setter: an int such as 3 widens to 3.0f, so both setters store the
	 * same value.
	 */
	public void setStar(int star) {
		this.star = star;
	}
	
	
	
}
