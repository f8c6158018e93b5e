/*
 * Opens the quit confirmation: logs an analytics event, builds an alert dialog with a custom
 * layout, and wires its cancel and confirm buttons.
 */
package com.zenvenex.userInfo;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvenex.R;
import com.umeng.analytics.MobclickAgent;

class UserInfoQuitDialogListener implements View.OnClickListener {

    UserInfoQuitDialogListener(UserInfoActivity userInfoActivity) {
        this.owner = userInfoActivity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(owner.getApplicationContext(), "click_mine_quit");
        LayoutInflater layoutinflater = owner.getLayoutInflater();
        LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(owner).inflate(R.layout.activity_layout_dialog_touch_quit, null);
        AlertDialog alertdialog = (new AlertDialog.Builder(owner)).create();
        alertdialog.show();
        // The custom layout is set on the window after show, because the dialog installs its own
        // content when first shown and would otherwise replace it.
        alertdialog.getWindow().setContentView(linearlayout);
        // Cancellable, so the back key also closes it.
        alertdialog.setCancelable(true);
        View button = linearlayout.findViewById(R.id.cancelExit);
        View button1 = linearlayout.findViewById(R.id.confirmExit);
        button1.setOnClickListener(new UserInfoQuitConfirmListener(this));
        button.setOnClickListener(new UserInfoQuitCancelListener(this, alertdialog));
    }

    final UserInfoActivity owner;
}
