/*
 * Builds an enter or exit animator that scales and fades a view together.
 */
package com.android.dos.menu;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class PopupAnimations {

    public static final PopupAnimations INSTANCE = new PopupAnimations();

    private PopupAnimations() {}

    public final Animator createScaleAnimator(View view, boolean isEnter) {
        float alphaTo, scaleTo, scaleFrom;
        AnimatorSet result = new AnimatorSet();
        // Enter runs scale and alpha from 0 to 1, exit from 1 to 0. The same pair feeds all three
        // animators, which find setScaleX, setScaleY and setAlpha by name.
        alphaTo = scaleTo = isEnter ? 1f : 0f;
        float alphaFrom = scaleFrom = isEnter ? 0f : 1f;
        result.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", scaleFrom, scaleTo),
                ObjectAnimator.ofFloat(view, "scaleY", scaleFrom, scaleTo),
                ObjectAnimator.ofFloat(view, "alpha", alphaFrom, alphaTo)
        );
        // Overshoot makes the enter briefly grow past full size before settling; exit eases out
        // over the same 400 ms.
        result.setInterpolator(isEnter ? new OvershootInterpolator(1f) : new FastOutSlowInInterpolator());
        result.setDuration(400);
        return result;
    }

}
