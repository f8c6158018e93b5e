/*
 * Confirm-button listener for Index_Activity's "change material" dialog. While
 * KOApplication.cacheFlag is non-zero, it only shows a busy toast and leaves the dialog open.
 * Otherwise it opens ChangeMaterial with "pageFlag" set to 2 and closes the dialog.
 */
package com.zenvenex.practice;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenvenex.login.KOApplication;
import com.zenvenex.userInfo.ChangeMaterial;

class OpenChangeMaterialListener implements View.OnClickListener {
    final Index_Activity activity;
    private final AlertDialog dialog;

    OpenChangeMaterialListener(Index_Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // SoundDownloadTask sets this flag to 1 while a sound pack downloads.
        if (KOApplication.cacheFlag != 0) {
            Toast.makeText(activity.getApplicationContext(),"系统正在处理数据，请稍后再试！", Toast.LENGTH_SHORT)
                    .show();
        } else {
            //点击后跳转到修改课本界面
            Intent intent = new Intent(activity, ChangeMaterial.class);
            intent.putExtra("pageFlag", 2);
            activity.startActivity(intent);
            dialog.dismiss();
        }
    }
}
