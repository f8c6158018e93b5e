/*
 * Notification record whose fields are public, so callers read and write them directly. It bundles
 * a koFinishResult and a KoUserinfo with the notice's text fields and a usetime.
 */
package com.zenvenex.bean;

public class Bean_notify {
	public String id;
	public String name;
	public String rightWords;
	public String who;
	public String time;
	public long   usetime;
	public koFinishResult koFinishResult;
	public KoUserinfo koUserInfo;
	
	


	/**
	 * Leaves every reference null and usetime at 0.
	 */
	public Bean_notify() {
	
	}
	/**
	 * The parameter order differs from the field order: rightWords comes after koFinishResult
	 * here.
	 */
	public Bean_notify(String id, String name, String who, String time,
			long usetime, com.zenvenex.bean.koFinishResult koFinishResult,
			String rightWords,KoUserinfo koUserInfo) {

		this.id = id;
		this.name = name;
		this.who = who;
		this.time = time;
		this.usetime = usetime;
		this.koFinishResult = koFinishResult;
		this.rightWords=rightWords;
		this.koUserInfo=koUserInfo;
		
	}
	/**
	 * Nested objects print through their own toString. KoUserinfo declares none, so it prints in
	 * Object's class-name-and-hash form, or as null when unset.
	 */
	@Override
	public String toString() {
		return "Bean_notify [id=" + id + ", name=" + name + ", who=" + who
				+ ", time=" + time + ", usetime=" + usetime
				+ ", koFinishResult=" + koFinishResult + ", rightWords="
				+ rightWords + ", koUserInfo=" + koUserInfo + "]";
	}
	
	

	
	
	
}
