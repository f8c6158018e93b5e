/*
 * Full-screen popup offering camera, photo and cancel choices for the user's portrait. All the
 * work happens in the constructor: it builds and animates the content, shows itself at the bottom
 * of the anchor view, ensures the root folder exists, and gives each button a listener that
 * reaches the activity through this popup.
 */
package com.zenvenex.userInfo;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zenvenex.R;
import com.zenvenex.cache.PathConfig;

import java.io.File;

public class UserInfoPortraitPopup extends PopupWindow {

    public UserInfoPortraitPopup(UserInfoActivity activity, Context mContext, View parent) {
        super();
        this.owner = activity;
        View view = View.inflate(mContext, R.layout.portrait_popup, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

        // Focusable plus outside-touchable lets the popup take key input and close on touches
        // outside it. Older platform versions also need the background drawable before outside
        // touches dismiss a popup.
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        // Clipping is off so the window may extend past the screen edges.
        setClippingEnabled(false);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        File rootFile = new File(PathConfig.rootDir);
        // mkdir creates only the last folder, so the parent must already exist, and its result is
        // not checked.
        if (!rootFile.exists()) {
            rootFile.mkdir();
        }

        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);

        bt1.setOnClickListener(new UserInfoCameraOptionListener(this));
        bt2.setOnClickListener(new UserInfoPhotoOptionListener(this));
        bt3.setOnClickListener(new UserInfoCancelOptionListener(this));

        view.setOnClickListener(new UserInfoPopupDismissListener(this));

    }

    final UserInfoActivity owner;
}
