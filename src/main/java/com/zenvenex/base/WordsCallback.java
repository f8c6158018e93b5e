/*
 * Takes the word-list reply that BookSyncTask requests for an empty book, imports its text into
 * the service's database, and then runs syncMyWords. Null replies and the text "100" are skipped,
 * and an exception ends the step without further action.
 */
package com.zenvenex.base;

import com.zenvenex.register.callback.ResultCallback;

class WordsCallback implements ResultCallback {
    final BookSyncTask task;

    WordsCallback(BookSyncTask bookSyncTask) {
		this.task = bookSyncTask;
	}

	@Override
	public void onResult(Object obj) {
		if (obj != null) {
			if (!obj.toString().equals("100")) {
				try {
					this.task.service.importWords(obj.toString());
					System.gc();
					this.task.service.syncMyWords();
				} catch (Exception e) {
				}
			}
		}
	}
}
