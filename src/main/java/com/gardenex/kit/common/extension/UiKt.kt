/*
 * Fades a FragmentContainerView in or out over 100 ms with its view property animator, then runs
 * the caller's callback when the animation ends.
 */
package com.gardenex.kit.common.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.fragment.app.FragmentContainerView
import kotlin.time.Duration.Companion.milliseconds

fun FragmentContainerView.fadeIn(
    callback: () -> Unit
) {
    val duration = 100.milliseconds
    this.apply {
        // Starts fully transparent and visible, so the fade-in always runs from 0 to 1, even if
        // the view was hidden or halfway through an earlier fade.
        alpha = 0f
        visibility = View.VISIBLE

        clearAnimation()
        animate()
            .alpha(1f)
            .setDuration(duration.inWholeMilliseconds)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    callback.invoke()
                }
            })
            .start()
    }
}

fun FragmentContainerView.fadeOut(
    onEnd: () -> Unit
) {
    val duration = 100.milliseconds
    this.apply {
        // Forces the view visible and opaque first, so a view that was GONE still shows the fade.
        visibility = View.VISIBLE
        alpha = 1f

        clearAnimation()
        animate()
            .alpha(0f)
            .setDuration(duration.inWholeMilliseconds)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Hides the view once the fade ends, so it stops taking layout space; alpha
                    // stays 0 until fadeIn resets it.
                    this@fadeOut.visibility = View.GONE
                    onEnd.invoke()
                }
            })
            .start()
    }
}
