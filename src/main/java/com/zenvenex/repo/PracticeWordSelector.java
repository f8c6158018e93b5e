/*
 * Builds one practice round from word lists fetched by degree band from the WordDatabase
 * singleton. When the last refresh is more than 12 hours old, it uses mastered words instead. The
 * list is shuffled and capped, and each word is mapped to a small integer chosen from its degree.
 * The chosen ids are kept in wordIds so that getSavedWordList can exclude them. The chosen bodies
 * are published through KOApplication.sharedList and currentTag.
 */
package com.zenvenex.repo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenvenex.bean.PracticeWords;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.UserSession;
import com.zenvenex.db.WordDatabase;
import com.zenvenex.login.KOApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PracticeWordSelector {
	int startPage = 1, pageSize = 20;
	private long lastRefreshTime = 0L;
	public String wordIds;
	private static int counter = 0;
	WordDatabase dbHelper;
	SQLiteDatabase database;
	Context appContext;

	public PracticeWordSelector(Context appContext) {
		// The constructor opens its own helper, but every getter below replaces dbHelper with
		// WordDatabase.getInstance().
		dbHelper = new WordDatabase(appContext);
		database = dbHelper.getWritableDatabase();
		this.appContext = appContext;
	}

	public ArrayList<PracticeWords> getMasteredWords() {
		dbHelper = WordDatabase.getInstance();
		return dbHelper.getHardPracticeWords(30);
	}

	public ArrayList<PracticeWords> getFamiliarWords() {
		dbHelper = WordDatabase.getInstance();
		return dbHelper.getMidDegreeWords(20);
	}

	public ArrayList<PracticeWords> getLearningWords() {
		dbHelper = WordDatabase.getInstance();
		return dbHelper.getLowDegreeWords(10);
	}

	public ArrayList<PracticeWords> getNewWords() {
		dbHelper = WordDatabase.getInstance();
		return dbHelper.getVeryLowDegreeWords(0);
	}

	ArrayList<PracticeWords> newWords;
	ArrayList<PracticeWords> learningWords;
	ArrayList<PracticeWords> familiarWords;
	ArrayList<PracticeWords> savedWords;

	public ArrayList<PracticeWords> loadSavedWords() {
		dbHelper = WordDatabase.getInstance();
		return dbHelper.getRandomWordsExcluding(wordIds);
	}

	public Map<PracticeWords, Integer> buildPracticeMap() {
		lastRefreshTime = UserSession.getInstance(appContext,
				AppPrefs.getInstance(appContext).getUserId()).getLastGetWords();
		newWords = getNewWords();
		learningWords = getLearningWords();
		familiarWords = getFamiliarWords();
		List<PracticeWords> wordsList = new ArrayList<PracticeWords>();
		// On the first run the timestamp is set to now and stored, so mastered words are not
		// chosen until 12 hours later.
		if (lastRefreshTime == 0) {
			lastRefreshTime = System.currentTimeMillis();
			UserSession.getInstance(appContext,
					AppPrefs.getInstance(appContext).getUserId()).setLastGetWords(lastRefreshTime);
		}
		
		// mastered words are mixed in at most once every 12 hours
		if (lastRefreshTime < System.currentTimeMillis() - 12 * 60 * 60 * 1000) {
			// The timestamp is updated even when no mastered words come back; in that case the
			// round falls back to the three degree bands.
			wordsList.addAll(getMasteredWords());
			UserSession.getInstance(appContext,
					AppPrefs.getInstance(appContext).getUserId()).setLastGetWords(System.currentTimeMillis());
			if (wordsList.size() == 0) {
				wordsList.addAll(newWords);
				wordsList.addAll(learningWords);
				wordsList.addAll(familiarWords);
			}
		}else {
			wordsList.addAll(newWords);
			wordsList.addAll(learningWords);
			wordsList.addAll(familiarWords);
		}
		Random random = new Random();
		Map<PracticeWords, Integer> wordsMap = null;
		wordsMap = new HashMap<PracticeWords, Integer>();
		Collections.shuffle(wordsList);
		wordIds = "";
		KOApplication.sharedList.clear();
		String temp = "|";
		for (PracticeWords words : wordsList) {
			// The size check runs before the put, so the map can hold 31 words. If two entries
			// compare equal, the map keeps one of them while wordIds and sharedList keep both.
			if (wordsMap.size() > 30)
				break;
			wordIds = wordIds + words.getId() + ",";
			// Degree bands: below 10 maps to 0, 10 to 19 maps to 1, 20 to 29 maps to 2, and 30 or
			// more maps to a random 0 to 2. For example, degree 25 gives 2.
			if (words.getDegree() < 10)
				wordsMap.put(words, 0);
			if (words.getDegree() >= 10 && words.getDegree() < 20)
				wordsMap.put(words, 1);
			if (words.getDegree() >= 20 && words.getDegree() < 30) {
				wordsMap.put(words, 2);
			}
			if (words.getDegree() >= 30) {
				wordsMap.put(words, random.nextInt(3));

			}
			
			KOApplication.sharedList.add(words.getBODY());
			// Bodies "a" and "b" give the tag "|a|b|"; an empty round leaves "|".
			temp = temp + words.getBODY() + "|";
		}
		synchronized (KOApplication.class) {
			// currentTag is written while holding the KOApplication class lock.
			KOApplication.currentTag = temp;
		}
		
		// Drops the trailing comma, so ids 3 and 5 give "3,5"; an empty round leaves "".
		if (wordIds.endsWith(",")) {
			wordIds = wordIds.substring(0, wordIds.length() - 1);
		}
		
		return wordsMap;
	}

	public ArrayList<PracticeWords> getSavedWordList() {
		// Excludes the ids picked by the last buildPracticeMap and caches the result in
		// savedWords.
		savedWords = loadSavedWords();
		return savedWords;
	}
}
