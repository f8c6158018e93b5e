/*
 * When its animation ends, hides the owner's word bubble and starts KOActivity with the owner's
 * words, its practice words and, if present, its user info, then finishes the owner. The owner's
 * finished flag makes this handoff happen at most once, even if the end callback fires again.
 */
package com.zenvenex.ko;

import android.animation.Animator;
import android.content.Intent;
import android.view.View;

class ReturnToKoAnimListener implements Animator.AnimatorListener {

    final KOAnimation owner;
    ReturnToKoAnimListener(KOAnimation animation){
        this.owner = animation;
    }

    public void onAnimationCancel(Animator arg0) {
    }

    public void onAnimationEnd(Animator arg0) {
        if(!owner.finished){
            owner.wordBubbleImage.setVisibility(View.INVISIBLE);
            Intent intent = new Intent(owner, KOActivity.class);
            // With SINGLE_TOP, a KOActivity already at the top of the task receives this intent
            // through onNewIntent instead of a new instance being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("wordlist", owner.words);
            // When userInfo is null the "kouserinfo" extra is left out entirely, so the receiver
            // finds no such extra.
            if(owner.userInfo != null) {
                intent.putExtra("kouserinfo", owner.userInfo);
            }
            intent.putExtra("wrongAn", owner.practiceWords);
            owner.startActivity(intent);
            owner.wordBubbleImage.clearAnimation();
            owner.finish();
            owner.finished = true;
        }
    }

    public void onAnimationRepeat(Animator arg0) {
    }

    public void onAnimationStart(Animator arg0) {
    }
}
