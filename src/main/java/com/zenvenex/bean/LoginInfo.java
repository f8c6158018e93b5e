/*
 * Holds the signed-in user's profile and counters: power, money, current book id, mobile, portrait
 * name, user name, id, token, and the lost and won counts. In this code, getId() is the key that
 * BookSyncTask and LoginCallback pass to UserSession.getInstance, so the cached word counts are
 * filed under it. MyInfoData carries an instance of this class as userInfo.
 */
package com.zenvenex.bean;

public class LoginInfo {
    private int power;
    private int money;
    private String curr_book_id;
    private String mobile;
    private String portrait_name;
    private String user_name;
    private String id;
    private String token;
    /**
     * The lost and won values are plain int counters; nothing here keeps them non-negative.
     */
    private int lost;
    private int won;
    
    /**
     * Held as a single String, unlike MyInfoData's myAchievements, which is a List of Achievement.
     */
    private String myAchievements;
    
    public String getCurr_book_id() {
        return curr_book_id;
    }
    public String getId() {
        return id;
    }
    public int getLost() {
        return lost;
    }
    public String getMobile() {
        return mobile;
    }
    public int getMoney() {
        return money;
    }
	  public String getMyAchievements() {
		return myAchievements;
	}
	 public String getPortrait_name() {
        return portrait_name;
    }
    public int getPower() {
        return power;
    }
    public String getToken() {
        return token;
    }
    public String getUser_name() {
        return user_name;
    }
    public int getWon() {
        return won;
    }
   
    public void setCurr_book_id(String curr_book_id) {
       this.curr_book_id = curr_book_id;
       }
    
    public void setId(String id) {
        this.id = id;
    }
    public void setLost(int lost) {
        this.lost = lost;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public void setMoney(int money) {
        this.money = money;
    }
    public void setMyAchievements(String myAchievements) {
		this.myAchievements = myAchievements;
	}
    public void setPortrait_name(String portrait_name) {
        this.portrait_name = portrait_name;
    }
   public void setPower(int power) {
        this.power = power;
    }
    public void setToken(String token) {
        this.token = token;
    }
   public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
  public void setWon(int won) {
        this.won = won;
    }
    
}
