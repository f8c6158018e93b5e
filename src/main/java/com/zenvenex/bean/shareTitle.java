/*
 * Serializable title card with an int id and type, plus icon_path, title and sub_title strings.
 * These are the same three text fields that koFinishResult carries, with plain accessors only.
 */
package com.zenvenex.bean;

import java.io.Serializable;

public class shareTitle implements Serializable {
	
	private int    id;
	private String  icon_path;
	private String  title;
	private String  sub_title;
	private int    type;
	
	public String getIcon_path() {
		return icon_path;
	}
	public int getId() {
		return id;
	}
	public String getSub_title() {
		return sub_title;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public void setIcon_path(String icon_path) {
		this.icon_path = icon_path;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setSub_title(String sub_title) {
		this.sub_title = sub_title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(int type) {
		this.type = type;
	}
	
}
