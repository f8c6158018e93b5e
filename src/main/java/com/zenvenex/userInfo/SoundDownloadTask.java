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
        boolean flag;
        String s;
        if(devicestatehelper.downloadZipResource(holder.getApplicationContext(), "sound/" + holder.bookId + "_US.zip", 1))
            flag = true;
        else
            flag = false;

        s = holder.bookId;
        AppPrefs.getInstance(holder.getApplicationContext()).setSoundPackDownloaded(flag, s);
        KOApplication.cacheFlag = 0;
    }
}
