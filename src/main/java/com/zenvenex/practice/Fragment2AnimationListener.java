/*
 * Finishes the removal animation on Fragment2's list. If the target lastIndex differs from
 * selectedPosition and is still inside the shared notifyList, that entry is dropped and the empty
 * state and adapter are refreshed. lastIndex is then recorded as selectedPosition, so a second end
 * for the same index removes nothing. Every visible row's alpha and vertical offset are reset
 * afterwards.
 */
package com.zenvenex.practice;

import android.animation.Animator;
import android.view.View;

class Fragment2AnimationListener implements Animator.AnimatorListener {
    final Fragment2 fragment;

    Fragment2AnimationListener(Fragment2 f) {
        fragment = f;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        System.out.println("Fragment2->我是被点击删除的条目的角标");
        if (fragment.selectedPosition != Fragment2.lastIndex) {
            if (Fragment2.lastIndex < Fragment2.notifyList.size()) {
                Fragment2.notifyList.remove(Fragment2.lastIndex);
                System.out.println("Fragment2->我是已经删除的条目的角标" +
                        Fragment2.lastIndex);
                fragment.updateEmptyState();
                fragment.adapter.notifyDataSetChanged();
            }
        }
        fragment.selectedPosition = Fragment2.lastIndex;
        for (int k = 0; k < fragment.mList_display.getChildCount(); k++) {
            View child = fragment.mList_display.getChildAt(k);
            child.setAlpha(1.0f);
            child.setTranslationY(0);
        }

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
