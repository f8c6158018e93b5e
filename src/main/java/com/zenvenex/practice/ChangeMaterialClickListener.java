/*
 * Opens the ChangeMaterial screen with pageFlag 2 and finishes the practice activity, so going
 * back from that screen does not return to this practice screen.
 */
package com.zenvenex.practice;

import android.content.Intent;
import android.view.View;

import com.zenvenex.userInfo.ChangeMaterial;

class ChangeMaterialClickListener implements View.OnClickListener {
    final PracticeActivity activity;

    ChangeMaterialClickListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChangeMaterial.class);
        intent.putExtra("pageFlag", 2);
        activity.startActivity(intent);
        activity.finish();
    }
}
