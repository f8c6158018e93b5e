/*
 * Pairs a wordsids string with a sync flag; isSync reads false until setSync is called.
 */
package com.zenvenex.bean;

public class MedalWordIds {
	private String wordsids;
	private boolean isSync;
	public String getWordsids() {
		return wordsids;
	}
	public boolean isSync() {
		return isSync;
	}
	public void setSync(boolean isSync) {
		this.isSync = isSync;
	}
	public void setWordsids(String wordsids) {
		this.wordsids = wordsids;
	}

	
	
}
