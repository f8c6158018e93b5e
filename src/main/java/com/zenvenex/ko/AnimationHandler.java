/*
 * Handler on the creating thread's looper; a message with what-code 1 makes its KOAnimation owner
 * play the bubble animation.
 */
package com.zenvenex.ko;

import android.os.Handler;
import android.os.Message;

class AnimationHandler extends Handler {

    final KOAnimation owner;

    AnimationHandler(KOAnimation animation) {
        super();
        this.owner = animation;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 1){
            owner.playBubbleAnimation();
        }
    }
}
