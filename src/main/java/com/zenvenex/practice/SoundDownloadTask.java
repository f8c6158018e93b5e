/*
 * Downloads the "_US" sound pack zip for one material in the background and records in AppPrefs
 * whether the download succeeded.
 */
package com.zenvenex.practice;

import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.DeviceStateHelper;
import com.zenvenex.login.KOApplication;

/**
 * 下载声音线程
 */
class SoundDownloadTask implements Runnable {
    final Index_Activity activity;
    private final String soundName;

    SoundDownloadTask(Index_Activity activity, String soundName) {
        this.activity = activity;
        this.soundName = soundName;
    }

    @Override
    public void run() {
        DeviceStateHelper deviceStateHelper = new DeviceStateHelper();
        // While this flag is 1, onCreate starts no second download and OpenChangeMaterialListener
        // refuses to change the material. It is set back to 0 after the result is stored.
        KOApplication.cacheFlag = 1;
        boolean downloadResult = deviceStateHelper.downloadZipResource(activity.getApplicationContext(),
                "sound/" + soundName + "_US.zip", 1);
        // The result is stored under the material id, so a failed download leaves the pack not
        // downloaded for a later retry.
        AppPrefs.getInstance(activity.getApplicationContext()).setSoundPackDownloaded(downloadResult, soundName);
        KOApplication.cacheFlag = 0;
    }
}
