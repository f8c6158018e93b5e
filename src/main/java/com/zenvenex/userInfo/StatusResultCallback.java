/*
 * Result callback for a ChangeMaterial request that treats any non-null result as a BaseModel and
 * reads its status.
 */
package com.zenvenex.userInfo;

import com.zenvenex.bean.BaseModel;

class StatusResultCallback implements com.zenvenex.register.callback.ResultCallback
{
    final ChangeMaterial holder;

    StatusResultCallback(ChangeMaterial changematerial)
    {
        holder = changematerial;
    }

    public void onResult(Object obj)
    {
        if (obj != null)
        {
            ((BaseModel)obj).getStatus();
        }
    }
}
