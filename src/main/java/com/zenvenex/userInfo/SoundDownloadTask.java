/*
 * Downloads the US sound-pack zip for the current book from "sound/<bookId>_US.zip". It records in
 * AppPrefs whether the download succeeded, keyed by bookId. KOApplication.cacheFlag is 1 during
 * the download and reset to 0 afterwards.
 */
package com.zenvenex.userInfo;

import com.zenvenex.login.KOApplication;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.DeviceStateHelper;

class SoundDownloadTask
    implements Runnable
{

    final ChangeMaterial holder;

    SoundDownloadTask(ChangeMaterial changematerial)
    {
        holder = changematerial;
    }

    public void run()
    {
        DeviceStateHelper devicestatehelper = new DeviceStateHelper();
        KOApplication.cacheFlag = 1;
        // bookId is read when the task runs, not when it is created, so a change before the thread
        // starts changes which pack is fetched.
        boolean downloaded = devicestatehelper.downloadZipResource(holder.getApplicationContext(), "sound/" + holder.bookId + "_US.zip", 1);
        AppPrefs.getInstance(holder.getApplicationContext()).setSoundPackDownloaded(downloaded, holder.bookId);
        KOApplication.cacheFlag = 0;
    }
}
