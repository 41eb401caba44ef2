/*
 * Listens to an animation on SplashActivity and reacts only when it ends.
 */
package com.android.dos.activity;

import android.animation.Animator;

public final class SplashAnimatorListener implements Animator.AnimatorListener {
    final SplashActivity activity;

    SplashAnimatorListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Clearing the window background drops the drawable held behind the content. A cancelled
        // animator also reaches onAnimationEnd, so the background is cleared in that case too.
        activity.getWindow().setBackgroundDrawable(null);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }
}
