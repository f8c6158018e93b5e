/*
 * Quiz form of a WordDetail. It adds an int type, an int answer and a wrongs string, with plain
 * accessors and no checks on the values.
 */
package com.zenvenex.bean;

import com.zenvenex.cache.WordDetail;

public class KoWords extends WordDetail {
	private int type;
	private int answer;
	private String wrongs;
	 public int getAnswer() {
	  return answer;
	 }
	 public int getType() {
	  return type;
	 }
	 public String getWrongs() {
	  return wrongs;
	 }
	 public void setAnswer(int answer) {
	  this.answer = answer;
	 }
	 public void setType(int type) {
	  this.type = type;
	 }
	 public void setWrongs(String wrongs) {
	  this.wrongs = wrongs;
	 }	
}
