/*
 * Routes the outcome of a material change: null reports failure, a string form of "100" saves and
 * leaves, and anything else starts a background task.
 */
package com.zenvenex.userInfo;

import com.zenvenex.register.callback.ResultCallback;

class UserInfoResultCallback implements ResultCallback {

    @Override
    public void onResult(Object result) {
        if (result != null) {
            if ("100".equals(result.toString())) {
                owner.saveAndLeave();
            } else {
                try {
                    Thread materialThread = new Thread(new MaterialChangeTask(this, result));
                    materialThread.start();
                } catch (Exception e) {
                    owner.onChangeFailed();
                }
            }
        } else {
            owner.onChangeFailed();
        }

    }

    UserInfoResultCallback(ChangeMaterial changeMaterial) {
        this.owner = changeMaterial;
    }

    final ChangeMaterial owner;
}
