/*
 * Posts the given parameter map to the sync service's words endpoint through the screen's
 * httpClient, and passes the response to a WordSyncCallback.
 */
package com.zenvenex.userInfo;

import java.util.Map;

class WordSyncTask
    implements Runnable
{

    private final Map params;
    final ChangeMaterial holder;

    WordSyncTask(ChangeMaterial changematerial, Map map)
    {
        holder = changematerial;
        params = map;
    }

    public void run()
    {
        holder.httpClient.postTypedMap(params, "https://sync-service.example/API/sync/myWords", Object.class, new WordSyncCallback(this));
    }
}
