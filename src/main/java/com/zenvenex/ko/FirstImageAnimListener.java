/*
 * Animator listener that swaps the owner's word bubble image to the second bubble drawable when
 * its animation ends; the start, repeat and cancel callbacks do nothing.
 */
package com.zenvenex.ko;

import android.animation.Animator;

import com.zenvenex.R;

class FirstImageAnimListener implements Animator.AnimatorListener {

    final KOAnimation owner;
    FirstImageAnimListener(KOAnimation animation){
        this.owner = animation;
    }

    public void onAnimationCancel(Animator arg0) {
    }

    /**
     * Android calls onAnimationEnd after a cancel as well, so a cancelled animation still swaps
     * the image.
     */
    public void onAnimationEnd(Animator arg0) {
        owner.wordBubbleImage.setImageDrawable(owner.getResources().getDrawable(R.drawable.choice_bubble_2));
    }

    public void onAnimationRepeat(Animator arg0) {
    }

    public void onAnimationStart(Animator arg0) {
    }


}
