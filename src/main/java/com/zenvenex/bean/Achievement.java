/*
 * Plain mutable record of one achievement with id, type, name, des and ishold; every field can be
 * read and set, and an unset field stays 0 or null.
 */
package com.zenvenex.bean;

/**
 * 成就（勋章），字段与成就表的列名一致
 */
public class Achievement {
	private int id;
	private String type;
	private String name;
	private String des;
	private int ishold;

	public int getId() {
		return id;
	}
	public String getType() {
		return type;
	}
	public String getName() {
		return name;
	}
	public String getDes() {
		return des;
	}
	public int getIshold() {
		return ishold;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setDes(String des) {
		this.des = des;
	}
	public void setIshold(int ishold) {
		this.ishold = ishold;
	}
}
