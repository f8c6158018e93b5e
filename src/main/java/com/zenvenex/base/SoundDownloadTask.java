/*
 * Downloads the US sound pack zip for the service's current book from the path
 * sound/<bookId>_US.zip. The boolean outcome is stored per book in AppPrefs, which BookSyncTask
 * checks before it starts this task again. KOApplication.cacheFlag is shared static state that is
 * held at 1 during the download and set back to 0 after the result is saved.
 */
package com.zenvenex.base;

import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.DeviceStateHelper;
import com.zenvenex.login.KOApplication;

class SoundDownloadTask implements Runnable {
	final BookSyncTask task;

	SoundDownloadTask(BookSyncTask bookSyncTask) {
		this.task = bookSyncTask;
	}

	@Override
	public void run() {
		DeviceStateHelper helper = new DeviceStateHelper();
        KOApplication.cacheFlag=1;
        boolean downloadSoundPack = helper.downloadZipResource(this.task.service.getApplicationContext(),"sound/" + this.task.service.bookId+ "_US.zip",1);
		AppPrefs.getInstance(this.task.service.getApplicationContext()).setSoundPackDownloaded(downloadSoundPack,this.task.service.bookId);
		KOApplication.cacheFlag=0;
	}
}
