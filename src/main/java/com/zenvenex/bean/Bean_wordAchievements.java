/*
 * Wraps a status code together with a WordAchievement value.
 */
package com.zenvenex.bean;

public class Bean_wordAchievements {
	private int status;
	private WordAchievement wordAchievements;

	public int getStatus() {
		return status;
	}

	public WordAchievement getWordAchievements() {
		return wordAchievements;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setWordAchievements(WordAchievement wordAchievements) {
		this.wordAchievements = wordAchievements;
	}

	/**
	 * A member-less inner class; because it is non-static, each instance needs an enclosing
	 * Bean_wordAchievements.
	 */
	public class WordAchievement {
	}
}
