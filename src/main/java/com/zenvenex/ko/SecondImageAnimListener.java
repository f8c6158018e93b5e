/*
 * Counterpart of the first image listener: when its animation ends, even after a cancel, the
 * owner's word bubble is set back to the first bubble drawable. Its other callbacks do nothing.
 */
package com.zenvenex.ko;

import android.animation.Animator;

import com.zenvenex.R;

class SecondImageAnimListener implements Animator.AnimatorListener {

    final KOAnimation owner;
    SecondImageAnimListener(KOAnimation animation){
        this.owner = animation;
    }

    public void onAnimationCancel(Animator arg0) {
    }

    public void onAnimationEnd(Animator arg0) {
        owner.wordBubbleImage.setImageDrawable(owner.getResources().getDrawable(R.drawable.choice_bubble_1));
    }

    public void onAnimationRepeat(Animator arg0) {
    }

    public void onAnimationStart(Animator arg0) {
    }
}
