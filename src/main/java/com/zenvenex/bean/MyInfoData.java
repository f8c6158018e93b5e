/*
 * Groups the user's achievements as a List of Achievement, a power value, and a LoginInfo as
 * userInfo. LoginInfo has its own power field, kept apart from this one.
 */
package com.zenvenex.bean;

import java.util.List;

public class MyInfoData {
	private List<Achievement> myAchievements;
	private int power;
	private LoginInfo userInfo;
	public List<Achievement> getMyAchievements() {
		return myAchievements;
	}
	public int getPower() {
		return power;
	}
	public LoginInfo getUserInfo() {
		return userInfo;
	}
	public void setMyAchievements(List<Achievement> myAchievements) {
		this.myAchievements = myAchievements;
	}
	public void setPower(int power) {
		this.power = power;
	}
	public void setUserInfo(LoginInfo userInfo) {
		this.userInfo = userInfo;
	}
	
}
