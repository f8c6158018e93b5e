/*
 * Records the bubble image's current scale as the base scale only while either base value is still
 * 0, so later runs keep the first values. It then sends message 1 to the owner's handler.
 */
package com.zenvenex.ko;

/**
 * Takes the bubble's resting scale, then asks the handler to play the bubble animation.
 */
class AnimStartThread implements Runnable {
    final KOAnimation owner;

    AnimStartThread(KOAnimation owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.baseScaleX == 0 || owner.baseScaleY == 0) {
            owner.baseScaleX = owner.wordBubbleImage.getScaleX();
            owner.baseScaleY = owner.wordBubbleImage.getScaleY();
        }
        owner.handler.sendEmptyMessage(1);
    }
}
