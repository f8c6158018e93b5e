/*
 * Serializable practice form of a WordDetail. It adds right and wrong counts, a wrong_time long, a
 * degree, a clas string and ko_wrong.
 */
package com.zenvenex.bean;

import com.zenvenex.cache.WordDetail;

import java.io.Serializable;

public class PracticeWords extends WordDetail implements Serializable{
	
	/**
	 * A fixed serialVersionUID makes Java compare this value instead of one computed from the
	 * class's structure.
	 */
	private static final long serialVersionUID = 1L;
	
	private int right_times;
	private int wrong_times;
	/**
	 * This is a long and is separate from wrong_times, the int counter declared just above it.
	 */
	private long wrong_time;
	private int degree;
	private String clas;
	private int ko_wrong;

	public String getClas() {
		return clas;
	}
	public int getDegree() {
		return degree;
	}
	public int getKo_wrong() {
		return ko_wrong;
	}
	public int getRight_times() {
		return right_times;
	}
	public long getWrong_time() {
		return wrong_time;
	}
	public int getWrong_times() {
		return wrong_times;
	}
	public void setClas(String clas) {
		this.clas = clas;
	}
	public void setDegree(int degree) {
		this.degree = degree;
	}
	public void setKo_wrong(int ko_wrong) {
		this.ko_wrong = ko_wrong;
	}
	public void setRight_times(int right_times) {
		this.right_times = right_times;
	}
	public void setWrong_time(long wrong_time) {
		this.wrong_time = wrong_time;
	}
	public void setWrong_times(int wrong_times) {
		this.wrong_times = wrong_times;
	}
	
	

}
