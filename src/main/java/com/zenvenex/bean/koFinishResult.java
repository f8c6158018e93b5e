/*
 * Serializable result record. It holds the p_ and t_ right values, millisecond times and user ids,
 * plus a winner, count, money, sponsor id, status, creation and modification times, the t_ user's
 * name and portrait, and an icon path, title and subtitle. Every field except id is private behind
 * plain accessors. toString prints them all in declaration order.
 */
package com.zenvenex.bean;

import java.io.Serializable;
import java.util.Date;

public class koFinishResult implements Serializable {
	
	/**
	 * A fixed serialVersionUID makes Java compare this value instead of one computed from the
	 * class's structure.
	 */
	private static final long serialVersionUID = 1L;
	
	  /**
	   * This field is public and also has getId and setId, so callers may read or write it either
	   * way.
	   */
	  public String   id;     
	  private String   winner;   
	  /**
	   * The right values are Strings, while the matching millisecond times and user ids are ints.
	   */
	  private String   p_right;  
	  private String   t_right; 
	  /**
	   * An int holds at most 2,147,483,647 milliseconds, which is about 24.8 days.
	   */
	  private int      p_millisecond; 
	  private int      t_millisecond; 				
	  private int      count;        
	  private int      money;       
	  private int      sponsor_id;  
	  private int      status;     
	  /**
	   * User ids are ints here, whereas KoUserinfo and LoginInfo keep their ids as Strings.
	   */
	  private int      p_user_id;
	  private int      t_user_id;
	  /**
	   * Held as java.util.Date references; the getters return the stored objects themselves.
	   */
	  private Date    create_time;
	  private Date    modify_time;   
	  private String   t_user_name;   
	  private String   t_user_portrait_name;
	  private String   icon_path;
	  private String   title;  
	  private String   sub_title;
	  
	public int getCount() {
		return count;
	}
	public Date getCreate_time() {
		return create_time;
	}
	public String getIcon_path() {
		return icon_path;
	}
	public String getId() {
		return id;
	}
	public Date getModify_time() {
		return modify_time;
	}
	public int getMoney() {
		return money;
	}
	public int getP_millisecond() {
		return p_millisecond;
	}
	public String getP_right() {
		return p_right;
	}
	public int getP_user_id() {
		return p_user_id;
	}
	public int getSponsor_id() {
		return sponsor_id;
	}
	public int getStatus() {
		return status;
	}
	public String getSub_title() {
		return sub_title;
	}
	public int getT_millisecond() {
		return t_millisecond;
	}
	public String getT_right() {
		return t_right;
	}
	public int getT_user_id() {
		return t_user_id;
	}
	public String getT_user_name() {
		return t_user_name;
	}
	public String getT_user_portrait_name() {
		return t_user_portrait_name;
	}
	public String getTitle() {
		return title;
	}
	public String getWinner() {
		return winner;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setCreate_time(Date create_time) {
		this.create_time = create_time;
	}
	public void setIcon_path(String icon_path) {
		this.icon_path = icon_path;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setModify_time(Date modify_time) {
		this.modify_time = modify_time;
	}
	public void setMoney(int money) {
		this.money = money;
	}
	public void setP_millisecond(int p_millisecond) {
		this.p_millisecond = p_millisecond;
	}
	public void setP_right(String p_right) {
		this.p_right = p_right;
	}
	public void setP_user_id(int p_user_id) {
		this.p_user_id = p_user_id;
	}
	public void setSponsor_id(int sponsor_id) {
		this.sponsor_id = sponsor_id;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setSub_title(String sub_title) {
		this.sub_title = sub_title;
	}
	public void setT_millisecond(int t_millisecond) {
		this.t_millisecond = t_millisecond;
	}
	public void setT_right(String t_right) {
		this.t_right = t_right;
	}
	public void setT_user_id(int t_user_id) {
		this.t_user_id = t_user_id;
	}
	public void setT_user_name(String t_user_name) {
		this.t_user_name = t_user_name;
	}
	public void setT_user_portrait_name(String t_user_portrait_name) {
		this.t_user_portrait_name = t_user_portrait_name;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setWinner(String winner) {
		this.winner = winner;
	}
	/**
	 * Unset reference fields print as null, Date fields print through Date.toString, and unset
	 * ints print as 0.
	 */
	@Override
	public String toString() {
		return "koFinishResult [id=" + id + ", winner=" + winner + ", p_right="
				+ p_right + ", t_right=" + t_right + ", p_millisecond="
				+ p_millisecond + ", t_millisecond=" + t_millisecond
				+ ", count=" + count + ", money=" + money + ", sponsor_id="
				+ sponsor_id + ", status=" + status + ", p_user_id="
				+ p_user_id + ", t_user_id=" + t_user_id + ", create_time="
				+ create_time + ", modify_time=" + modify_time
				+ ", t_user_name=" + t_user_name + ", t_user_portrait_name="
				+ t_user_portrait_name + ", icon_path=" + icon_path
				+ ", title=" + title + ", sub_title=" + sub_title + "]";
	}

}
