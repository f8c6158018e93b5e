/*
 * Popup button that starts the camera to take a new portrait and then closes the popup.
 */
package com.zenvenex.userInfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.zenvenex.cache.PathConfig;

import java.io.File;

class UserInfoCameraOptionListener implements View.OnClickListener {

    UserInfoCameraOptionListener(UserInfoPortraitPopup portraitPopup) {
        this.popup = portraitPopup;
    }

    @Override
    public void onClick(View view) {
        takePhoto();
        popup.dismiss();
    }

    private void takePhoto() {
        // The photo is written to the head-image file path, so capture needs mounted external
        // storage; without it a toast is shown instead.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(PathConfig.headImgFile)));
            // Request code 0 lets the owner's result handling tell this capture apart.
            popup.owner.startActivityForResult(intent, 0);
            popup.dismiss();
        } else {
            Toast.makeText(popup.owner, "没有SD卡", Toast.LENGTH_SHORT).show();
        }
    }

    final UserInfoPortraitPopup popup;
}
