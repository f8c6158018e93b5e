/*
 * Serializable user record holding a count, money, a creation time, a portrait name, a sponsor id,
 * and a user id and name. All ids here are Strings except sponsor_id, which is an int.
 */
package com.zenvenex.bean;

import java.io.Serializable;
import java.util.Date;

public class KoUserinfo  implements Serializable{
	
	/**
	 * A fixed serialVersionUID makes Java compare this value instead of one computed from the
	 * class's structure.
	 */
	private static final long serialVersionUID = 1L;
	
	private   int          count;
	/**
	 * Held as a java.util.Date reference; the getter and setter pass the same object through.
	 */
	private  Date          create_time;
	private   String        id;
	private   int          money;
	private   String        portrait_name;
	private   int          sponsor_id;
	private String        user_id;
	private   String        user_name;
	
	public int getCount() {
		return count;
	}
	public Date getCreate_time() {
		return create_time;
	}
	public String getId() {
		return id;
	}
	public int getMoney() {
		return money;
	}
	public String getPortrait_name() {
		return portrait_name;
	}
	public int getSponsor_id() {
		return sponsor_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setCreate_time(Date create_time) {
		this.create_time = create_time;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMoney(int money) {
		this.money = money;
	}
	public void setPortrait_name(String portrait_name) {
		this.portrait_name = portrait_name;
	}
	public void setSponsor_id(int sponsor_id) {
		this.sponsor_id = sponsor_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	
	

	
	
}
