/*
 * Runs a deferred action on the player activity: ACTION_ENABLE_FRAGMENT calls hidePlayerFragment,
 * and any other action type, ACTION_DISMISS_FRAGMENT included, clears the container's bottom
 * padding.
 */
package com.gardenex.kit.media.presentation.audiobook.activity.player

internal const val ACTION_ENABLE_FRAGMENT = 0
internal const val ACTION_DISMISS_FRAGMENT = 1

class ActivityActionRunnable(
    private val activity: AudiobookPlayerBaseAbstractActivity,
    private val actionType: Int
) : Runnable {

    override fun run() {
        when (actionType) {
            ACTION_ENABLE_FRAGMENT -> activity.hidePlayerFragment()
            else -> activity.setBottomPadding(false)
        }
    }
}
