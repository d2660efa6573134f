/*
 * Implements the four Animator.AnimatorListener callbacks for an animation it is attached to; the
 * cancel and repeat callbacks do nothing.
 */
package com.brinetia.hex

import android.animation.Animator

class AnimationListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        throw NullPointerException()
    }

    override fun onAnimationEnd(animation: Animator) {
        throw NullPointerException()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
